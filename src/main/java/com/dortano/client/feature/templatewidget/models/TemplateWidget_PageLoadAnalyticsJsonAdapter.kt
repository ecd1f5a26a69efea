/*
 * Converts TemplateWidget.PageLoadAnalytics to and from JSON, where the JSON key stateName holds
 * the state property and data holds a string-to-string map. fromJson fills both from the object
 * and requires each to be present and non-null. toJson writes stateName first, then data. Error
 * messages name the property (state, data_) alongside the JSON key.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class TemplateWidget_PageLoadAnalyticsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemplateWidget.PageLoadAnalytics>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("stateName", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "state")

    /**
     * Adapter for the data object, requested from Moshi as a parameterized Map<String, String>
     * type so that keys and values are read as strings.
     */
    private val dataAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "data",
        )

    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(")
            append("TemplateWidget.PageLoadAnalytics")
            append(')')
        }

    override fun fromJson(reader: JsonReader): TemplateWidget.PageLoadAnalytics {
        var state: String? = null
        var data: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the stateName key; its value goes into state, and a JSON null fails
                // with an error naming both.
                0 ->
                    state =
                        stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "state",
                            "stateName",
                            reader,
                        )
                // A null data object is refused as well; an empty object {} is accepted and gives
                // an empty map.
                1 -> data =
                    (
                        dataAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are required: an object missing either fails with missingProperty instead of
        // building the model.
        return TemplateWidget.PageLoadAnalytics(
            state = state ?: throw MoshiUtil.missingProperty("state", "stateName", reader),
            data = data ?: throw MoshiUtil.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TemplateWidget.PageLoadAnalytics?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("stateName")
        stringAdapter.toJson(writer, value_.state)

        writer.name("data")
        dataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
