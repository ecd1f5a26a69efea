/*
 * Holds a required min and max Int pair, mapped by Moshi to same-named JSON keys.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JitterDto(
    @Json(name = "min")
    val min: Int,
    @Json(name = "max")
    val max: Int
)
