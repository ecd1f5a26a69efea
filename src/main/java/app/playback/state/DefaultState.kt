/*
 * A base state that accepts no transition. Every callback defined here either forwards to
 * onEvent(null), which logs through AppUtils.logError, or calls AppUtils.reportUnhandled. All of
 * them except onFailure are final. Subclasses such as ErrorState supply onPlaying and getPosition
 * themselves.
 */
package app.playback.state

import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError

abstract class DefaultState : PlaybackSessionState {
    final override fun onAddonsReady() {
        onEvent(null)
    }

    /**
     * onReady, onDrain and onSeek go straight to AppUtils.reportUnhandled instead of through
     * onEvent.
     */
    final override fun onReady() {
        AppUtils.reportUnhandled(this)
    }

    final override fun onPause() {
        onEvent(null)
    }

    final override fun onResume() {
        onEvent(null)
    }

    final override fun onPlayerFinished() {
        onEvent(null)
    }

    final override fun onError(playerError: PlayerError) {
        onEvent(null)
    }

    final override fun onBuffering() {
        onEvent(null)
    }

    final override fun onReset() {
        onEvent(null)
    }

    final override fun onRelease() {
        onEvent(null)
    }

    final override fun onTick() {
        onEvent(null)
    }

    final override fun onLoad() {
        onEvent(null)
    }

    final override fun onUnload() {
        onEvent(null)
    }

    final override fun onSessionStop() {
        onEvent(null)
    }

    final override fun onVolume() {
        onEvent(null)
    }

    final override fun onMute() {
        onEvent(null)
    }

    final override fun onPlayerRebuffering() {
        onEvent(null)
    }

    final override fun onPlayoutReady() {
        onEvent(null)
    }

    /**
     * The only callback here left open, so a subclass can react to a PlaybackError while the rest
     * stay fixed.
     */
    override fun onFailure(playbackError: PlaybackError) {
        onEvent(null)
    }

    final override fun onSuspend() {
        onEvent(null)
    }

    /**
     * Final, so the forwarding callbacks above always end in AppUtils.logError with a null event.
     */
    final override fun onEvent(transitionEvent: TransitionEvent?) {
        AppUtils.logError(this, transitionEvent)
    }

    final override fun onPlayoutResponse() {
        onEvent(null)
    }

    final override fun onDrain() {
        AppUtils.reportUnhandled(this)
    }

    final override fun onPlayerPlaying() {
        onEvent(null)
    }

    final override fun onSeek() {
        AppUtils.reportUnhandled(this)
    }

    final override fun onSessionStart() {
        onEvent(null)
    }

    /**
     * Uses the runtime class, so each subclass reports its own simple name without overriding this
     * final method.
     */
    final override fun name(): String {
        return this.javaClass.simpleName
    }
}
