/*
 * Moshi adapter that reads BroadcastStage from a JSON string through fromValue but writes its name
 * property, so reading the output back depends on fromValue accepting that name.
 */
package com.dortano.client.feature.collections.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.dortano.backend.sections.dto.BroadcastStage

public object BroadcastStageJsonAdapter {

    @FromJson
    public fun fromJson(value: String): BroadcastStage {
        return BroadcastStage.fromValue(value)
    }

    @ToJson
    public fun toJson(broadcastStage: BroadcastStage): String {
        return broadcastStage.name
    }
}
