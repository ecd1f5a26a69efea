/*
 * Maps a JSON string to the Plan.PlanSection constant whose name matches it in any letter case,
 * falling back to Base when nothing matches. Writing emits the constant's exact name.
 */
package com.dortano.client.feature.billing.adapters

import com.dortano.client.feature.billing.models.Plan
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object PlanSectionJsonAdapter {

    @FromJson
    fun fromJson(value: String): Plan.PlanSection =
        Plan.PlanSection
            .values()
            .firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: Plan.PlanSection.Base

    @ToJson
    fun toJson(planSection: Plan.PlanSection): String =
        planSection.name
}
