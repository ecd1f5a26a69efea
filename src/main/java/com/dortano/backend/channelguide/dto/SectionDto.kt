/*
 * Holds a section from JSON: a code, a name and the list of channel strings, all three required.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SectionDto(
    @Json(name = "code")
    public val code: String,
    @Json(name = "name")
    public val name: String,
    @Json(name = "channels")
    public val channels: List<String>,
)
