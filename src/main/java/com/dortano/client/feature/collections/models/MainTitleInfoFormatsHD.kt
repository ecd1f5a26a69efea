/*
 * Holds the content id of a title's HD format, which may be null.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainTitleInfoFormatsHD(
    @Json(name = "contentId")
    val contentId: String?,
)
