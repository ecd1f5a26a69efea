/*
 * Declares the all-nullable model that ChannelJsonEntityJsonAdapter reads and writes, mapping
 * snake_case keys such as logo_style and age_rating onto properties.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  Json entity class used for reading a channel response
 */
@JsonClass(generateAdapter = true)
data class ChannelJsonEntity(
    @Json(name = "name") val name: String?,
    @Json(name = "logos") val logos: List<ImageTemplateJsonEntity>?,
    @Json(name = "logo_style") val logoStyle: String?,
    @Json(name = "advisory") val advisory: List<AdvisoryJsonEntity>?,
    @Json(name = "age_rating") val ageRating: AgeRatingEntity?,
) {
    /**
     * This is the element type of logos: one entry with an optional type string and an optional
     * template string.
     */
    @JsonClass(generateAdapter = true)
    data class ImageTemplateJsonEntity(
        @Json(name = "type") val type: String?,
        @Json(name = "template") val template: String?,
    )
}
