/*
 * Describes a call-to-action behaviour read from JSON: a required action string and an optional
 * type, ids, slug and segment lists.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Public, unlike the other DTOs here; only action must be non-null.
 */
@JsonClass(generateAdapter = true)
data class CallToActionBehaviourDto(
    @Json(name = "action")
    val action: String,
    @Json(name = "type")
    val type: String?,
    @Json(name = "pvid")
    val pvid: String?,
    @Json(name = "slug")
    val slug: String?,
    @Json(name = "providerSeriesId")
    val providerSeriesId: String?,
    @Json(name = "requiredContentSegments")
    val requiredContentSegments: List<String>?,
    @Json(name = "requiredAccountSegments")
    val requiredAccountSegments: List<String>?
)
