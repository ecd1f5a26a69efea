/*
 * Serializable advert record keyed by asset id, with optional cue data.
 */
package com.sky.core.player.sdk.scte35

import kotlinx.serialization.Serializable

@Serializable
data class SCTE35AdvertData(
    val assetId: String,
    val cueData: PodbusterCueData? = null,
)
