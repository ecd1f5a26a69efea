package com.sky.sps.api.bookmarking

import s6.c_2

/**
 * Holds only a uuid; every payload that carries it declares it nullable.
 */
data class SpsBookmarkMetadata(
        @c_2("uuid") val uuid: String
)
