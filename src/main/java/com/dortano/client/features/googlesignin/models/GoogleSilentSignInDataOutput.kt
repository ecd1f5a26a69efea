/*
 * Holds one token string whose JSON key is the lowercase oauthtoken, while the Kotlin property is
 * oAuthToken.
 */
package com.dortano.client.features.googlesignin.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleSilentSignInDataOutput(
    @Json(name = "oauthtoken")
    val oAuthToken: String,
)
