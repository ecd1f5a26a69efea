/*
 * Describes a group's attributes as read from JSON, with its channel, images and render hint as
 * nested objects. Every property is nullable, so any subset of keys parses.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class GroupAttributesDto(
    @Json(name = "alias")
    val alias: String?,
    @Json(name = "channel")
    val channel: ChannelDto?,
    @Json(name = "childNodeTypes")
    val childNodeTypes: List<String>?,
    @Json(name = "color")
    val color: String?,
    @Json(name = "createdDate")
    @InstantEpochMillis
    val createdDate: Instant?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "groupId")
    val groupId: String?,
    @Json(name = "herobanner")
    val heroBanner: Boolean?,
    @Json(name = "images")
    val images: List<ImageDto>?,
    @Json(name = "imageUrl")
    val imageUrl: String?,
    @Json(name = "locked")
    val locked: Boolean?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "renderHint")
    val renderHint: RenderHintDto?,
    @Json(name = "sectionNavigation")
    val sectionNavigation: String?,
    @Json(name = "slug")
    val slug: String?,
    @Json(name = "subGroup")
    val subGroup: Boolean?,
    @Json(name = "title")
    val title: String?
)
