/*
 * Converts between a JSON object and GetRsnAddonsTask.Input.SkuData, which holds one required list
 * of MappingData under "skuData". Reading matches keys against an options table, reads the list
 * through a collection adapter and skips unknown keys. Writing emits the single key.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.MappingData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class GetRsnAddonsTask_Input_SkuDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRsnAddonsTask.Input.SkuData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("skuData")

    /**
     * The parameterized List<MappingData> type makes Moshi build a list adapter that reads and
     * writes each element through the MappingData adapter.
     */
    private val skuDataAdapter: JsonAdapter<List<MappingData>> = moshi.adapter(Types.newParameterizedType(List::class.java, MappingData::class.java), emptySet(),
            "skuData")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GetRsnAddonsTask.Input.SkuData").append(')')
    }

    override fun fromJson(reader: JsonReader): GetRsnAddonsTask.Input.SkuData {
        var skuData: List<MappingData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    skuData = skuDataAdapter.fromJson(reader)
                    // Only a null list is rejected; an empty array [] is accepted and produces an
                    // empty list.
                    if (skuData == null) {
                        throw MoshiUtil.unexpectedNull("skuData",
                                "skuData", reader)
                    }
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned for the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "skuData" key throws missingProperty; if the key is repeated, the last list
        // read is kept.
        return GetRsnAddonsTask.Input.SkuData(
            skuData = skuData ?: throw MoshiUtil.missingProperty("skuData", "skuData", reader)
        )
    }

    /**
     * A null SkuData throws here, and the message tells callers to wrap the adapter with
     * nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: GetRsnAddonsTask.Input.SkuData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skuData")
        skuDataAdapter.toJson(writer, value_.skuData)
        writer.endObject()
    }
}
