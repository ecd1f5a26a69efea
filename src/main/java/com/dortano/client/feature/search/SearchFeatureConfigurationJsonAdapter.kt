/*
 * Maps SearchFeatureConfiguration to and from JSON with four keys. Both endpoints share one string
 * adapter, the limit uses an int adapter and the timeouts use a list-of-Long adapter, and all
 * three come from Moshi once, at construction. fromJson gathers values into nullable locals while
 * walking the object, then checks after the closing brace that the three required values were
 * present. toJson writes all four keys in a fixed order.
 */
package com.dortano.client.feature.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class SearchFeatureConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFeatureConfiguration>() {
    /**
     * The order of these names sets the indices 0 to 3 that selectName returns in fromJson, so
     * reordering them means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "searchEndpoint",
        "atomNodeEndpoint",
        "searchResultsLimit",
        "requestTimeouts",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "searchEndpoint")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "searchResultsLimit")
    /**
     * Long::class.javaObjectType gives the boxed Long element type, because a List cannot hold
     * primitive longs; Types builds the List<Long> type that is looked up.
     */
    private val requestTimeoutsAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Long::class.javaObjectType,
        ),
        emptySet(),
        "requestTimeouts",
    )

    override fun fromJson(reader: JsonReader): SearchFeatureConfiguration {
        var searchEndpoint: String? = null
        var atomNodeEndpoint: String? = null
        // This is an Int? so that "not seen yet" stays distinct from a real value such as 0.
        var searchResultsLimit: Int? = null
        var requestTimeouts: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> searchEndpoint = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("searchEndpoint", "searchEndpoint", reader)
                1 -> atomNodeEndpoint = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("atomNodeEndpoint", "atomNodeEndpoint", reader)
                2 -> searchResultsLimit = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("searchResultsLimit", "searchResultsLimit", reader)
                // No null check follows, so whatever the adapter returns is stored, and an absent
                // key leaves the value null without an error.
                3 -> requestTimeouts = requestTimeoutsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in written order, so the first absent required key is the
        // one reported; for example, {"searchEndpoint":"a","searchResultsLimit":5} fails on
        // atomNodeEndpoint.
        return SearchFeatureConfiguration(
            searchEndpoint = searchEndpoint ?: throw MoshiUtil.missingProperty(
                "searchEndpoint",
                "searchEndpoint",
                reader,
            ),
            atomNodeEndpoint = atomNodeEndpoint ?: throw MoshiUtil.missingProperty(
                "atomNodeEndpoint",
                "atomNodeEndpoint",
                reader,
            ),
            searchResultsLimit = searchResultsLimit ?: throw MoshiUtil.missingProperty(
                "searchResultsLimit",
                "searchResultsLimit",
                reader,
            ),
            requestTimeouts = requestTimeouts,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: SearchFeatureConfiguration?) {
        // Only a null top-level value is rejected here; as the message says, callers needing
        // nullable output wrap the adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchEndpoint")
        stringAdapter.toJson(writer, value.searchEndpoint)
        writer.name("atomNodeEndpoint")
        stringAdapter.toJson(writer, value.atomNodeEndpoint)
        writer.name("searchResultsLimit")
        intAdapter.toJson(writer, value.searchResultsLimit)
        writer.name("requestTimeouts")
        requestTimeoutsAdapter.toJson(writer, value.requestTimeouts)
        writer.endObject()
    }

    /**
     * The capacity of 48 equals 21 + 26 + 1, the length of the built string.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SearchFeatureConfiguration").append(')')
    }
}
