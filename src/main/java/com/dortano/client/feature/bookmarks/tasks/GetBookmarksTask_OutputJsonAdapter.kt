/*
 * Reads and writes the response {"bookmarks": {...}}, which returns many bookmarks at once as a
 * JSON object. The member names of that object become the map keys, and its values are Bookmark
 * objects. fromJson reads only the bookmarks key and skips any other key, and toJson writes just
 * that key.
 */
package com.dortano.client.feature.bookmarks.tasks

import com.dortano.client.feature.bookmarks.models.Bookmark
import com.dortano.client.feature.bookmarks.tasks.GetBookmarksTask.Output
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class GetBookmarksTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookmarks")

    /**
     * Types.newParameterizedType builds the runtime type Map<String, Bookmark>, because a class
     * literal alone loses the type arguments. Moshi then reads the value of each member through
     * the Bookmark adapter.
     */
    private val nullableMapOfStringBookmarkAdapter: JsonAdapter<Map<String, Bookmark>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Bookmark::class.java), emptySet(), "bookmarks")

    override fun fromJson(reader: JsonReader): Output? {
        reader.beginObject()
        var bookmarks: Map<String, Bookmark>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> bookmarks = nullableMapOfStringBookmarkAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent or null bookmarks key gives Output(bookmarks = null), not an empty map.
        return Output(bookmarks = bookmarks)
    }

    override fun toJson(writer: JsonWriter, value_: Output?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmarks")
        nullableMapOfStringBookmarkAdapter.toJson(writer, value_.bookmarks)
        writer.endObject()
    }

    /**
     * The label "GeneratedJsonAdapter(GetBookmarksTask.Output)" has 45 characters, which matches
     * the initial capacity.
     */
    override fun toString() = 45.let {
        val result = StringBuilder(it)
        result.append("GeneratedJsonAdapter").append('(').append("GetBookmarksTask.Output").append(')').toString()
    }
}
