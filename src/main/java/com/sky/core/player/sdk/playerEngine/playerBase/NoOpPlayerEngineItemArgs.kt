package com.sky.core.player.sdk.playerEngine.playerBase

import com.sky.core.player.sdk.data.SessionOptions

/** What a [NoOpPlayerEngineItem] is made for: the playlist's shared engine and the session options. */
data class NoOpPlayerEngineItemArgs(
    val playerEngineItemInternal: PlayerEngineItemInternal,
    val sessionOptions: SessionOptions,
)
