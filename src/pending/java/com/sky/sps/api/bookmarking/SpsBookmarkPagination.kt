package com.sky.sps.api.bookmarking

import s6.c_2

/**
 * Offset and limit are plain Ints, with no range check made here.
 */
data class SpsBookmarkPagination(
        @c_2("offset") val offset: Int,
        @c_2("limit") val limit: Int
)
