/*
 * Moshi maps one menu link entry onto this record: id, type and sectionNavigation fill the
 * ContentItem contract, images must be a list, and every other field may be null.
 */
package com.dortano.backend.sections.dto

import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks for a class named MenuLinkDtoJsonAdapter instead of using
 * reflection, so renaming this class or its properties means changing that adapter too.
 */
@JsonClass(generateAdapter = true)
data class MenuLinkDto(
  @Json(name = "id") override val id: String,
  @Json(name = "type") override val type: ContentType,
  @Json(name = "title") val title: String?,
  @Json(name = "location") val location: String?,
  @Json(name = "displayOption") val displayOption: String?,
  @Json(name = "sectionNavigation") override val sectionNavigation: String?,
  @Json(name = "images") val images: List<ImageDto>,
  @Json(name = "image") val image: ImageDto?,
) : ContentItem
