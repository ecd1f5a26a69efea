/*
 * Maps a TemplateWidget.ImmersiveVideo to and from a JSON object with two required strings,
 * portrait and landscape. fromJson reads both into nullable locals and then calls the constructor;
 * toJson writes them back in the same order. There are no defaulted parameters, so no bitmask or
 * reflective constructor is involved.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class TemplateWidget_ImmersiveVideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemplateWidget.ImmersiveVideo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    /**
     * One non-null adapter for both keys; a JSON null is not accepted for either.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "portrait")

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(")
            append("TemplateWidget.ImmersiveVideo")
            append(')')
        }

    override fun fromJson(reader: JsonReader): TemplateWidget.ImmersiveVideo {
        var portrait: String? = null
        var landscape: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value fails here with unexpectedNull, which names both
                // the property and the JSON key.
                0 ->
                    portrait =
                        stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "portrait",
                            "portrait",
                            reader,
                        )
                1 ->
                    landscape =
                        stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "landscape",
                            "landscape",
                            reader,
                        )

                -1 -> {
                    // Other keys are skipped along with their values, and a repeated known key
                    // keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null, so construction fails with missingProperty; for
        // example, {"portrait":"a"} fails on landscape.
        return TemplateWidget.ImmersiveVideo(
            portrait = portrait ?: throw MoshiUtil.missingProperty("portrait", "portrait", reader),
            landscape = landscape ?: throw MoshiUtil.missingProperty("landscape", "landscape", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TemplateWidget.ImmersiveVideo?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("portrait")
        stringAdapter.toJson(writer, value_.portrait)

        writer.name("landscape")
        stringAdapter.toJson(writer, value_.landscape)

        writer.endObject()
    }
}
