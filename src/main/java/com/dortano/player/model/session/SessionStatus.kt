package com.dortano.player.model.session

import com.sky.core.player.sdk.common.PlayerState

/** Where a session's playback stands, as the player's screens follow it. */
enum class SessionStatus {
    PLAYING,
    PAUSED,
    REBUFFERING,
    FINISHED,
    KILLED,
    ERRORED;

    companion object {
        /** The status of a session in [state] (null for the states on the way to playing). */
        fun of(state: PlayerState): SessionStatus? = when (state) {
            PlayerState.PLAYING -> PLAYING
            PlayerState.PAUSED -> PAUSED
            PlayerState.REBUFFERING -> REBUFFERING
            PlayerState.FINISHED -> FINISHED
            PlayerState.KILLED -> KILLED
            PlayerState.ERRORED -> ERRORED
            else -> null
        }
    }
}
