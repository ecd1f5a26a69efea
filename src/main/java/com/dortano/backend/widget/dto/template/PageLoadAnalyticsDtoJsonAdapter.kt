/*
 * Serializes PageLoadAnalyticsDto as an object whose stateName key maps to the state property and
 * whose data key holds a string-to-string map. fromJson accepts keys in any order, skips unknown
 * ones and requires both. toJson writes stateName and then data. Neither field has a default, so
 * the constructor is called directly.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class PageLoadAnalyticsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageLoadAnalyticsDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("stateName", "data")
    private val stateAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "state")
    /**
     * Built for the full parameterized type, so map entries are read and written as strings.
     */
    private val dataAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "data"
        )

    override fun fromJson(reader: JsonReader): PageLoadAnalyticsDto {
        var state: String? = null
        var data: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Errors name the Kotlin property first and the JSON key second, so a null
                // stateName reports property state.
                0 -> state = stateAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "state",
                    "stateName",
                    reader
                )
                1 -> data = dataAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
            }
        }
        reader.endObject()
        // Missing keys throw only here, after the whole object has been consumed.
        return PageLoadAnalyticsDto(
            state = state ?: throw MoshiUtil.missingProperty("state", "stateName", reader),
            data = data ?: throw MoshiUtil.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PageLoadAnalyticsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stateName")
        stateAdapter.toJson(writer, value.state)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 42 equals the final length: 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PageLoadAnalyticsDto").append(')')
    }
}
