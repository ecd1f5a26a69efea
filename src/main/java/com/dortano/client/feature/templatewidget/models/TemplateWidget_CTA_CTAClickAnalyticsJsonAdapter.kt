/*
 * Converts TemplateWidget.CTA.CTAClickAnalytics to and from a JSON object that holds an action
 * name and a map of string data. Both fields are required, so fromJson fails on a null or missing
 * entry. toJson writes them under the same keys it reads.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class TemplateWidget_CTA_CTAClickAnalyticsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateWidget.CTA.CTAClickAnalytics>() {
    /**
     * The action property is read from and written to the key "actionName", and indexes 0 and 1
     * match the branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("actionName", "data")

    private val actionAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "action")

    /**
     * String-to-String map. An empty JSON object gives an empty map, which is accepted; only null
     * or absence fails.
     */
    private val dataAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(
                    Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
                    emptySet(),
                    "data"
            )

    override fun fromJson(reader: JsonReader): TemplateWidget.CTA.CTAClickAnalytics {
        var action: String? = null
        var data: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails here, and the message names both the property and its
                // JSON key.
                0 -> action = actionAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("action", "actionName", reader)

                1 -> data = dataAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        // Absent keys are caught only now, after endObject, so when both are missing the error
        // reports action, because it is checked before data.
        return TemplateWidget.CTA.CTAClickAnalytics(action ?: throw MoshiUtil.missingProperty("action", "actionName", reader),
                data ?: throw MoshiUtil.missingProperty("data_", "data", reader))
    }

    /**
     * A null value is refused, so optional analytics must be written through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TemplateWidget.CTA.CTAClickAnalytics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionName")
        actionAdapter.toJson(writer, value_.action)

        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TemplateWidget.CTA.CTAClickAnalytics)"
    }
}
