/*
 * Converts SetPastBookmarksRequest to and from a JSON object holding one required bookmarks list.
 * The list is delegated to an adapter for List of Bookmark, resolved from the Moshi instance at
 * construction.
 */
package com.dortano.backend.bookmarkingservices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class SetPastBookmarksRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetPastBookmarksRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookmarks")

    private val bookmarksAdapter: JsonAdapter<List<SetPastBookmarksRequest.Bookmark>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SetPastBookmarksRequest.Bookmark::class.java),
            emptySet(), "bookmarks"
        )

    /**
     * Capacity 45 is the exact built length: 21 for the prefix, 23 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SetPastBookmarksRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SetPastBookmarksRequest {
        var bookmarks: List<SetPastBookmarksRequest.Bookmark>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for bookmarks fails here as an unexpected null. A missing
                // key is caught after the loop, so each case gets its own error.
                0 -> bookmarks = bookmarksAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("bookmarks", "bookmarks", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty array still passes, because only a list that was never set triggers the
        // missing-property error.
        return SetPastBookmarksRequest(
            bookmarks = bookmarks ?: throw MoshiUtil.missingProperty("bookmarks", "bookmarks", reader)
        )
    }

    /**
     * Writing a null request throws; callers needing null output must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SetPastBookmarksRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bookmarks")
        bookmarksAdapter.toJson(writer, value.bookmarks)
        writer.endObject()
    }
}
