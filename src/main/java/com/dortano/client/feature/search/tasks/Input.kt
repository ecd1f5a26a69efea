/*
 * Holds the request body for an asset search: a required search term plus an optional limit,
 * filter lists, flag and version strings, each bound by @Json to a JSON key of the same name.
 */
package com.dortano.client.feature.search.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only term is non-null, so the adapter throws when term is missing or null.
 */
@Suppress("LongParameterList")
@JsonClass(generateAdapter = true)
internal data class Input(
    @Json(name = "term")
    val term: String,
    @Json(name = "limit")
    val limit: Int?,
    @Json(name = "contentSegment")
    val contentSegment: List<String>?,
    @Json(name = "entityType")
    val entityType: List<String>?,
    @Json(name = "genre")
    val genre: List<String>?,
    @Json(name = "subGenre")
    val subGenre: List<String>?,
    @Json(name = "contentFormat")
    val contentFormat: List<String>?,
    @Json(name = "suggestFeatureFlag")
    val suggestFeatureFlag: String?,
    @Json(name = "queryVersion")
    val queryVersion: String?,
    @Json(name = "discoveryContentSegments")
    val discoveryContentSegments: List<String>?,
)
