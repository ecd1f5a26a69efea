package com.sky.core.player.sdk.common

/**
 * The status a playback session reports to its listener as it moves through its states.
 */
enum class PlayerState {
    IDLE,
    LOADING,
    WAITING_FOR_CONTENT,
    PLAYING,
    PAUSED,
    SEEKING,
    REBUFFERING,
    STOPPED,
    FINISHED,
    ERRORED,
    KILLED,
}
