/*
 * Contract for turning a VMAP ad response string into linear ad breaks and non-linear ad data.
 */
package com.sky.core.player.sdk.addon.freewheel.parser

import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData

interface FreewheelParser {
    fun parseVmap(
        ads: String,
        preferredMediaType: String,
    ): Pair<List<VmapAdBreak>, List<VmapNonLinearAdData>>
}
