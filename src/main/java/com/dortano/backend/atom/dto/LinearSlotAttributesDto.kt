/*
 * Holds the attributes of a linear slot: advisory, channel, classification, creation time, device
 * availability, formats, images, title and related flags. Because every property is nullable and
 * has no default, an adapter generated from it turns any key that is absent into null instead of
 * failing.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * createdDate is annotated with InstantEpochMillis, so the adapter reads it through whatever
 * adapter Moshi has for that annotation together with Instant.
 */
@JsonClass(generateAdapter = true)
public data class LinearSlotAttributesDto(
    @Json(name = "advisory") val advisory: AdvisoryDto?,
    @Json(name = "channel") val channel: ChannelDto?,
    @Json(name = "classification") val classification: List<String>?,
    @InstantEpochMillis @Json(name = "createdDate") val createdDate: Instant?,
    @Json(name = "deviceAvailabilities") val deviceAvailabilities: List<DeviceAvailabilitiesDto>?,
    @Json(name = "deviceAvailability") val deviceAvailability: DeviceAvailabilityDto?,
    @Json(name = "formats") val formats: Map<String, FormatDto>?,
    @Json(name = "images") val images: List<ImageDto>?,
    @Json(name = "promotedItem") val promotedItem: Boolean?,
    @Json(name = "sectionNavigation") val sectionNavigation: String?,
    @Json(name = "serviceKey") val serviceKey: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "isKidsContent") val isKidsContent: Boolean?,
)
