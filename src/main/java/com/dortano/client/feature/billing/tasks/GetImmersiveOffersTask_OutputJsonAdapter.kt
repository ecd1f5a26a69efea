/*
 * Converts GetImmersiveOffersTask.Output to and from JSON with Moshi, handing the single
 * templateWidget value to an adapter obtained once in the constructor. fromJson scans every key,
 * keeps templateWidget, skips the rest and builds Output after the object ends. toJson writes the
 * one key back.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.templatewidget.models.TemplateWidget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetImmersiveOffersTask_OutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetImmersiveOffersTask.Output>() {
    public override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("GetImmersiveOffersTask.Output").append(')')
        }
    private val options: JsonReader.Options = JsonReader.Options.of("templateWidget")

    private val templateWidgetAdapter: JsonAdapter<TemplateWidget> = moshi.adapter(TemplateWidget::class.java,
            emptySet(), "templateWidget")

    override fun fromJson(reader: JsonReader): GetImmersiveOffersTask.Output {
        var templateWidget: TemplateWidget? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once. If the key never appears, the missingProperty
                // check after endObject throws instead; for example, {"other":1} fails there.
                0 -> templateWidget = templateWidgetAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("templateWidget", "templateWidget", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetImmersiveOffersTask.Output(
            templateWidget = templateWidget
                ?: throw MoshiUtil.missingProperty("templateWidget", "templateWidget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetImmersiveOffersTask.Output?) {
        // Passing null throws, so callers that need null support wrap this adapter with
        // nullSafe(), as the message says.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("templateWidget")
        templateWidgetAdapter.toJson(writer, value_.templateWidget)
        writer.endObject()
    }
}
