package com.sky.core.player.addon.common.ads

/** One ad of an ad break. */
abstract class AdData {
    /** The ad's id at the ad service. */
    abstract val id: String

    /** The ad's length in milliseconds. */
    abstract val duration: Long

    /** The ad's place in its break, counting from 0; null if unknown. */
    open val positionWithinAdBreak: Int? = null
}
