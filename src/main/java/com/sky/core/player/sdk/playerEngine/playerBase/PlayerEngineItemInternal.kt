package com.sky.core.player.sdk.playerEngine.playerBase

import playlist.PlaylistPreloadListener

/** A player engine item that a playlist shares between its items' sessions. */
interface PlayerEngineItemInternal : PlayerEngineItem {
    fun addPreloadListener(listener: PlaylistPreloadListener)

    fun removePreloadListener(listener: PlaylistPreloadListener)
}
