/*
 * Converts TemplateWidget.Topic to and from a JSON object in which the key "iconText" holds the
 * labelKey property and "iconImage" holds iconImage. Both are required: fromJson rejects a JSON
 * null immediately and a missing key after endObject. toJson writes the same two keys in the same
 * order, so its output reads back into an equal Topic.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class TemplateWidget_TopicJsonAdapter(moshi: Moshi) :
    JsonAdapter<TemplateWidget.Topic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iconText", "iconImage")

    /**
     * This single String adapter is shared by both properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "labelKey"
    )

    override fun fromJson(reader: JsonReader): TemplateWidget.Topic {
        var labelKey: String? = null
        var iconImage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> labelKey =
                    stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("labelKey", "iconText", reader)
                1 -> iconImage =
                    stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("iconImage", "iconImage", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemplateWidget.Topic(
            labelKey = labelKey ?: throw MoshiUtil.missingProperty("labelKey", "iconText", reader),
            iconImage = iconImage ?: throw MoshiUtil.missingProperty("iconImage", "iconImage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TemplateWidget.Topic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconText")
        stringAdapter.toJson(writer, value_.labelKey)
        writer.name("iconImage")
        stringAdapter.toJson(writer, value_.iconImage)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("TemplateWidget.Topic")
                .append(')')
        }
}
