/*
 * Holds the JSON request and response shapes for the roadblock offers task, and its Input matches
 * the immersive task's Input field for field.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.MappingData
import com.dortano.client.feature.templatewidget.models.TemplateWidget
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetRoadblockOffersTask {
    /**
     * Only qualifiedOfferSku is nullable, and it is read and written under the shorter key
     * qualifiedOffer.
     */
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "skuData") val skuData: List<MappingData>,
        @Json(name = "templateSlug") val templateSlug: String,
        @Json(name = "qualifiedOffer") val qualifiedOfferSku: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "templateWidget") val templateWidget: TemplateWidget,
    )
}
