/*
 * Reads and writes a TemplateWidget.CTA as a JSON object with the keys action, label, analytics,
 * style and infoText. fromJson fills one local per key and builds the CTA once the object ends,
 * requiring only action. toJson writes all five keys back under the same names.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class TemplateWidget_CTAJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateWidget.CTA>() {

    /**
     * Indexes 0 to 4 must stay aligned with the when branches in fromJson. "label" fills labelKey,
     * "analytics" fills ctaClickAnalytics and "style" fills ctaStyle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action",
            "label",
            "analytics",
            "style",
            "infoText")

    private val actionAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "action")

    /**
     * Nullable String adapter shared by labelKey and infoText.
     */
    private val labelKeyAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "labelKey")

    private val ctaClickAnalyticsAdapter: JsonAdapter<TemplateWidget.CTA.CTAClickAnalytics?> =
            moshi.adapter(TemplateWidget.CTA.CTAClickAnalytics::class.java,
                    emptySet(), "ctaClickAnalytics")

    private val ctaStyleAdapter: JsonAdapter<TemplateWidget.CTA.CTAStyle?> =
            moshi.adapter(TemplateWidget.CTA.CTAStyle::class.java, emptySet(), "ctaStyle")


    /**
     * Every field except action may be missing or null and then stays null; unknown keys are
     * skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): TemplateWidget.CTA {
        var action: String? = null
        var labelKey: String? = null
        var ctaClickAnalytics: TemplateWidget.CTA.CTAClickAnalytics? = null
        var ctaStyle: TemplateWidget.CTA.CTAStyle? = null
        var infoText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // action is required. "action": null throws here at once, while a missing key
                // throws only after the whole object has been read, in the constructor call below.
                0 -> action = actionAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("action", "action", reader)

                1 -> labelKey = labelKeyAdapter.fromJson(reader)

                2 -> ctaClickAnalytics = ctaClickAnalyticsAdapter.fromJson(reader)

                3 -> ctaStyle = ctaStyleAdapter.fromJson(reader)

                4 -> infoText = labelKeyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TemplateWidget.CTA(action ?: throw MoshiUtil.missingProperty("action", "action", reader),
                labelKey,
                ctaClickAnalytics,
                ctaStyle,
                infoText)
    }

    /**
     * Refuses a null CTA, then emits the keys in the same order and with the same names as the
     * options table, so the output parses back.
     */
    override fun toJson(writer: JsonWriter, value_: TemplateWidget.CTA?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)

        writer.name("label")
        labelKeyAdapter.toJson(writer, value_.labelKey)

        writer.name("analytics")
        ctaClickAnalyticsAdapter.toJson(writer, value_.ctaClickAnalytics)

        writer.name("style")
        ctaStyleAdapter.toJson(writer, value_.ctaStyle)

        writer.name("infoText")
        labelKeyAdapter.toJson(writer, value_.infoText)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TemplateWidget.CTA)"
    }
}
