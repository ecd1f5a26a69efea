/*
 * Holds one ID token string, read and written under the JSON key idToken.
 */
package com.dortano.client.features.googlesignin.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleSilentSignInDataInput(
    @Json(name = "idToken")
    val idToken: String,
)
