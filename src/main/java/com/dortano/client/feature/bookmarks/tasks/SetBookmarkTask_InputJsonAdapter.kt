/*
 * Converts SetBookmarkTask.Input to and from a JSON object holding one required "bookmark" key.
 * Reading matches keys against a prebuilt options table, decodes the value through the Bookmark
 * adapter taken from Moshi, and skips unknown keys. Writing emits the same key through that
 * adapter.
 */
package com.dortano.client.feature.bookmarks.tasks

import com.dortano.client.feature.bookmarks.models.Bookmark
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SetBookmarkTask_InputJsonAdapter(moshi: Moshi) : JsonAdapter<SetBookmarkTask.Input>() {
    /**
     * Index 0 of this table is the "bookmark" key; selectName returns that index on a match and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookmark")

    private val bookmarkAdapter: JsonAdapter<Bookmark> = moshi.adapter(Bookmark::class.java, emptySet<Annotation>(),
            "bookmark")

    override fun fromJson(reader: JsonReader): SetBookmarkTask.Input {
        var bookmark: Bookmark? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // bookmark
                    val bookmark_ = bookmarkAdapter.fromJson(reader)
                    if (bookmark_ == null) throw Util.unexpectedNull("bookmark", "bookmark", reader).also {
                        throw it }
                    bookmark = bookmark_
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, bookmark is still null and a missing-property error is
        // thrown; a repeated key keeps the last value read.
        return SetBookmarkTask.Input(bookmark = bookmark ?:
                throw Util.missingProperty("bookmark", "bookmark", reader).also { throw it })
    }

    override fun toJson(writer: JsonWriter, value_: SetBookmarkTask.Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmark")
        bookmarkAdapter.toJson(writer, value_.bookmark)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the result: 21 characters for the prefix, 21 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SetBookmarkTask.Input").append(')')
    }
}
