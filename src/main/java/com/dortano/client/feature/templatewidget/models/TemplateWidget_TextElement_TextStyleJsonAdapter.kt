/*
 * Converts TemplateWidget.TextElement.TextStyle to and from a JSON object holding only
 * "textColor". Unlike the TextElement label, textColor is never null-checked, so an absent key and
 * a JSON null both yield a style whose textColor is null.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TemplateWidget_TextElement_TextStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateWidget.TextElement.TextStyle>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("textColor")

    private val textColorAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "textColor"
        )

    override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(")
                .append("TemplateWidget.TextElement.TextStyle")
                .append(')')
        }

    override fun fromJson(reader: JsonReader): TemplateWidget.TextElement.TextStyle {
        var textColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> textColor = textColorAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is still unread after selectName, so it is skipped first;
                    // for example {"a":1,"textColor":"x"} ends with textColor "x".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TemplateWidget.TextElement.TextStyle(
            textColor = textColor
        )
    }

    override fun toJson(writer: JsonWriter, value_: TemplateWidget.TextElement.TextStyle?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("textColor")
        textColorAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }
}
