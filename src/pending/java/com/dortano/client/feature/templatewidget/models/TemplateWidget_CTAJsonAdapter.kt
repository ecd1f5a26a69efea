package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.MoshiUtil

/**
 * action is the only required property; the other four are nullable and stay null when their key
 * is absent.
 */
internal class TemplateWidget_CTAJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateWidget.CTA>() {

    /**
     * Positions here are the branch numbers in fromJson; labelKey, ctaClickAnalytics and ctaStyle
     * travel as "label", "analytics" and "style".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action",
            "label",
            "analytics",
            "style",
            "infoText")

    private val actionAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "action")

    private val labelKeyAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "labelKey")

    private val ctaClickAnalyticsAdapter: JsonAdapter<TemplateWidget.CTA.CTAClickAnalytics?> =
            moshi.adapter(TemplateWidget.CTA.CTAClickAnalytics::class.java,
                    emptySet(), "ctaClickAnalytics")

    private val ctaStyleAdapter: JsonAdapter<TemplateWidget.CTA.CTAStyle?> =
            moshi.adapter(TemplateWidget.CTA.CTAStyle::class.java, emptySet(), "ctaStyle")


    override fun fromJson(reader: JsonReader): TemplateWidget.CTA {
        var action: String? = null
        var labelKey: String? = null
        var ctaClickAnalytics: TemplateWidget.CTA.CTAClickAnalytics? = null
        var ctaStyle: TemplateWidget.CTA.CTAStyle? = null
        var infoText: String? = null
        reader.c()
        while (reader.r()) {
            when (reader.X0(options)) {
                -1 -> {
                    reader.b1()
                    reader.c1()
                }

                // An explicit null for action fails here; an absent action fails only after the
                // whole object is read, at construction.
                0 -> action = actionAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("action", "action", reader)

                1 -> labelKey = labelKeyAdapter.fromJson(reader)

                2 -> ctaClickAnalytics = ctaClickAnalyticsAdapter.fromJson(reader)

                3 -> ctaStyle = ctaStyleAdapter.fromJson(reader)

                // infoText shares the String adapter built for labelKey, which is read from
                // "label".
                4 -> infoText = labelKeyAdapter.fromJson(reader)
            }
        }
        reader.m()
        return TemplateWidget.CTA(action ?: throw MoshiUtil.missingProperty("action", "action", reader),
                labelKey,
                ctaClickAnalytics,
                ctaStyle,
                infoText)
    }

    override fun toJson(writer: JsonWriter, value_: TemplateWidget.CTA?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.k()
        writer.N0("action")
        actionAdapter.toJson(writer, value_.action)

        writer.N0("label")
        labelKeyAdapter.toJson(writer, value_.labelKey)

        writer.N0("analytics")
        ctaClickAnalyticsAdapter.toJson(writer, value_.ctaClickAnalytics)

        writer.N0("style")
        ctaStyleAdapter.toJson(writer, value_.ctaStyle)

        writer.N0("infoText")
        labelKeyAdapter.toJson(writer, value_.infoText)
        writer.t()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TemplateWidget.CTA)"
    }
}
