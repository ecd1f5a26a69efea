package com.sky.core.player.sdk.playerEngine.playerBase

/** A player engine item that can fail its playback with [exception] as the player's own error. */
interface PlaybackErrorInducer {
    fun inducePlaybackError(exception: Exception)
}
