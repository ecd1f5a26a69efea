package com.sky.sps.api.bookmarking

import s6.c_2

/**
 * The timestamp is a String, so its format is set by the caller.
 */
data class SpsCreateBookmarkRequestPayload(
        @c_2("streamPosition") val streamPosition: Int,
        @c_2("metadata") val spsBookmarkMetadata: SpsBookmarkMetadata?,
        @c_2("timestamp") val timestamp: String
)
