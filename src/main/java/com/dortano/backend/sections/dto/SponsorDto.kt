/*
 * Holds a sponsor record in which only id and type are non-null. createdDate carries the
 * InstantEpochMillis qualifier, so its Instant is converted by whichever adapter is registered for
 * that qualifier.
 */
package com.dortano.backend.sections.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import com.selnelix.domain.common.ContentType

/**
 * Moshi's code generator produces the adapter for this class.
 */
@JsonClass(generateAdapter = true)
data class SponsorDto(
    @Json(name = "id")
    val id: String,

    @Json(name = "type")
    val type: ContentType,

    @Json(name = "images")
    val images: List<ImageDto>?,

    @Json(name = "campaignTrackingId")
    val campaignTrackingId: String?,

    @InstantEpochMillis
    @Json(name = "createdDate")
    val createdDate: Instant?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "pixelFreeWheelUrl")
    val pixelFreeWheelUrl: String?,

    @Json(name = "pixelThirdpartyUrl")
    val pixelThirdpartyUrl: String?,

    @Json(name = "title")
    val title: String?
)
