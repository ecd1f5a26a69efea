package com.sky.sps.api.bookmarking

import s6.c_2

/**
 * The bookmarks and pagination may be null, but count and lastWritten may not.
 */
data class SpsGetAllBookmarksResponsePayload(
        @c_2("count") val count: Int,
        @c_2("pagination") val spsBookmarkPagination: SpsBookmarkPagination?,
        @c_2("bookmarks") val bookmarks: List<SpsBookmarksItemResponsePayload>?,
        @c_2("lastWritten") val lastWritten: Long
)
