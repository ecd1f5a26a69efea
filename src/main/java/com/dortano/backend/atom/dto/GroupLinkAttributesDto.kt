/*
 * Describes the attributes object of a group link for Moshi, and binds each property to the JSON
 * key named in its @Json annotation. Every property is nullable, so a key that is absent or set to
 * null leaves that property null instead of failing the parse. Any check that a value is present
 * is left to the code that reads these values.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Properties follow constructor order, so any positional call to the constructor must match it.
 * Lists and nested objects such as images, linkInfo and renderHint are read by the adapters of
 * their own types.
 */
@JsonClass(generateAdapter = true)
public data class GroupLinkAttributesDto(
    @param:Json(name = "catalogueType") public val catalogueType: String?,
    @param:Json(name = "childNodeTypes") public val childNodeTypes: List<String>?,
    @param:Json(name = "collectionId") public val collectionId: String?,
    @param:Json(name = "colorDominant") public val colorDominant: String?,
    @param:Json(name = "colorSecondary") public val colorSecondary: String?,
    @param:Json(name = "colorUnfocus") public val colorUnfocus: String?,
    @param:Json(name = "contentSegments") public val contentSegments: List<String>?,
    @param:InstantEpochMillis
    @param:Json(name = "createdDate") public val createdDate: Instant?,
    @param:Json(name = "description") public val description: String?,
    @param:Json(name = "endpointOverride") public val endpointOverride: String?,
    @param:Json(name = "externalUrl") public val externalUrl: String?,
    @param:Json(name = "images") public val images: List<ImageDto>?,
    @param:Json(name = "imageUrl") public val imageUrl: String?,
    @param:Json(name = "linkId") public val linkId: String?,
    @param:Json(name = "linkIdRank") public val linkIdRank: Int?,
    @param:Json(name = "linkIdTotal") public val linkIdTotal: Int?,
    @param:Json(name = "linkInfo") public val linkInfo: LinkInfoDto?,
    @param:Json(name = "maxItems") public val maxItems: Int?,
    @param:Json(name = "orientation") public val orientation: String?,
    @param:Json(name = "promotedItem") public val promotedItem: Boolean?,
    @param:Json(name = "renderHint") public val renderHint: RenderHintDto?,
    @param:Json(name = "sectionNavigation") public val sectionNavigation: String?,
    @param:Json(name = "slug") public val slug: String?,
    @param:Json(name = "tagline") public val tagline: String?,
    @param:Json(name = "tileImageUrl") public val tileImageUrl: String?,
    @param:Json(name = "title") public val title: String?,
    @param:Json(name = "uri") public val uri: String?,
    @param:Json(name = "versionName") public val versionName: String?,
)
