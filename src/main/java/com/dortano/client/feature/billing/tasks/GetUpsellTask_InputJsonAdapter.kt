/*
 * Converts GetUpsellTask.Input to and from a JSON object with the keys "skuData" and "page". Each
 * value goes through a Moshi adapter that is looked up once in the constructor and reused on every
 * call. fromJson accepts the keys in any order and skips unknown keys. It throws when a key holds
 * null or never appears. toJson always writes both keys in a fixed order.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.MappingData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.feature.planpicker.ui.PlanPickerPageName

class GetUpsellTask_InputJsonAdapter(moshi: Moshi) : JsonAdapter<GetUpsellTask.Input>() {
    /**
     * selectName returns the index in this list, 0 for "skuData" and 1 for "page", so reordering
     * these names means changing the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("skuData", "page")

    /**
     * The parameterized List<MappingData> type makes Moshi supply a list adapter that hands each
     * element to its MappingData adapter.
     */
    private val skuDataAdapter: JsonAdapter<List<MappingData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MappingData::class.java),
            emptySet(), "skuData")

    private val pageAdapter: JsonAdapter<PlanPickerPageName> = moshi.adapter<PlanPickerPageName>(PlanPickerPageName::class.java, emptySet(), "page")

    override fun fromJson(reader: JsonReader): GetUpsellTask.Input {
        // Both start null so that, after the loop, a key that never appeared can be told apart
        // from one that did; a repeated key simply overwrites the earlier value.
        var skuData: List<MappingData>? = null
        var page: PlanPickerPageName? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once rather than being treated like an
                // absent key.
                0 -> skuData = skuDataAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("skuData", "skuData", reader)
                1 -> page = pageAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("page", "page", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed, since skipping only the name would leave the value to
                    // be read as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only once the whole object is consumed, so for example {"skuData":
        // []} fails here on the missing "page".
        return GetUpsellTask.Input(
            skuData = skuData ?: throw MoshiUtil.missingProperty("skuData", "skuData", reader),
            page = page ?: throw MoshiUtil.missingProperty("page", "page", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetUpsellTask.Input?) {
        // Null is rejected rather than written, so callers needing nullable output must wrap this
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skuData")
        skuDataAdapter.toJson(writer, value_.skuData)
        writer.name("page")
        pageAdapter.toJson(writer, value_.page)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GetUpsellTask.Input").append(')')
    }
}
