/*
 * Holds one duration as three optional Long fields, in milliseconds, minutes and seconds; nothing
 * here keeps the three fields consistent.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DurationDto(

    @Json(name = "durationMilliseconds")
    val durationMilliseconds: Long?,

    @Json(name = "durationMinutes")
    val durationMinutes: Long?,

    @Json(name = "durationSeconds")
    val durationSeconds: Long?,
)
