/*
 * Holds one genre entry read from JSON; all four fields are nullable, so absent keys become null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Genre(
    @Json(name = "id")
    val id: String?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "primary")
    val primary: Boolean?
)
