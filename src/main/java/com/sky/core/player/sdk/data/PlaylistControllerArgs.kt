package com.sky.core.player.sdk.data

import playlist.PlaylistCoordinator
import playlist.PlaylistState

/** What a playlist controller is made for: its items, how to play them, its state and current item, and who coordinates it. */
data class PlaylistControllerArgs(
    val sessionItems: ArrayList<SessionItem>,
    val sessionOptions: SessionOptions,
    val playlistState: PlaylistState,
    val activeIndex: Int,
    val playlistCoordinator: PlaylistCoordinator,
)
