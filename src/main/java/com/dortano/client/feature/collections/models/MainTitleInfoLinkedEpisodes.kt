/*
 * Holds one linked episode entry: four nullable strings read from JSON keys of the same names, so
 * any of those keys may be absent or null.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainTitleInfoLinkedEpisodes(

    @Json(name = "contentId")
    val contentId: String?,

    @Json(name = "format")
    val format: String?,

    @Json(name = "nodeId")
    val nodeId: String?,

    @Json(name = "providerVariantId")
    val providerVariantId: String?
)
