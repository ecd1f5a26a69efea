/*
 * Models a JSON object holding two optional lists of genre entries, "genre" and "subgenre". Both
 * lists use the same entry shape: id, title, code and a primary flag.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreListEntity(
    @Json(name = "genre") val genre: List<GenreEntity>?,
    @Json(name = "subgenre") val subgenre: List<GenreEntity>?,
) {

    /**
     * One genre or subgenre entry, where every field may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class GenreEntity(
        @Json(name = "id") val id: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "code") val code: String?,
        @Json(name = "primary") val primary: Boolean?,
    )
}
