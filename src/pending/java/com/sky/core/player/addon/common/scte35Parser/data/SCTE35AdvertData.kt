/*
 * Serializable advert record pairing a required assetId with optional cue data.
 */
package com.sky.core.player.addon.common.scte35Parser.data

import kotlinx.serialization.Serializable

@Serializable
data class SCTE35AdvertData(
    val assetId: String,
    val cueData: PodbusterCueData? = null,
)
