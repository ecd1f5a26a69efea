package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.templatewidget.models.TemplateWidget
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal class GetRoadblockOffersTask {

    /**
     * Response wrapper; a missing or null templateWidget fails parsing instead of being defaulted.
     */
    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "templateWidget") val templateWidget: TemplateWidget,
    )
}
