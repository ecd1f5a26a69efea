/*
 * Carries a named service key and its format type, each optional, for JSON mapping through Moshi.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkedServiceKey(
    @Json(name = "name")
    val name: String?,
    @Json(name = "serviceKey")
    val serviceKey: String?,
    @Json(name = "formatType")
    val formatType: String?,
)
