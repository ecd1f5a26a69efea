/*
 * Wraps one required Boolean consent flag for reading from and writing to JSON.
 */
package com.dortano.client.features.nflconsent.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateNflConsentInput(
    @Json(name = "consent") val consent: Boolean
)
