/*
 * Converts BookmarksDto to and from a JSON object that holds one required bookmarks array, and
 * hands each element to the List adapter obtained from Moshi. Unknown keys are skipped on read,
 * and writing emits only the bookmarks key.
 */
package com.dortano.backend.bookmarkingservices.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class BookmarksDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookmarksDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookmarks")

    /**
     * Built from a parameterized List<BookmarkDto> type, so Moshi resolves an adapter for the
     * element type and not for a raw list.
     */
    private val bookmarksAdapter: JsonAdapter<List<BookmarkDto>> =
        moshi.adapter<List<BookmarkDto>>(Types.newParameterizedType(List::class.java, BookmarkDto::class.java),
            emptySet(), "bookmarks")

    /**
     * 34 is the exact length of the text: 21 for the prefix, 12 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BookmarksDto").append(')')
    }

    override fun fromJson(reader: JsonReader): BookmarksDto {
        var bookmarks: List<BookmarkDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null array throws. An empty array is accepted and yields an empty list.
                0 -> bookmarks = bookmarksAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "bookmarks", "bookmarks", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing bookmarks key fails here. If the key repeats, the last array read is kept.
        return BookmarksDto(
            bookmarks = bookmarks ?: throw MoshiUtil.missingProperty("bookmarks", "bookmarks", reader)
        )
    }

    /**
     * Writes a single key whose value is the whole list, in list order.
     */
    override fun toJson(writer: JsonWriter, value_: BookmarksDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("bookmarks")
        bookmarksAdapter.toJson(writer, value_.bookmarks)
        writer.endObject()
    }
}
