/*
 * Maps a JSON string to the Action.ActionType constant whose name matches it in any letter case,
 * falling back to None for unrecognized text. Writing emits the constant's exact name.
 */
package com.dortano.client.feature.billing.adapters

import com.dortano.client.feature.billing.models.Action
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object PlanActionJsonAdapter {

    @FromJson
    fun fromJson(value: String): Action.ActionType =
        Action.ActionType
            .values()
            .firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: Action.ActionType.None

    @ToJson
    fun toJson(planAction: Action.ActionType): String =
        planAction.name
}
