/*
 * Holds four required strings, hostname, signInEndpoint, signUpEndpoint and resetPasswordEndpoint,
 * each mapped to the JSON key of the same name.
 */
package com.dortano.client.feature.authentication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationFeatureConfiguration(
    @Json(name = "hostname")
    val hostname: String,
    @Json(name = "signInEndpoint")
    val signInEndpoint: String,
    @Json(name = "signUpEndpoint")
    val signUpEndpoint: String,
    @Json(name = "resetPasswordEndpoint")
    val resetPasswordEndpoint: String
)
