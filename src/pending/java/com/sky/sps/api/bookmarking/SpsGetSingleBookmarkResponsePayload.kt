package com.sky.sps.api.bookmarking

import java.util.Date
import s6.c_2

/**
 * Position and metadata are var, so they can change after creation, but the timestamp cannot.
 */
data class SpsGetSingleBookmarkResponsePayload(
        @c_2("streamPosition") var streamPosition: Int,
        @c_2("timestamp") val timestamp: Date,
        @c_2("metadata") var metadata: SpsBookmarkMetadata?
)
