package com.fenrario.dortano.player

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.j_2

import androidx.media.AudioAttributesCompat

import x0.a_2
import x0.h_2
import x0.i_2

class AudioFocusHelper(
    context: Context,
    private val playAction: () -> Unit,
    private val pauseAction: () -> Unit,
) : AudioManager.OnAudioFocusChangeListener {
    /** Whether playback should resume once audio focus is gained again. */
    private var playOnAudioFocusGain = false
    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val audioFocusRequest: h_2

    /**
     * This method will request the audio focus
     *
     * @return the audio manager's request result
     */
    fun requestAudioFocus(): Int {
        if (audioManager == null) {
            throw IllegalArgumentException("AudioManager must not be null")
        }
        if (audioFocusRequest == null) {
            throw IllegalArgumentException("AudioFocusRequestCompat must not be null")
        }
        // API 26 and later pass the platform AudioFocusRequest; earlier versions use the legacy
        // call with the listener, a stream type derived from the attributes, and the focus gain
        // hint.
        return if (Build.VERSION.SDK_INT >= 26) {
            i_2.b(audioManager, audioFocusRequest.f as AudioFocusRequest)
        } else {
            val streamType = audioFocusRequest.d.a.a()
            audioManager.requestAudioFocus(audioFocusRequest.b, streamType, audioFocusRequest.a)
        }
    }

    /**
     * This method will abandon the audio focus
     *
     * @return the audio manager's request result
     */
    fun abandonAudioFocus(): Int {
        if (audioManager == null) {
            throw IllegalArgumentException("AudioManager must not be null")
        }
        if (audioFocusRequest == null) {
            throw IllegalArgumentException("AudioFocusRequestCompat must not be null")
        }
        return if (Build.VERSION.SDK_INT >= 26) {
            i_2.a(audioManager, audioFocusRequest.f as AudioFocusRequest)
        } else {
            // The legacy abandon matches by listener, so it must be the same one passed when
            // requesting.
            audioManager.abandonAudioFocus(audioFocusRequest.b)
        }
    }

    /**
     * Only a transient loss arms an automatic resume, and the next gain consumes it; a permanent
     * loss disarms it. Other changes, such as ducking losses, are ignored and playback continues.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (playOnAudioFocusGain) {
                    // We have gained focus:
                    // Need to play:
                    playAction.invoke()
                }
                playOnAudioFocusGain = false
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // We have lost focus for a short time.
                // Need to pause:
                pauseAction.invoke()
                // Set this flag to true so that it can be restarted later:
                playOnAudioFocusGain = true
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                // We have lost focus, potentially, for a long time.
                // Need to pause:
                pauseAction.invoke()
                playOnAudioFocusGain = false
            }
        }
    }

    companion object {
        private const val TAG = "AudioFocusHelper"
    }

    // Builds the focus request that reports focus changes to this listener on the main thread.
    init {
        val attributesBuilder = j_2(10, 0)
        (attributesBuilder.b as a_2).b()
        (attributesBuilder.b as a_2).f()
        val attributes = AudioAttributesCompat((attributesBuilder.b as a_2).build())
        // Requests full AUDIOFOCUS_GAIN with this as the listener; the main-looper Handler makes
        // playAction and pauseAction run on the main thread.
        audioFocusRequest = h_2(
            AudioManager.AUDIOFOCUS_GAIN,
            this,
            Handler(Looper.getMainLooper()),
            attributes,
            false,
        )
    }
}
