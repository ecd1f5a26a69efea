package com.sky.core.player.sdk.playerEngine.playerBase.seek

import com.sky.core.player.sdk.common.ovp.PlaybackType

/**
 * Args holder for [SeekController] factory.
 */
internal data class SeekControllerArgs(val playbackType: PlaybackType)
