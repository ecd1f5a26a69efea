/*
 * Reads and writes ActionClickAnalyticsDto as a JSON object with the keys "actionName" and "data".
 * Reading loops over the keys, matching them by index against a prebuilt options table, collects
 * both values, and only then builds the object. Writing emits the two keys in that order.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as MoshiUtil

class ActionClickAnalyticsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ActionClickAnalyticsDto>() {
    /**
     * The index order here sets the when branches in fromJson: 0 is "actionName" and 1 is "data".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actionName", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "action")
    private val mapAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): ActionClickAnalyticsDto {
        var action: String? = null
        var data: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 without consuming an unknown name, so that branch must skip
            // the name before its value.
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws at once; a repeated key keeps its
                // last value.
                0 -> action = stringAdapter.fromJson(reader)
                   ?: throw MoshiUtil.unexpectedNull("action", "actionName", reader)
                1 -> data = mapAdapter.fromJson(reader)
                   ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, which throws a missing-property
        // error naming the JSON key; for example {"actionName":"tap"} fails on "data".
        return ActionClickAnalyticsDto(
                action = action ?: throw MoshiUtil.missingProperty("action", "actionName", reader),
                data = data ?: throw MoshiUtil.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ActionClickAnalyticsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionName")
        stringAdapter.toJson(writer, value_.action)
        writer.name("data")
        mapAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ActionClickAnalyticsDto" + ")"
}
