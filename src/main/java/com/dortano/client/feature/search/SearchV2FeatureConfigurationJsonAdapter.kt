/*
 * Reads and writes SearchV2FeatureConfiguration as a JSON object with a required "searchEndpoint"
 * string and an optional "requestTimeouts" list of longs. fromJson stores known keys into locals
 * as it walks the object and skips the rest. It checks for the endpoint only once the object is
 * closed. toJson writes both keys in that order.
 */
package com.dortano.client.feature.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class SearchV2FeatureConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<SearchV2FeatureConfiguration>() {
    /**
     * The branch indices 0 and 1 in fromJson follow the order of these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "searchEndpoint",
        "requestTimeouts",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "searchEndpoint")
    /**
     * The element type is the boxed Long from javaObjectType, since list elements cannot be
     * primitives.
     */
    private val requestTimeoutsAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Long::class.javaObjectType,
        ),
        emptySet(),
        "requestTimeouts",
    )

    override fun fromJson(reader: JsonReader): SearchV2FeatureConfiguration {
        var searchEndpoint: String? = null
        var requestTimeouts: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> searchEndpoint = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("searchEndpoint", "searchEndpoint", reader)
                // Unlike the endpoint, this value has no null or presence check, so an absent key
                // leaves it null.
                1 -> requestTimeouts = requestTimeoutsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"requestTimeouts":[1000]} is read fully and then throws missingProperty
        // for searchEndpoint.
        return SearchV2FeatureConfiguration(
            searchEndpoint = searchEndpoint ?: throw MoshiUtil.missingProperty(
                "searchEndpoint",
                "searchEndpoint",
                reader,
            ),
            requestTimeouts = requestTimeouts,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: SearchV2FeatureConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchEndpoint")
        stringAdapter.toJson(writer, value.searchEndpoint)
        writer.name("requestTimeouts")
        requestTimeoutsAdapter.toJson(writer, value.requestTimeouts)
        writer.endObject()
    }

    /**
     * The capacity of 50 equals 21 + 28 + 1, the length of the built string.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SearchV2FeatureConfiguration").append(')')
    }
}
