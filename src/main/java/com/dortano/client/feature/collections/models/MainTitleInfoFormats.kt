/*
 * Holds the optional HD format of a main title, read from the JSON key HD.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainTitleInfoFormats(
    @Json(name = "HD")
    val hd: MainTitleInfoFormatsHD?,
)
