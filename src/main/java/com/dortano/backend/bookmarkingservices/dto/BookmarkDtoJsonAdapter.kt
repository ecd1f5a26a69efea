/*
 * Reads and writes BookmarkDto as a JSON object with three named keys, each of which must be
 * present and non-null. Three field adapters are built once from the Moshi instance passed in and
 * do the per-value work. fromJson collects values into nullable locals while it scans keys, then
 * builds the DTO only after the object is closed. toJson writes the three keys in a fixed order.
 */
package com.dortano.backend.bookmarkingservices.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.Instant

class BookmarkDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookmarkDto>() {
    /**
     * Key order matters: selectName returns the index into this list, so the when branches 0, 1
     * and 2 must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("providerVariantId",
        "streamPositionSeconds", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "providerVariantId")

    /**
     * Uses the primitive long type, which matches the non-null Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "streamPositionSeconds")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java,
        emptySet(), "timestamp")

    /**
     * Capacity 33 is the exact length of the result: 21 characters for the prefix, 11 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BookmarkDto").append(')')
    }

    override fun fromJson(reader: JsonReader): BookmarkDto {
        var providerVariantId: String? = null
        var streamPositionSeconds: Long? = null
        var timestamp: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one. A JSON null for any
            // known key throws at once instead of waiting for the final check.
            when (reader.selectName(options)) {
                0 -> providerVariantId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "providerVariantId", "providerVariantId", reader)
                1 -> streamPositionSeconds = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "streamPositionSeconds", "streamPositionSeconds", reader)
                2 -> timestamp = instantAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "timestamp", "timestamp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so the name must be
                    // skipped before its value, whatever shape that value has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the three keys is absent, a missing-property error is raised here, after the
        // reader has already consumed the closing brace.
        return BookmarkDto(
            providerVariantId = providerVariantId ?: throw MoshiUtil.missingProperty("providerVariantId",
                "providerVariantId", reader),
            streamPositionSeconds = streamPositionSeconds ?: throw MoshiUtil.missingProperty(
                "streamPositionSeconds", "streamPositionSeconds", reader),
            timestamp = timestamp ?: throw MoshiUtil.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookmarkDto?) {
        if (value_ == null) {
            // A null DTO is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value_.providerVariantId)
        writer.name("streamPositionSeconds")
        longAdapter.toJson(writer, value_.streamPositionSeconds)
        writer.name("timestamp")
        instantAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
