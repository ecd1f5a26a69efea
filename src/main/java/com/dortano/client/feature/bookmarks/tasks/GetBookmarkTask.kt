/*
 * Declares the JSON request and response shapes for fetching one bookmark: the request holds a
 * variant id, and the response holds a bookmark that may be absent.
 */
package com.dortano.client.feature.bookmarks.tasks

import com.dortano.client.feature.bookmarks.models.Bookmark
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal class GetBookmarkTask {
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "providerVariantId") val providerVariantId: String
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "bookmark") val bookmark: Bookmark?
    )
}
