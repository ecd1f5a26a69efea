/*
 * Models one bookmark entry, as Gson parses it from the bookmarks array of a list response.
 */
package com.sky.sps.api.bookmarking

import java.util.Date
import com.google.gson.annotations.SerializedName

data class SpsBookmarksItemResponsePayload(
        @SerializedName("contentId") val contentId: String,
        @SerializedName("streamPosition") val streamPosition: Int,
        @SerializedName("timestamp") val timestamp: Date,
        @SerializedName("metadata") val spsBookmarkMetadata: SpsBookmarkMetadata?
)
