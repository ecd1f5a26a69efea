/*
 * Holds a nested endpoints object whose one required string, international, is read from JSON
 * under the key international.
 */
package com.dortano.client.features.flexform

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlexFormConfiguration(
    @Json(name = "endpoints") val endpoints: FlexFormEndpoints,
) {
    @JsonClass(generateAdapter = true)
    data class FlexFormEndpoints(
        @Json(name = "international") val international: String,
    )
}
