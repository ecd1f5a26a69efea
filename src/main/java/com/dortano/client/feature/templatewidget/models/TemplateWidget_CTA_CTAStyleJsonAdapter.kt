/*
 * Reads and writes the three-string style object of a call-to-action, mapping the JSON keys
 * imageUrl, backgroundColor and textColor one to one onto the properties. fromJson walks the
 * object once and sends each known key through the shared options table to one nullable string
 * adapter. toJson writes the same three keys in a fixed order. No property is required, so an
 * empty object yields a style whose values are all null.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TemplateWidget_CTA_CTAStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemplateWidget.CTA.CTAStyle>() {
    /**
     * Index order here drives the when branches in fromJson: 0 is imageUrl, 1 is backgroundColor
     * and 2 is textColor.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("imageUrl", "backgroundColor", "textColor")

    /**
     * One nullable adapter serves all three fields, so a JSON null is accepted and stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(")
            append("TemplateWidget.CTA.CTAStyle")
            append(')')
        }

    override fun fromJson(reader: JsonReader): TemplateWidget.CTA.CTAStyle {
        var imageUrl: String? = null
        var backgroundColor: String? = null
        var textColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps the value read last.
            when (reader.selectName(options)) {
                0 ->
                    imageUrl = stringAdapter.fromJson(reader)

                1 ->
                    backgroundColor = stringAdapter.fromJson(reader)

                2 ->
                    textColor = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemplateWidget.CTA.CTAStyle(
            imageUrl = imageUrl,
            backgroundColor = backgroundColor,
            textColor = textColor,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TemplateWidget.CTA.CTAStyle?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)

        writer.name("textColor")
        stringAdapter.toJson(writer, value_.textColor)

        writer.endObject()
    }
}
