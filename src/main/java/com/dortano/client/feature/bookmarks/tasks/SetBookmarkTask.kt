/*
 * Declares the request shape for saving a bookmark, a required non-null Bookmark placed under the
 * key bookmark.
 */
package com.dortano.client.feature.bookmarks.tasks

import com.dortano.client.feature.bookmarks.models.Bookmark
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal class SetBookmarkTask {
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "bookmark") val bookmark: Bookmark
    )
}
