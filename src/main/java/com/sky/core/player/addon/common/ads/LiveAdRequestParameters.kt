package com.sky.core.player.addon.common.ads

/**
 * What a live stream's ad signal asks of a mid-roll request: the asset, the break's length in
 * seconds, how many mid-rolls came before, and the pod buster cue (a key-value for the ad server).
 */
data class LiveAdRequestParameters(
    val assetId: String,
    val durationInSeconds: String,
    val midRollAdCount: String,
    val podBustersCueData: PodBustersCueData? = null,
) {
    data class PodBustersCueData(val key: String, val value: String)
}
