package com.sky.core.player.sdk.data

import player.session.PlayerListener

/** What a session controller is made for: the item, how to play it, and who hears about it. */
data class SessionControllerArgs(
    val sessionItem: SessionItem,
    val sessionOptions: SessionOptions,
    val sessionMetadata: SessionMetadata,
    val sessionListener: PlayerListener?,
)
