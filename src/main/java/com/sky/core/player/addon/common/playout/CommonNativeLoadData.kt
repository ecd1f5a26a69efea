package com.sky.core.player.addon.common.playout

/**
 * CommonNativeLoadData:
 * Data class representing the data required to load the stream in the native player.
 *
 * @property streamFormatType [CommonStreamFormatType]
 * @property autoplay If the stream should play automatically after being loaded.
 * @property playbackType [CommonPlaybackType]
 * @property position Position to play the stream from.
 * @property defaultAudioLanguage List of default languages.
 * @property cdn [CommonCdn] containing delivery information.
 * @property drmConfiguration [CommonDrmConfiguration]
 * @property muted If the stream should be muted. Optional, can be `null`.
 * @property volume Volume level to set in the player. Optional, can be `null`.
 */
data class CommonNativeLoadData(
    val streamFormatType: CommonStreamFormatType,
    val autoplay: Boolean,
    val playbackType: CommonPlaybackType,
    val position: Int,
    val defaultAudioLanguage: List<String>?,
    val cdn: CommonCdn,
    val drmConfiguration: CommonDrmConfiguration,
    val muted: Boolean?,
    val volume: Int?
)
