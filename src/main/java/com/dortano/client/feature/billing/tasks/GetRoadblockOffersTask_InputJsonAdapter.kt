/*
 * Reads and writes GetRoadblockOffersTask.Input as JSON through Moshi, in the same way as the
 * immersive Input adapter. The field adapters are resolved once, when this adapter is built. While
 * reading, each value is stored in a nullable local chosen by its option index. The Input is
 * constructed only after endObject, and at that point a missing skuData or templateSlug throws.
 * Writing emits skuData, templateSlug and qualifiedOffer, in that order.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.MappingData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class GetRoadblockOffersTask_InputJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetRoadblockOffersTask.Input>() {
    public override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("GetRoadblockOffersTask.Input").append(')')
        }
    /**
     * Positions in this table are the indices that selectName returns, so reordering it requires
     * reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("skuData", "templateSlug", "qualifiedOffer")

    private val listOfMappingDataAdapter: JsonAdapter<List<MappingData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MappingData::class.java), emptySet(), "skuData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "templateSlug")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "qualifiedOfferSku")

    override fun fromJson(reader: JsonReader): GetRoadblockOffersTask.Input {
        var skuData: List<MappingData>? = null
        var templateSlug: String? = null
        var qualifiedOffer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields reject a JSON null immediately; for example, {"skuData":null}
                // fails here rather than at construction.
                0 -> skuData = listOfMappingDataAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("skuData", "skuData", reader)
                1 -> templateSlug = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("templateSlug", "templateSlug", reader)

                2 -> qualifiedOffer = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names yield -1, and both the name and its whole value, nested
                    // objects included, are consumed so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetRoadblockOffersTask.Input(
            skuData = skuData ?: throw MoshiUtil.missingProperty("skuData", "skuData", reader),
            templateSlug = templateSlug ?: throw MoshiUtil.missingProperty("templateSlug", "templateSlug", reader),
            qualifiedOfferSku = qualifiedOffer,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRoadblockOffersTask.Input?) {
        // A null Input is rejected here, and wrapping the adapter with nullSafe() allows null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("skuData")
        listOfMappingDataAdapter.toJson(writer, value_.skuData)
        writer.name("templateSlug")
        stringAdapter.toJson(writer, value_.templateSlug)
        writer.name("qualifiedOffer")
        nullableStringAdapter.toJson(writer, value_.qualifiedOfferSku)
        writer.endObject()
    }
}
