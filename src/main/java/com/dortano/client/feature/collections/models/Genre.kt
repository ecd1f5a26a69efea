/*
 * Holds a genre's optional id and title, mapped by Moshi from JSON.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Genre(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?
)
