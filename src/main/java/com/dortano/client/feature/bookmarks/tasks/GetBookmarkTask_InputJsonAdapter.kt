/*
 * Reads and writes the request body {"providerVariantId": ...} for fetching a single bookmark.
 * fromJson scans the object for that one key, discards every other key together with its value,
 * and builds the Input only after the closing brace. toJson writes exactly that one key. The
 * string adapter is looked up once, when the adapter is constructed, and is reused on every call.
 */
package com.dortano.client.feature.bookmarks.tasks

import com.dortano.client.feature.bookmarks.tasks.GetBookmarkTask.Input
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetBookmarkTask_InputJsonAdapter(moshi: Moshi) : JsonAdapter<Input>() {
    private val options: JsonReader.Options = JsonReader.Options.of("providerVariantId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "providerVariantId")

    override fun fromJson(reader: JsonReader): Input? {
        reader.beginObject()
        var providerVariantId: String? = null
        while (reader.hasNext()) {
            // Only index 0 exists, so any other key returns -1 and is skipped along with its
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> providerVariantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerVariantId", "providerVariantId", reader)
            }
        }
        reader.endObject()
        // A JSON null throws inside the loop and an absent key throws here, so an empty object {}
        // always fails.
        return Input(providerVariantId = providerVariantId ?: throw Util.missingProperty("providerVariantId", "providerVariantId", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value_.providerVariantId)
        writer.endObject()
    }

    override fun toString() = 43.let {
        val result = StringBuilder(it)
        result.append("GeneratedJsonAdapter").append('(').append("GetBookmarkTask.Input").append(')').toString()
    }
}
