package com.sky.sps.api.bookmarking

import java.util.Date
import s6.c_2

/**
 * The timestamp is parsed as a Date, unlike the String sent on create.
 */
data class SpsBookmarksItemResponsePayload(
        @c_2("contentId") val contentId: String,
        @c_2("streamPosition") val streamPosition: Int,
        @c_2("timestamp") val timestamp: Date,
        @c_2("metadata") val spsBookmarkMetadata: SpsBookmarkMetadata?
)
