package playback

import com.dortano.player.model.session.PlaybackOrigin
import com.sky.core.player.sdk.common.PlayerState
import kotlin.time.Duration

/** Told when the hero's trailer is paused or plays on. */
interface PlaybackCallbacks {
    fun onPlaybackResumed()
    fun onPlaybackPaused()
}

/** Told when the hero's trailer starts and when it ends (how long it played, where, how it ended). */
interface PlaybackEventCallbacks {
    fun onPlaybackStarted()
    fun onPlaybackEnded(sessionOrigin: PlaybackOrigin, playbackDuration: Duration, playbackPosition: Long, status: PlayerState)
}
