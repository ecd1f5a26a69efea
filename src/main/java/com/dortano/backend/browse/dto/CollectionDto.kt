/*
 * Holds one collection entry of a browse response as read from JSON. Each property maps to the
 * JSON key of the same name, except atomId, which comes from "id". CollectionDtoJsonAdapter reads
 * and writes it and rejects input that lacks id, type or images.
 */
package com.dortano.backend.browse.dto

import com.dortano.backend.browse.dto.BrowseItem
import com.dortano.backend.browse.dto.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only atomId, type and images are non-nullable. Every other property may be absent or null in the
 * JSON and then stays null. The overrides satisfy Identifiable and BrowseItem.
 */
@JsonClass(generateAdapter = true)
internal data class CollectionDto(
    @Json(name = "id")
    override val atomId: String,
    @Json(name = "type")
    override val type: String,
    @Json(name = "title")
    val title: String?,
    @Json(name = "itemsCount")
    val itemsCount: Int?,
    @Json(name = "slug")
    val slug: String?,
    @Json(name = "catalogueType")
    val catalogueType: String?,
    @Json(name = "sectionNavigation")
    val sectionNavigation: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "tiles")
    val tiles: List<String>?,
    @Json(name = "linkId")
    val linkId: String?,
    @Json(name = "maxItems")
    val maxItems: Int?,
    @Json(name = "image")
    val image: ImageDto?,
    @Json(name = "images")
    val images: List<ImageDto>,
    @Json(name = "imageTemplate")
    val imageTemplate: ImageTemplateDto?,
    @Json(name = "privacyRestrictions")
    val privacyRestrictions: List<String>?,
    @Json(name = "contentSegments")
    val contentSegments: List<String>?,
    @Json(name = "campaigns")
    val campaigns: List<SponsorDto>?,
    @Json(name = "orientation")
    val orientation: String?,
    @Json(name = "tagline")
    val tagline: String?,
    @Json(name = "liveInfo")
    val liveInfo: LiveInfoDto?,
    @Json(name = "shortDescription")
    val shortDescription: String?,
    @Json(name = "scheduleInfo")
    val scheduleInfo: ScheduleInfoDto?,
    @Json(name = "badging")
    val badging: BadgingDto?,
    @Json(name = "assetCampaign")
    val assetCampaign: AssetSponsorDto?
) : Identifiable, BrowseItem
