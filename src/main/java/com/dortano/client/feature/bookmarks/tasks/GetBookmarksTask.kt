/*
 * Declares the response shape for fetching all bookmarks: an optional map from string keys to
 * bookmarks.
 */
package com.dortano.client.feature.bookmarks.tasks

import com.dortano.client.feature.bookmarks.models.Bookmark
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal class GetBookmarksTask {
    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "bookmarks") val bookmarks: Map<String, Bookmark>?
    )
}
