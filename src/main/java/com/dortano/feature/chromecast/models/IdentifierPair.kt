/*
 * Holds two optional identifiers, read from and written to the JSON keys personaid and profileid,
 * each null when absent.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdentifierPair(
    @Json(name = "personaid")
    val personaId: String? = null,

    @Json(name = "profileid")
    val profileId: String? = null
)
