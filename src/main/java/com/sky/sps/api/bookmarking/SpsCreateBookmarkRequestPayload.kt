/*
 * Request body for creating a bookmark, serialised to JSON by Gson.
 */
package com.sky.sps.api.bookmarking

import com.google.gson.annotations.SerializedName

data class SpsCreateBookmarkRequestPayload(
        @SerializedName("streamPosition") val streamPosition: Int,
        @SerializedName("metadata") val spsBookmarkMetadata: SpsBookmarkMetadata?,
        @SerializedName("timestamp") val timestamp: String
)
