/*
 * Holds the JSON request and response shapes for the immersive offers task, and each shape is
 * converted by its own Moshi adapter.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.MappingData
import com.dortano.client.feature.templatewidget.models.TemplateWidget
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetImmersiveOffersTask {
    /**
     * The property qualifiedOfferSku travels under the JSON key qualifiedOffer, and it is the only
     * field that may be null.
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
