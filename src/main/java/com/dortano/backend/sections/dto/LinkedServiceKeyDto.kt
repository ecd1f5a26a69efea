/*
 * Holds name, serviceKey and formatType strings read from JSON, each of which may be null or
 * missing.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LinkedServiceKeyDto(
    @Json(name = "name") val name: String?,
    @Json(name = "serviceKey") val serviceKey: String?,
    @Json(name = "formatType") val formatType: String?,
)
