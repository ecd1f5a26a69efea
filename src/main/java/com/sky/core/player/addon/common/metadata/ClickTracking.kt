package com.sky.core.player.addon.common.metadata

/** A URL called when a linear ad is clicked (VAST VideoClicks/ClickTracking). */
class ClickTracking {
    var id: String? = null
    var url: String? = null
}
