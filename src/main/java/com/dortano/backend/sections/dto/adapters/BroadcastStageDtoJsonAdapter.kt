/*
 * Converts BroadcastStage to and from a bare JSON string for Moshi, reading through
 * BroadcastStage.fromValue and writing its name property.
 */
package com.dortano.backend.sections.dto.adapters

import com.dortano.backend.sections.dto.BroadcastStage
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object BroadcastStageDtoJsonAdapter {

    @FromJson
    fun fromJson(value: String): BroadcastStage = BroadcastStage.fromValue(value)

    @ToJson
    fun toJson(broadcastStage: BroadcastStage): String {
        return broadcastStage.name
    }
}
