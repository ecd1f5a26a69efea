/*
 * Converts a Bookmark to and from a JSON object with the keys providerVariantId, streamPosition
 * and timestamp, so the JSON name streamPosition maps to streamPositionInSeconds. fromJson reads
 * the object in one pass, holds each value in a local and builds the Bookmark only after the
 * object closes, so all three keys must be present with non-null values. toJson writes the three
 * keys in that same fixed order.
 */
package com.dortano.client.feature.bookmarks.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

internal class BookmarkJsonAdapter(moshi: Moshi) : JsonAdapter<Bookmark>() {
    /**
     * The position of each name here is the case number that selectName returns below: 0 for
     * providerVariantId, 1 for streamPosition and 2 for timestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("providerVariantId", "streamPosition", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "providerVariantId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "streamPositionInSeconds")

    /**
     * This lookup runs once, when the adapter is constructed, so the Moshi instance must already
     * be able to supply an adapter for Instant.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): Bookmark? {
        reader.beginObject()
        var providerVariantId: String? = null
        var streamPositionInSeconds: Long? = null
        var timestamp: Instant? = null
        while (reader.hasNext()) {
            // A key that is not in options returns -1, and the key is skipped with its value; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> providerVariantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerVariantId", "providerVariantId", reader)
                1 -> streamPositionInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamPositionInSeconds", "streamPosition", reader)
                2 -> timestamp = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
            }
        }
        reader.endObject()
        // An explicit JSON null fails inside the loop, while an absent key fails only here; for
        // example {"providerVariantId":"a","streamPosition":5} reaches this line and throws for
        // timestamp.
        return Bookmark(providerVariantId = providerVariantId ?: throw Util.missingProperty("providerVariantId", "providerVariantId", reader), streamPositionInSeconds = streamPositionInSeconds ?: throw Util.missingProperty("streamPositionInSeconds", "streamPosition", reader), timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Bookmark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value_.providerVariantId)
        writer.name("streamPosition")
        longAdapter.toJson(writer, value_.streamPositionInSeconds)
        writer.name("timestamp")
        instantAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * "GeneratedJsonAdapter(Bookmark)" has 30 characters, so the initial capacity of 30 fits the
     * label exactly.
     */
    override fun toString() = 30.let {
        val result = StringBuilder(it)
        result.append("GeneratedJsonAdapter").append('(').append("Bookmark").append(')').toString()
    }
}
