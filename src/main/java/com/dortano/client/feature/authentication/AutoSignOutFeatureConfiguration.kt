/*
 * Holds a required list of integer status codes read from the JSON key statusCodes.
 */
package com.dortano.client.feature.authentication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoSignOutFeatureConfiguration(
    @Json(name = "statusCodes")
    val statusCodes: List<Int>
)
