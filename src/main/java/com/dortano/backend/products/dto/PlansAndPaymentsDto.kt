/*
 * Holds the decoded plans-and-payments response: a required additional-info object and a required
 * list of sections.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PlansAndPaymentsDto(
    @Json(name = "additionalInfo") val additionalInfo: AdditionalInfoDto,
    @Json(name = "sections") val sections: List<SectionDto>,
)
