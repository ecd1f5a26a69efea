/*
 * Maps CtaDto to and from a JSON object whose keys differ from some property names. "label" holds
 * labelKey, "analytics" holds ctaClickAnalytics and "style" holds ctaStyle, while "action" and
 * "infoText" match their properties. Only action is required; the other four may be absent or
 * null. fromJson collects values in locals and builds CtaDto after the object ends. toJson writes
 * the five keys under the same JSON names that fromJson reads.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [CtaDto].
 */
internal class CtaDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CtaDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "action",
        "label",
        "analytics",
        "style",
        "infoText",
    )

    private val actionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")
    /**
     * This adapter also decodes and encodes infoText, since both are nullable strings. The
     * "labelKey" argument only names the field in error messages.
     */
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "labelKey")
    private val ctaClickAnalyticsAdapter: JsonAdapter<CtaClickAnalyticsDto?> = moshi.adapter<CtaClickAnalyticsDto?>(CtaClickAnalyticsDto::class.java, emptySet(), "ctaClickAnalytics")
    private val ctaStyleAdapter: JsonAdapter<StyleDto?> = moshi.adapter<StyleDto?>(StyleDto::class.java, emptySet(), "ctaStyle")

    override fun fromJson(reader: JsonReader): CtaDto {
        var action: String? = null
        var label: String? = null
        var ctaClickAnalytics: CtaClickAnalyticsDto? = null
        var ctaStyle: StyleDto? = null
        var infoText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for "action" fails here, before any later keys are read. A
                    // missing "action" key fails instead at construction below.
                    action = this.actionAdapter.fromJson(reader)
                    if (action == null) throw Util.unexpectedNull("action", "action", reader)
                }
                1 -> label = this.labelAdapter.fromJson(reader)
                2 -> ctaClickAnalytics = this.ctaClickAnalyticsAdapter.fromJson(reader)
                3 -> ctaStyle = this.ctaStyleAdapter.fromJson(reader)
                4 -> infoText = this.labelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys, such as an unlisted "id", are skipped along with any nested
                    // value, so extra fields in the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CtaDto(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            labelKey = label,
            ctaClickAnalytics = ctaClickAnalytics,
            ctaStyle = ctaStyle,
            infoText = infoText,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CtaDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("action")
        this.actionAdapter.toJson(writer, value_.action)
        writer.name("label")
        this.labelAdapter.toJson(writer, value_.labelKey)
        writer.name("analytics")
        this.ctaClickAnalyticsAdapter.toJson(writer, value_.ctaClickAnalytics)
        writer.name("style")
        this.ctaStyleAdapter.toJson(writer, value_.ctaStyle)
        writer.name("infoText")
        this.labelAdapter.toJson(writer, value_.infoText)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("CtaDto").append(')')
    }
}
