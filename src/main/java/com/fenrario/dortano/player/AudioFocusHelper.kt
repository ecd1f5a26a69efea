package com.fenrario.dortano.player

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

class AudioFocusHelper(
    context: Context,
    private val playAction: () -> Unit,
    private val pauseAction: () -> Unit,
) : AudioManager.OnAudioFocusChangeListener {
    /** Whether playback should resume once audio focus is gained again. */
    private var playOnAudioFocusGain = false
    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val audioFocusRequest: AudioFocusRequestCompat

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
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest)
        } else {
            val streamType = audioFocusRequest.audioAttributesCompat.legacyStreamType
            audioManager.requestAudioFocus(audioFocusRequest.onAudioFocusChangeListener, streamType, audioFocusRequest.focusGain)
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
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
        } else {
            // The legacy abandon matches by listener, so it must be the same one passed when
            // requesting.
            audioManager.abandonAudioFocus(audioFocusRequest.onAudioFocusChangeListener)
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
        // A video's sound: media usage, movie content.
        val attributesBuilder = AudioAttributesCompat.Builder()
        attributesBuilder.setUsage(AudioAttributesCompat.USAGE_MEDIA)
        attributesBuilder.setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
        val attributes = attributesBuilder.build()
        // Requests full AUDIOFOCUS_GAIN with this as the listener; the main-looper Handler makes
        // playAction and pauseAction run on the main thread.
        audioFocusRequest = AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(this, Handler(Looper.getMainLooper()))
            .setAudioAttributes(attributes)
            .setWillPauseWhenDucked(false)
            .build()
    }
}
