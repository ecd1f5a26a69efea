/*
 * Describes the availability of a browse item as read from JSON. There is one required flag,
 * `available`, plus optional timestamps, offer fields and playback capability flags that stay null
 * when absent.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property keeps its JSON key, so renaming a Kotlin property does not change the wire format.
 */
@JsonClass(generateAdapter = true)
public data class AvailabilityDto(
    @Json(name = "available")
    val available: Boolean,

    @Json(name = "customerPlayableDateTime")
    val customerPlayableDateTime: Long?,

    @Json(name = "downloadable")
    val downloadable: Boolean?,

    @Json(name = "mediaType")
    val mediaType: String?,

    @Json(name = "offerStartTs")
    val offerStartTs: Long?,

    @Json(name = "offerEndTs")
    val offerEndTs: Long?,

    @Json(name = "freeOfferEndTs")
    val freeOfferEndTs: Long?,

    @Json(name = "extendedOfferEndTs")
    val extendedOfferEndTs: Long?,

    @Json(name = "offerStage")
    val offerStage: String?,

    @Json(name = "streamable")
    val streamable: Boolean?
)
