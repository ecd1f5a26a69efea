/*
 * Declares the upsell request and response models. Input requires SKU mapping data and the plan
 * picker page, and neither has a default. Output's two plan lists fall back to empty lists when
 * they are not given.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.MappingData
import com.dortano.client.feature.billing.models.Plan
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.feature.planpicker.ui.PlanPickerPageName

class GetUpsellTask {

    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name ="skuData")
        val skuData: List<MappingData>,
        @Json(name ="page")
        val page: PlanPickerPageName,
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name ="availablePlans")
        val availablePlans: List<Plan> = emptyList(),
        @Json(name ="currentPlans")
        val currentPlans: List<Plan> = emptyList(),
    )
}
