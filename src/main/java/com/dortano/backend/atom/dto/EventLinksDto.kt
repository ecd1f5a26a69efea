/*
 * Holds five optional string fields of an event link, each read from the JSON key of the same
 * name.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class EventLinksDto(
    @Json(name = "collection") public val collection: String?,
    @Json(name = "source") public val source: String?,
    @Json(name = "subType") public val subType: String?,
    @Json(name = "type") public val type: String?,
    @Json(name = "value") public val `value`: String?
)
