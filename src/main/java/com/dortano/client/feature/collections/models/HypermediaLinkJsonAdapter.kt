/*
 * Reads and writes HypermediaLink JSON objects with Moshi, delegating each field to a String or
 * HttpMethods adapter obtained once in the constructor. fromJson takes fields in any order, skips
 * unknown names, then builds the object, failing when a field is null or missing; toJson writes
 * href then type.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.dortano.backend.sections.dto.HttpMethods

class HypermediaLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HypermediaLink>() {
    /**
     * selectName returns 0 for "href", 1 for "type" and -1 for any other name, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "type")

    private val hrefAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "href")

    private val typeAdapter: JsonAdapter<HttpMethods> =
            moshi.adapter<HttpMethods>(HttpMethods::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): HypermediaLink {
        reader.beginObject()
        var href: String? = null
        var type: HttpMethods? = null
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> href = hrefAdapter.fromJson(reader) ?: throw unexpectedNull("href", "href",
                    reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so an object lacking "type" fails here, not
        // inside the loop.
        return HypermediaLink(
            href = href ?: throw missingProperty("href", "href", reader),
            type = type ?: throw missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HypermediaLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        hrefAdapter.toJson(writer, value_.href)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HypermediaLink").append(')')
    }
}
