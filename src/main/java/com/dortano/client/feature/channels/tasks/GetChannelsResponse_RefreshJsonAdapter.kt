/*
 * Converts a refresh object, holding an integer seconds count and a string href, to and from JSON.
 * fromJson scans keys against a fixed option list and skips unknown ones. It rejects an explicit
 * null for either field and fails if either field is absent when the object ends. toJson emits
 * both fields in a fixed order. Each field type has its own delegate adapter, taken from the Moshi
 * instance at construction.
 */
package com.dortano.client.feature.channels.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * [JsonAdapter] for [GetChannelsResponse.Refresh].
 */
public class GetChannelsResponse_RefreshJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetChannelsResponse.Refresh>() {
    /**
     * Index 0 maps to nextRefreshSeconds and 1 maps to href in the when below, so reordering this
     * list would swap them.
     */
    private val options = JsonReader.Options.of("nextRefreshSeconds", "href")

    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(),
        "nextRefreshSeconds"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "href"
    )

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): GetChannelsResponse.Refresh {
        // Both start as null to mark them absent; if a key repeats, the last value is kept.
        var nextRefreshSeconds: Int? = null
        var href: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nextRefreshSeconds = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "nextRefreshSeconds", "nextRefreshSeconds", reader
                )
                1 -> href = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "href", "href", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The reader is passed so the error can report its path; if only href is present,
        // nextRefreshSeconds is the one reported missing.
        return GetChannelsResponse.Refresh(
            nextRefreshSeconds = nextRefreshSeconds ?: throw MoshiUtil.missingProperty(
                "nextRefreshSeconds", "nextRefreshSeconds", reader
            ),
            href = href ?: throw MoshiUtil.missingProperty("href", "href", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetChannelsResponse.Refresh?) {
        // Null is rejected rather than written, so callers that need to write null must wrap the
        // adapter in nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextRefreshSeconds")
        intAdapter.toJson(writer, value_.nextRefreshSeconds)
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }

    /**
     * 49 matches the result length: 21 for the prefix, 27 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GetChannelsResponse.Refresh").append(')')
    }
}
