/*
 * Holds one browse section, made of an optional title and its collection rails, for reading and
 * writing JSON through Moshi.
 */
package com.dortano.legacy.collectionadapter.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrowseSectionUiModel(
    @Json(name = "collectionTitle")
    val collectionTitle: String?,
    @Json(name = "collectionRails")
    val collectionRails: List<CollectionGroupUiModel>
)
