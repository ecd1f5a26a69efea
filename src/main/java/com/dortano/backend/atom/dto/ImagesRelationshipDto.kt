package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Entity representing a specific ATOM image relationship
 *
 * @property images Links to images.
 */
@JsonClass(generateAdapter = true)
public data class ImagesRelationshipDto(
    @Json(name = "images")
    public val images: Images?,
) {
    /**
     * The data list is required, but each ImageDto parses even with all its fields missing.
     */
    @JsonClass(generateAdapter = true)
    public data class Images(
        @Json(name = "data")
        public val `data`: List<ImageDto>,
    )
}
