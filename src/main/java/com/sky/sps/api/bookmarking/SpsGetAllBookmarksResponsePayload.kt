/*
 * Response for fetching all bookmarks, holding the count, the pagination and the list of item
 * payloads.
 */
package com.sky.sps.api.bookmarking

import com.google.gson.annotations.SerializedName

data class SpsGetAllBookmarksResponsePayload(
        @SerializedName("count") val count: Int,
        @SerializedName("pagination") val spsBookmarkPagination: SpsBookmarkPagination?,
        @SerializedName("bookmarks") val bookmarks: List<SpsBookmarksItemResponsePayload>?,
        @SerializedName("lastWritten") val lastWritten: Long
)
