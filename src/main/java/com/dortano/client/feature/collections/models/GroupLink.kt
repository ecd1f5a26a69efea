package com.dortano.client.feature.collections.models

import com.dortano.client.adapters.LocalDateEpochMillis
import com.dortano.client.feature.channels.models.Channel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.ContentItem2
import com.selnelix.domain.common.ContentType
import content.Section
import java.time.LocalDate

/**
 * Implements both Section and ContentItem2, so one parsed value can serve as a rail or as an item.
 * Only liveItems has a default: when "liveItems" is absent the list is empty. An absent "images"
 * fails parsing, but absent nullable fields become null. createdDate is read through the
 * LocalDateEpochMillis qualifier instead of a plain LocalDate adapter.
 */
@JsonClass(generateAdapter = true)
data class GroupLink(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "title") val title: String?,
    @Json(name = "slug") override val slug: String?,
    @Json(name = "image") val image: Image?,
    @Json(name = "catalogueType") val catalogueType: String?,
    @Json(name = "colorDominant") val colorDominant: String?,
    @Json(name = "colorSecondary") val colorSecondary: String?,
    @Json(name = "colorUnfocus") val colorUnfocus: String?,
    @LocalDateEpochMillis @Json(name = "createdDate") val createdDate: LocalDate?,
    @Json(name = "collectionId") val collectionId: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "images") val images: List<Image>,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "linkId") val linkId: String?,
    @Json(name = "linkInfo") val linkInfo: LinkInfo?,
    @Json(name = "linkIdRank") val linkIdRank: Int?,
    @Json(name = "renderHint") val renderHint: RenderHint?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "maxItems") val maxItems: Int?,
    @Json(name = "orientation") val orientation: String?,
    @Json(name = "uri") val uri: String?,
    @Json(name = "externalUrl") val externalUrl: String?,
    @Json(name = "tagline") val tagline: String?,
    @Json(name = "tileImageUrl") val tileImageUrl: String?,
    @Json(name = "pinned") val pinned: Boolean?,
    @Json(name = "links") override val links: SectionsLinks?,
    @Json(name = "items") val items: List<ContentItem2>?,
    @Json(name = "asset") val asset: ContentItem2?,
    @Json(name = "personalisedGenreId") val personalisedGenreId: PersonalisedGenreId?,
    @Json(name = "liveItems") val liveItems: List<Channel> = emptyList()
) : Section, ContentItem2
