/*
 * Models a JSON object with a required "class" string list and an optional "properties" object
 * that holds a required "targetApi" string.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FlexFormDto(
    @Json(name = "class") val flexFormClass: List<String>,
    @Json(name = "properties") val properties: Properties?
) {

    @JsonClass(generateAdapter = true)
    internal data class Properties(
        @Json(name = "targetApi") val targetApi: String
    )
}
