/*
 * Error body that is itself a Throwable, with its message set to description, so it can be thrown
 * directly.
 */
package com.dortano.backend.sas.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WatchlistErrorDto(
    @Json(name = "errorCode")
    val errorCode: String?,
    @Json(name = "description")
    val description: String?
): Throwable(description)
