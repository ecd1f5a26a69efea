package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType

/**
 * Image asset decoded by Moshi. Only id and type are required; every other field may be absent or
 * null. The altText property maps to the lowercase JSON key "alttext", so the annotation, not the
 * property name, fixes the wire format.
 */
@JsonClass(generateAdapter = true)
public data class CmsImageMaster(
    /**
     * ID of the image
     */
    @Json(name = "id")
    override val id: String,
    @Json(name = "type") override val type: ContentType,
    /**
     * Alternate text of the image
     */
    @Json(name = "alttext") val altText: String?,
    /**
     * Checksum of the asset
     */
    @Json(name = "checksum") val checksum: String?,
    /**
     * Date when the asset was created
     */
    @Json(name = "createdDate") val createdDate: LocalDate?,
    /**
     * Expiration date of this image
     */
    @Json(name = "expirationDate") val expirationDate: LocalDate?,
    /**
     * Filename of the asset
     */
    @Json(name = "filename") val filename: String?,
    @Json(name = "height") val height: Int?,
    @Json(name = "language") val language: String?,
    /**
     * Date when the asset was last modified
     */
    @Json(name = "modifiedDate") val modifiedDate: LocalDate?,
    /**
     * Title of the content item
     */
    @Json(name = "title") val title: String?,
    /**
     * URL to the image asset
     */
    @Json(name = "url") val url: String?,
    @Json(name = "width") val width: Int?,
) : ContentItem
