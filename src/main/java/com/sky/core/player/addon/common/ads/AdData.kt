package com.sky.core.player.addon.common.ads

/** One ad of an ad break: its id at the ad service, its length in milliseconds and whether it was watched. */
data class AdData(
    val identifier: String,
    val duration: Long,
    /** The ad's place in its break, counting from 0; null if unknown. */
    val positionWithinAdBreak: Int? = null,
    /** The ad's video, for a player that plays it in the content (client-side inserted ads). */
    val streamUrl: String? = null,
    var status: AdStatus = AdStatus.NotWatched,
)
