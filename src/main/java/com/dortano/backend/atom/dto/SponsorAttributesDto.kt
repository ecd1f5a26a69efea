/*
 * Holds a sponsor's attributes as they appear in JSON, with every property nullable. Each @Json
 * annotation fixes the JSON key, which can differ from the property name: pixelThirdPartyUrl is
 * read from "pixelThirdpartyUrl", with a lowercase p. AvailabilityTypes and Timestamp nest a
 * spotlight window whose start and end are Long values.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class SponsorAttributesDto(
    @Json(name = "campaignTrackingId") val campaignTrackingId: String?,
    @Json(name = "createdDate") @InstantEpochMillis val createdDate: Instant?,
    @Json(name = "name") val name: String?,
    @Json(name = "pixelFreeWheelUrl") val pixelFreeWheelUrl: String?,
    @Json(name = "pixelThirdpartyUrl") val pixelThirdPartyUrl: String?,
    @Json(name = "assetSponsorImages") val assetSponsorImages: List<ImageDto>?,
    @Json(name = "title") val title: String?,
    @Json(name = "availabilityTypes") val availabilityTypes: AvailabilityTypes?,
) {

    @JsonClass(generateAdapter = true)
    data class AvailabilityTypes(
        @Json(name = "spotlight") val spotlight: Timestamp?,
    ) {

        @JsonClass(generateAdapter = true)
        data class Timestamp(
            @Json(name = "startTs") val startTs: Long?,
            @Json(name = "endTs") val endTs: Long?,
        )
    }
}
