package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.metadata.Tracking

/** A non-linear VMAP ad break as parsed: the ad's id, ad system and title, its tracking and creatives. */
class VmapNonLinearAdData {
    var adId: String? = null
    var system: String? = null
    var name: String? = null
    val trackingEvents = mutableListOf<Tracking>()
    val creatives = mutableListOf<VmapNonLinearAdCreative>()

    /** The ad as the player shows it: its first creative. */
    fun toNonLinearAdData(): NonLinearAdData = nonLinearAdData()
}
