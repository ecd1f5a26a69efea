/*
 * Holds a sponsor entry that a Moshi adapter, generated at compile time, decodes from JSON, with
 * each property bound to the key named in its Json annotation.
 */
package com.dortano.client.feature.collections.models

import com.dortano.client.adapters.LocalDateEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import com.selnelix.domain.common.ContentType

/**
 * id and type are non-null and have no defaults, so JSON that lacks either fails to decode;
 * createdDate goes through whichever adapter is registered for the LocalDateEpochMillis qualifier.
 */
@JsonClass(generateAdapter = true)
data class Sponsor(
    @param:Json(name = "id") val id: String,
    @param:Json(name = "type") val type: ContentType,
    @param:Json(name = "images") val images: List<Image>?,
    @param:Json(name = "campaignTrackingId") val campaignTrackingId: String?,
    @LocalDateEpochMillis @param:Json(name = "createdDate") val createdDate: LocalDate?,
    @param:Json(name = "name") val name: String?,
    @param:Json(name = "pixelFreeWheelUrl") val pixelFreeWheelUrl: String?,
    @param:Json(name = "pixelThirdpartyUrl") val pixelThirdpartyUrl: String?,
    @param:Json(name = "title") val title: String?,
)
