package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.player.sdk.util.Capabilities
import playlistmodel.SessionMode

/** What a player engine item is made for: the view it shows in, the session's capabilities and the kind of playback. */
data class PlayerEngineItemArgs(
    val videoPlayerView: VideoPlayerView,
    val capabilities: Capabilities,
    val playbackType: PlaybackType,
    val sessionMode: SessionMode,
)
