/*
 * Maps a group link's relationships, whose images hold a required list of CmsImageMasterDto under
 * data.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GroupLinkRelationshipsDto(
    @param:Json(name = "images") public val images: Images,
) {
    /**
     * Both images and its data list are non-null, so a missing one fails the parse.
     */
    @JsonClass(generateAdapter = true)
    public data class Images(
        @param:Json(name = "data") public val `data`: List<CmsImageMasterDto>,
    )
}
