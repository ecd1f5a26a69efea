/*
 * Serializable key/value cue entry whose cueType may be omitted.
 */
package com.sky.core.player.sdk.scte35

import kotlinx.serialization.Serializable

@Serializable
data class PodbusterCueData(
    val cueType: String? = null,
    val key: String,
    val value: String,
)
