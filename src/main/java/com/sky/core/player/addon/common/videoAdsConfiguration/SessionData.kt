package com.sky.core.player.addon.common.videoAdsConfiguration

import com.sky.core.player.addon.common.playout.CommonPlaybackType

/** What the ad services are told about a session's stream when its ads are fetched. */
data class SessionData(
    val adCompatibilityEncodingProfile: String?,
    val contentId: String?,
    val cdnName: String,
    val displayDimensions: Pair<Int, Int>?,
    val playbackType: CommonPlaybackType,
    val abTestingHeaders: Map<String, String>?,
    val cdnFrontedDAI: Boolean,
)
