/*
 * Reads and writes CtaClickAnalyticsDto as a JSON object with two required keys: "actionName" for
 * the action property and "data" for a string-to-string map. fromJson fails on either an explicit
 * null or an absent key, so every value it returns has both properties set. toJson writes both
 * keys back under the same JSON names.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [CtaClickAnalyticsDto].
 */
internal class CtaClickAnalyticsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CtaClickAnalyticsDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("actionName", "data")

    private val actionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

    private val dataAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java,
        ),
        emptySet(),
        "data",
    )

    override fun fromJson(reader: JsonReader): CtaClickAnalyticsDto {
        var action: String? = null
        var data: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for "actionName" fails at once through
                    // Util.unexpectedNull, reporting property "action". An absent key is caught
                    // only after the loop.
                    action = this.actionAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "actionName", reader)
                    }
                }
                1 -> {
                    data = this.dataAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported by Util.missingProperty after the whole object is consumed. For
        // example, {"data":{}} fails here for action, while {"actionName":"x","data":{}} yields an
        // empty data map.
        return CtaClickAnalyticsDto(
            action = action ?: throw Util.missingProperty("action", "actionName", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CtaClickAnalyticsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionName")
        this.actionAdapter.toJson(writer, value_.action)
        writer.name("data")
        this.dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CtaClickAnalyticsDto").append(')')
    }
}
