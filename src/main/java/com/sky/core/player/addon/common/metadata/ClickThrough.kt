package com.sky.core.player.addon.common.metadata

/** Where a click on a linear ad leads (VAST VideoClicks/ClickThrough). */
class ClickThrough {
    var id: String? = null
    var url: String? = null
}
