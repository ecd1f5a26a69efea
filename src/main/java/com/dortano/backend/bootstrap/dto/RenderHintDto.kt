/*
 * Carries one nullable groupTemplate string, mapped to the same-named JSON key.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenderHintDto(
    @Json(name = "groupTemplate") val groupTemplate: String?,
)
