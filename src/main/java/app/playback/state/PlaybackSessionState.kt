package app.playback.state

import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError

/**
 * One state of a playback session in [SessionStateMachine]. Each event handler picks the next state
 * (through [SessionStateMachine.changeState]) or reports the event as unhandled; [onPlaying] is the
 * entry action that runs when the state becomes current.
 */
interface PlaybackSessionState {
    fun name(): String
    fun getPosition(): Int?
    fun onAddonsReady()
    fun onReady()
    fun onPause()
    fun onResume()
    fun onPlayerFinished()
    fun onError(playerError: PlayerError)
    fun onBuffering()
    fun onPlaying()
    fun onReset()
    fun onRelease()
    fun onTick()
    fun onLoad()
    fun onUnload()
    fun onSessionStop()
    fun onVolume()
    fun onMute()
    fun onPlayerRebuffering()
    fun onPlayoutReady()
    fun onFailure(playbackError: PlaybackError)
    fun onSuspend()
    fun onEvent(transitionEvent: TransitionEvent?)
    fun onPlayoutResponse()
    fun onDrain()
    fun onPlayerPlaying()
    fun onSeek()
    fun onSessionStart()
}

/** The state machine's name for [PlaybackSessionState]. */
typealias PlayerState = PlaybackSessionState
