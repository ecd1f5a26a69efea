package com.sky.core.player.sdk.playerEngine.playerBase

import com.sky.core.player.sdk.common.ovp.PlayoutResponse

/**
 * The player a session plays its playout on. It tells its listeners how playback goes: state
 * changes, the stream's duration and errors.
 */
interface PlayerEngineItem {
    fun addListener(listener: PlayerEngineItemListener)

    fun removeListener(listener: PlayerEngineItemListener)

    /** Opens the playout's stream at [startPositionInMs] (the stream's default when null). */
    fun startPlayback(playoutResponse: PlayoutResponse, startPositionInMs: Long?, autoPlay: Boolean)

    fun play()

    fun pause()

    fun seek(positionInMs: Long)

    fun stop()

    fun release()
}
