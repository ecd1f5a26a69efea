/*
 * Serializable cue entry in which key and value are required and cueType defaults to null when
 * absent.
 */
package com.sky.core.player.addon.common.scte35Parser.data

import kotlinx.serialization.Serializable

@Serializable
data class PodbusterCueData(
    val cueType: String? = null,
    val key: String,
    val value: String,
)
