package com.sky.core.player.addon.common.metadata

/** A companion of a linear ad shown beside the player (VAST Companion), with the resource it shows. */
class CompanionAd(val id: String) {
    var adSlotId: String? = null
    var iFrameResource: String? = null
    var staticResource: String? = null
}
