/*
 * Holds four optional strings for a linked episode, each mapped to the JSON key of the same name.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainTitleInfoLinkedEpisodesDto(
    @Json(name = "contentId")
    val contentId: String?,
    @Json(name = "format")
    val format: String?,
    @Json(name = "nodeId")
    val nodeId: String?,
    @Json(name = "providerVariantId")
    val providerVariantId: String?
)
