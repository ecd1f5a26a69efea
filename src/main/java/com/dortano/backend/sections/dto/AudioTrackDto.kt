/*
 * Describes one audio track: an optional language and an optional list of formats.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AudioTrackDto(
	@Json(name = "language")
	val language: String?,
	@Json(name = "formats")
	val formats: List<String>?,
)
