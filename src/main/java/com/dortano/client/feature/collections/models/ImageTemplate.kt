package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An image model that holds an image template and its type.
 */
@JsonClass(generateAdapter = true)
public data class ImageTemplate(
    @Json(name = "type")
    public val type: String?,
    @Json(name = "template")
    public val template: String?,
)
