package com.dortano.backend.bookmarkingservices.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a list of bookmarks.
 *
 * @property bookmarks List of bookmarks.
 */
@JsonClass(generateAdapter = true)
data class BookmarksDto(

    @Json(name = "bookmarks")
    val bookmarks: List<BookmarkDto>,
)
