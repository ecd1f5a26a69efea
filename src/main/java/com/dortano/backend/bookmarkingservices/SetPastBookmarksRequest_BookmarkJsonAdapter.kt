/*
 * Converts one SetPastBookmarksRequest.Bookmark to and from a JSON object with three required
 * keys, each passed through its own adapter resolved from the Moshi instance at construction.
 * Reading gathers values into nullable locals and builds the bookmark only when all three were
 * seen with non-null values. Writing emits the keys in a fixed order.
 */
package com.dortano.backend.bookmarkingservices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.Instant

class SetPastBookmarksRequest_BookmarkJsonAdapter(moshi: Moshi)
    : JsonAdapter<SetPastBookmarksRequest.Bookmark>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "streamPositionSeconds", "timestamp", "providerVariantId"
    )

    /**
     * javaPrimitiveType is non-null for Long, so the !! cannot throw here.
     */
    private val streamPositionSecondsAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "streamPositionSeconds")

    /**
     * The Moshi instance must be able to supply an Instant adapter, since Moshi has none built in;
     * otherwise constructing this adapter fails.
     */
    private val timestampAdapter: JsonAdapter<Instant> =
        moshi.adapter(Instant::class.java, emptySet(), "timestamp")

    private val providerVariantIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "providerVariantId")

    /**
     * Capacity 54 is the exact built length: 21 for the prefix, 32 for the nested class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SetPastBookmarksRequest.Bookmark").append(')')
    }

    override fun fromJson(reader: JsonReader): SetPastBookmarksRequest.Bookmark {
        var streamPositionSeconds: Long? = null
        var timestamp: Instant? = null
        var providerVariantId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 to 2 follow the options order. An unknown key yields -1 and is skipped,
            // and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> streamPositionSeconds = streamPositionSecondsAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("streamPositionSeconds",
                        "streamPositionSeconds", reader)
                1 -> timestamp = timestampAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("timestamp",
                        "timestamp", reader)
                2 -> providerVariantId = providerVariantIdAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("providerVariantId",
                        "providerVariantId", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each required field is checked in turn. For example, an object holding only timestamp
        // and providerVariantId fails on streamPositionSeconds as a missing property, not as an
        // unexpected null.
        return SetPastBookmarksRequest.Bookmark(
            streamPositionSeconds = streamPositionSeconds ?:
            throw MoshiUtil.missingProperty("streamPositionSeconds",
                "streamPositionSeconds", reader),
            timestamp = timestamp ?: throw MoshiUtil.missingProperty("timestamp",
                "timestamp",
                reader),
            providerVariantId = providerVariantId ?: throw MoshiUtil.missingProperty(
                "providerVariantId", "providerVariantId", reader
            )
        )
    }

    /**
     * A null bookmark throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SetPastBookmarksRequest.Bookmark?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("streamPositionSeconds")
        streamPositionSecondsAdapter.toJson(writer, value.streamPositionSeconds)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.name("providerVariantId")
        providerVariantIdAdapter.toJson(writer, value.providerVariantId)
        writer.endObject()
    }
}
