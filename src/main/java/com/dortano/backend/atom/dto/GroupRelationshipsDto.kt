package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.Identifiable

/**
 * Entity representing a specific ATOM group relationship
 *
 * @property images Links to images.
 * @property items Links to items.
 */
@JsonClass(generateAdapter = true)
public data class GroupRelationshipsDto(
    @Json(name = "images")
    public val images: Images?,
    @Json(name = "items")
    public val items: Items?,
) {
    /**
     * The data list is required, so null or missing fails parsing, while an empty list is
     * accepted.
     */
    @JsonClass(generateAdapter = true)
    public data class Images(
        @Json(name = "data")
        public val `data`: List<CmsImageMasterDto>,
    )

    /**
     * The same non-null rule applies to this list of Identifiable.
     */
    @JsonClass(generateAdapter = true)
    public data class Items(
        @Json(name = "data")
        public val `data`: List<Identifiable>,
    )
}
