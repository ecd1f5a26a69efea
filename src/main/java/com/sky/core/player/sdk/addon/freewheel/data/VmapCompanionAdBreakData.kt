package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.metadata.Tracking

/** A break of companion ads (shown beside the content): its id and tracking, and its ads. */
class VmapCompanionAdBreakData(
    val id: String?,
    val ads: List<VmapCompanionAdData>,
    val trackingEvents: MutableList<Tracking> = mutableListOf(),
)
