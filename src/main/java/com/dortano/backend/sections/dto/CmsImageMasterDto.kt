/*
 * Describes a CMS image master as a ContentItem whose id and type are required. All other fields
 * are nullable, and each maps to a JSON name through @Json, such as "alttext" to altText. The
 * three date fields are LocalDate values, which Moshi can only read if an adapter for LocalDate is
 * registered.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class CmsImageMasterDto(
    @Json(name = "id")
    override val id: String,
    @Json(name = "type")
    override val type: ContentType,
    @Json(name = "alttext")
    val altText: String?,
    @Json(name = "checksum")
    val checksum: String?,
    @Json(name = "createdDate")
    val createdDate: LocalDate?,
    @Json(name = "expirationDate")
    val expirationDate: LocalDate?,
    @Json(name = "filename")
    val filename: String?,
    @Json(name = "height")
    val height: Int?,
    @Json(name = "language")
    val language: String?,
    @Json(name = "modifiedDate")
    val modifiedDate: LocalDate?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "width")
    val width: Int?,
) : ContentItem
