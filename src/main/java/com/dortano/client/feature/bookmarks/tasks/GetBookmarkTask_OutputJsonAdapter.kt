/*
 * Reads and writes the response {"bookmark": ...} for fetching a single bookmark, and hands the
 * inner object to the Bookmark adapter obtained from Moshi. Unlike the request adapter, this one
 * treats the bookmark as optional, so nothing here throws when the value is missing or null.
 */
package com.dortano.client.feature.bookmarks.tasks

import com.dortano.client.feature.bookmarks.models.Bookmark
import com.dortano.client.feature.bookmarks.tasks.GetBookmarkTask.Output
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GetBookmarkTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookmark")

    private val nullableBookmarkAdapter: JsonAdapter<Bookmark?> = moshi.adapter(Bookmark::class.java, emptySet(), "bookmark")

    override fun fromJson(reader: JsonReader): Output? {
        reader.beginObject()
        var bookmark: Bookmark? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // A repeated key overwrites the earlier value, and a later null can replace a
                // bookmark that was already read.
                0 -> bookmark = nullableBookmarkAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent key and an explicit null both give Output(bookmark = null), so callers cannot
        // tell the two cases apart.
        return Output(bookmark = bookmark)
    }

    override fun toJson(writer: JsonWriter, value_: Output?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmark")
        nullableBookmarkAdapter.toJson(writer, value_.bookmark)
        writer.endObject()
    }

    override fun toString() = 44.let {
        val result = StringBuilder(it)
        result.append("GeneratedJsonAdapter").append('(').append("GetBookmarkTask.Output").append(')').toString()
    }
}
