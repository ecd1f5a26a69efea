/*
 * Converts between a JSON object and GetRoadblockOffersTask.Output, whose only property is a
 * required templateWidget. Reading matches each key against a prebuilt options table, hands the
 * matching value to a TemplateWidget adapter obtained from Moshi, and skips every other key.
 * Writing emits that one key through the same adapter. A null widget or a null Output is rejected
 * in both directions.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.templatewidget.models.TemplateWidget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class GetRoadblockOffersTask_OutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRoadblockOffersTask.Output>() {
    /**
     * Index 0 stands for "templateWidget"; selectName returns -1 for any other key, which the loop
     * treats as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("templateWidget")

    /**
     * The delegate adapter is looked up once, with no qualifier annotations, and is reused for
     * every read and write.
     */
    private val templateWidgetAdapter: JsonAdapter<TemplateWidget> =
        moshi.adapter(TemplateWidget::class.java, emptySet(), "templateWidget")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("GetRoadblockOffersTask.Output").append(')')
    }

    override fun fromJson(reader: JsonReader): GetRoadblockOffersTask.Output {
        var templateWidget: TemplateWidget? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    templateWidget = templateWidgetAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull, so a null value and an
                    // absent key raise different errors.
                    if (templateWidget == null) {
                        throw MoshiUtil.unexpectedNull("templateWidget",
                                "templateWidget", reader)
                    }
                }
                -1 -> {
                    // The unknown key and its whole value are both consumed, so the next hasNext
                    // call lands on the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the variable is still null and missingProperty is thrown; a
        // repeated key keeps its last value.
        return GetRoadblockOffersTask.Output(
            templateWidget = templateWidget ?: throw MoshiUtil.missingProperty("templateWidget",
                    "templateWidget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRoadblockOffersTask.Output?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("templateWidget")
        templateWidgetAdapter.toJson(writer, value_.templateWidget)
        writer.endObject()
    }
}
