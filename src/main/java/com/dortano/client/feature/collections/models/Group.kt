package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import content.Section

/**
 * Only id and type are non-null and must be present. Group is itself a Section while rails holds
 * Rails, so groups can nest.
 */
@JsonClass(generateAdapter = true)
data class Group(

        @Json(name = "id")
        override val id: String,

        @Json(name = "type")
        override val type: ContentType,

        @Json(name = "title")
        val title: String?,

        @Json(name = "slug")
        override val slug: String?,

        @Json(name = "hero")
        val hero: ContentItem?,

        @Json(name = "sectionNavigation")
        override val sectionNavigation: String?,

        @Json(name = "segmentId")
        val segmentId: String?,

        @Json(name = "segmentName")
        val segmentName: String?,

        @Json(name = "renderHint")
        val renderHint: RenderHint?,

        @Json(name = "rails")
        val rails: List<Section>?,

        @Json(name = "pinned")
        val pinned: Boolean?,

        @Json(name = "links")
        override val links: SectionsLinks?): Section
