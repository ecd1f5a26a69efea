package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.metadata.Tracking

/** One companion ad: its id, the resource shown and its tracking. */
class VmapCompanionAdData(
    val id: String?,
    val resourceUrl: String?,
    val trackingEvents: MutableList<Tracking> = mutableListOf(),
)
