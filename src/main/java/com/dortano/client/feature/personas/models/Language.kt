/*
 * Holds one language entry; the JSON key defaultLanguage fills isDefault, and all four fields are
 * non-null.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Language(
    @Json(name = "code") val code: String,
    @Json(name = "name") val name: String,
    @Json(name = "rank") val rank: Int,
    @Json(name = "defaultLanguage") val isDefault: Boolean,
)
