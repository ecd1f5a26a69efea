package com.sky.core.player.sdk.addon.freewheel.parser

import N5.j_2

interface FreewheelParser {
    /**
     * Parses the VMAP XML held in ads. preferredMediaType is passed on to linear ad parsing.
     */
    fun parseVmap(
        ads: String,
        preferredMediaType: String,
    ): j_2
}
