/*
 * Reads and writes ImmersiveHighlightsUrls as a JSON object with a required string url and a
 * required string list fallbackUrls. Each field has its own delegate adapter from the Moshi
 * instance. Fields gather into nullable locals while the object is read, and are then checked for
 * presence before the instance is built.
 */
package com.selnelix.domain.immersivehighlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class ImmersiveHighlightsUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<ImmersiveHighlightsUrls>() {
    /**
     * The option positions give selectName its results: 0 for url, 1 for fallbackUrls, and -1 for
     * unknown keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "fallbackUrls",
    )

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url",
    )

    /**
     * A parameterized List<String> type is needed here, since a raw List class would lose the
     * element type.
     */
    private val fallbackUrlsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "fallbackUrls",
        )

    /**
     * 45 is just the initial capacity of the builder for this debug label.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("ImmersiveHighlightsUrls")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ImmersiveHighlightsUrls {
        var _reader = reader
        _reader.beginObject()
        var url: String? = null
        var fallbackUrls: List<String>? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A null url in JSON throws at once, so the field cannot end up null.
                0 -> url = urlAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                    "url",
                    "url",
                    _reader,
                )
                // A null list is rejected, but an empty array is accepted and gives an empty
                // fallback list.
                1 -> fallbackUrls = fallbackUrlsAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                    "fallbackUrls",
                    "fallbackUrls",
                    _reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A key that never appeared leaves its local null, and this throws a missing-property
        // error naming that key.
        return ImmersiveHighlightsUrls(
            url = url ?: throw MoshiUtil.missingProperty("url", "url", _reader),
            fallbackUrls = fallbackUrls ?: throw MoshiUtil.missingProperty("fallbackUrls", "fallbackUrls", _reader),
        )
    }

    /**
     * Always writes both keys, url and then fallbackUrls, with the list written in full even when
     * empty.
     */
    override fun toJson(writer: JsonWriter, value: ImmersiveHighlightsUrls?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("fallbackUrls")
        fallbackUrlsAdapter.toJson(writer, value.fallbackUrls)
        writer.endObject()
    }
}
