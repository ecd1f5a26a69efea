/*
 * Holds three required strings, endpoint, contextUrl and serviceName, read from and written to
 * JSON under those same keys.
 */
package com.dortano.client.features.emailverification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailVerificationConfiguration(
    @Json(name = "endpoint") val endpoint: String,
    @Json(name = "contextUrl") val contextUrl: String,
    @Json(name = "serviceName") val serviceName: String,
)
