/*
 * Holds required portrait and landscape strings and an accessibility string that defaults to null
 * when not given.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ImmersiveBackgroundImageDto(
    @Json(name = "portrait")
    val portrait: String,
    @Json(name = "landscape")
    val landscape: String,
    @Json(name = "accessibility")
    val accessibility: String? = null
)
