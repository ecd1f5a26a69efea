/*
 * Converts a TemplateWidget.TextElement to and from a JSON object with the keys "label" and
 * "style". The label goes through a String adapter and the style through a TextStyle adapter, both
 * taken from the given Moshi. fromJson reads the keys in any order into locals and builds the
 * element only after endObject. toJson always writes both keys, label first.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class TemplateWidget_TextElementJsonAdapter(moshi: Moshi) :
    JsonAdapter<TemplateWidget.TextElement>() {
    /**
     * The index order is what the when branches in fromJson rely on: selectName returns 0 for
     * "label", 1 for "style" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "style")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "label"
    )

    private val textStyleAdapter: JsonAdapter<TemplateWidget.TextElement.TextStyle?> =
        moshi.adapter<TemplateWidget.TextElement.TextStyle?>(
            TemplateWidget.TextElement.TextStyle::class.java,
            emptySet(), "style"
        )

    override fun fromJson(reader: JsonReader): TemplateWidget.TextElement {
        var label: String? = null
        var style: TemplateWidget.TextElement.TextStyle? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once, while an absent key is caught after the loop by
                // missingProperty. A repeated key overwrites the earlier value.
                0 -> label = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("label", "label", reader)

                1 -> style = textStyleAdapter.fromJson(reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value can be.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemplateWidget.TextElement(
            label = label ?: throw MoshiUtil.missingProperty("label", "label", reader),
            style = style
        )
    }

    override fun toJson(writer: JsonWriter, value_: TemplateWidget.TextElement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("style")
        textStyleAdapter.toJson(writer, value_.style)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("TemplateWidget.TextElement")
                .append(')')
        }
}
