/*
 * Links a MediaSessionCompat to the web view player in both directions. Session commands such as
 * play, pause, seek and skip become ACTION_DOWN media key events sent to the web view. Player
 * updates that arrive through the PlayerUpdateListener overloads are written back as session
 * metadata and playback state. The bridge caches the last state, position, playback type and
 * ad-break flag, so each update can publish a complete PlaybackStateCompat. coreVideoPlayer must
 * be assigned before onSeekTo runs or a Loading update arrives, because reading an unset lateinit
 * property throws.
 */
package app.playback3

import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import com.fenrario.dortano.player.CoreVideoPlayer
import com.fenrario.dortano.player.PlayerStates
import com.fenrario.dortano.web.XTVWebView

class MediaSessionBridge(private val mediaSession: MediaSessionCompat, private val webView: XTVWebView): MediaSessionCompat.Callback(), PlayerUpdateListener {
    lateinit var coreVideoPlayer: CoreVideoPlayer
    /**
     * Cached values that are published together on every change: playbackState holds
     * PlaybackStateCompat STATE_ constants and positionMs is in milliseconds.
     */
    private var inAdBreak = false
    private var playbackState: Int = PlaybackStateCompat.STATE_NONE
    private var playbackType = ""
    private var positionMs = 0L

    override fun onPause() {
        // No pause key is sent when the cached state is already paused, so repeated pause commands
        // do not reach the web view.
        if (playbackState != PlaybackStateCompat.STATE_PAUSED) {
            webView.dispatchKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_MEDIA_PAUSE
                ))
        }
    }

    override fun onPlay() {
        // no need to unpause if already playing
        if (playbackState != PlaybackStateCompat.STATE_PLAYING) {
            webView.dispatchKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_MEDIA_PLAY
                ))
        }
    }

    override fun onSeekTo(position: Long) {
        // The result of seekTo picks the key: FAST_FORWARD sends the fast-forward key, REWIND
        // sends the rewind key, and null sends no key.
        when (coreVideoPlayer.seekTo(position)) {
            CoreVideoPlayer.SeekTo.FAST_FORWARD -> webView.dispatchKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                ))
            CoreVideoPlayer.SeekTo.REWIND -> webView.dispatchKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_MEDIA_REWIND
                ))
            null -> {}
        }

        // Every seek, including the null case, ends by calling onPlay, which sends a play key only
        // when the cached state is not playing.
        onPlay()
    }

    override fun onSkipToNext() {
        webView.dispatchKeyEvent(
            KeyEvent(
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_MEDIA_NEXT
            ))
    }

    override fun onSkipToPrevious() {
        webView.dispatchKeyEvent(
            KeyEvent(
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_MEDIA_PREVIOUS
            ))
    }

    override fun onUpdate(updateName: String, value: Double) {
        when (updateName) {
            "position" -> {
                // Position arrives in seconds and is truncated to milliseconds, e.g. 12.3456
                // becomes 12345; update names other than "position" are ignored.
                val newPositionMs = (value * 1000).toLong()
                // The state is published only when the millisecond value changes, so repeated
                // reports of the same position rebuild nothing.
                if (newPositionMs != positionMs) {
                    positionMs = newPositionMs
                    updatePlaybackState(playbackState, newPositionMs, playbackType, inAdBreak)
                }
            }
        }
    }

    override fun onUpdate(updateName: String, value: Long) {
    }

    override fun onUpdate(updateName: String, value: Int) {
        // The value is matched as a PlayerStates ordinal and updateName is ignored; a value that
        // matches no listed state leaves everything unchanged.
        when (value) {
            PlayerStates.Loading.ordinal -> {
                // Loading records the new item's playback type, publishes fresh metadata and
                // reports the state as buffering.
                playbackType = coreVideoPlayer.playbackType
                playbackState = PlaybackStateCompat.STATE_BUFFERING
                // Missing metadata or missing fields fall back to empty strings, and a missing
                // duration becomes -1.
                val metadata = coreVideoPlayer.playbackMetadata
                val builder = MediaMetadataCompat.Builder()
                builder.putString(
                    MediaMetadataCompat.METADATA_KEY_TITLE,
                    metadata?.title ?: ""
                )
                builder.putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                    metadata?.title ?: ""
                )
                builder.putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                    metadata?.synopsis ?: ""
                )
                builder.putString(
                    MediaMetadataCompat.METADATA_KEY_GENRE,
                    metadata?.subType ?: ""
                )
                builder.putString(
                    MediaMetadataCompat.METADATA_KEY_DATE,
                    metadata?.availableAt ?: ""
                )
                builder.putLong(
                    MediaMetadataCompat.METADATA_KEY_DURATION,
                    metadata?.duration?.let { (it * 1000).toLong() } ?: -1L
                )

                mediaSession.setMetadata(builder.build())
                updatePlaybackState(playbackState, positionMs, playbackType, inAdBreak)
            }
            PlayerStates.Playing.ordinal -> {
                playbackState = PlaybackStateCompat.STATE_PLAYING
                updatePlaybackState(playbackState, positionMs, playbackType, inAdBreak)
            }
            PlayerStates.Paused.ordinal -> {
                playbackState = PlaybackStateCompat.STATE_PAUSED
                updatePlaybackState(playbackState, positionMs, playbackType, inAdBreak)
            }
            // Rebuffering and seeking are both reported to the session as buffering.
            PlayerStates.Rebuffering.ordinal,
            PlayerStates.Seeking.ordinal -> {
                playbackState = PlaybackStateCompat.STATE_BUFFERING
                updatePlaybackState(playbackState, positionMs, playbackType, inAdBreak)
            }
            PlayerStates.Stopped.ordinal -> {
                playbackState = PlaybackStateCompat.STATE_STOPPED
                inAdBreak = false
                // The state is published with the old playback type before that type is cleared,
                // and the ad-break flag is already false.
                updatePlaybackState(playbackState, positionMs, playbackType, false)
                playbackType = ""
            }
        }
    }

    /**
     * The two ad-break events set the flag and republish the state at once, so the allowed actions
     * switch immediately; other event names are ignored.
     */
    override fun onUpdate(updateName: String, value: String) {
        when (updateName) {
            "adBreakStarted" -> {
                inAdBreak = true
                updatePlaybackState(playbackState, positionMs, playbackType, true)
            }
            "adBreakEnded" -> {
                inAdBreak = false
                updatePlaybackState(playbackState, positionMs, playbackType, false)
            }
        }
    }

    /**
     * Builds the action mask from the ad-break flag and the playback type, then publishes the
     * state at speed 1.0, stamped with elapsedRealtime so controllers can extrapolate the
     * position.
     */
    fun updatePlaybackState(state: Int, position: Long, playbackType: String, inAdBreak: Boolean) {
        // During an ad break only play, pause, stop and play-pause are offered, whatever the
        // playback type.
        val actions: Long = if (inAdBreak) {
            PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_STOP or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE
        } else {
            // Live-style types get the same limited set, while VOD and FullEventReplay add seek,
            // rewind, fast-forward and skip; an empty or unknown type, such as after Stopped,
            // allows only stop.
            when (playbackType) {
                "SingleLiveEvent", "Clip", "Linear" -> {
                    PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_STOP or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                }
                "VOD", "FullEventReplay" -> {
                    PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_SEEK_TO or
                            PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_STOP or
                            PlaybackStateCompat.ACTION_REWIND or
                            PlaybackStateCompat.ACTION_FAST_FORWARD or
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                }
                else -> PlaybackStateCompat.ACTION_STOP
            }
        }

        mediaSession.setPlaybackState(PlaybackStateCompat.Builder()
            .setState(
                state,
                position,
                1.0f,
                SystemClock.elapsedRealtime()
            )
            .setActions(actions)
            .build())
    }
}
