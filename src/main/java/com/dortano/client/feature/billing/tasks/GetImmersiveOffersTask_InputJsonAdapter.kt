/*
 * Converts GetImmersiveOffersTask.Input to and from JSON with Moshi. The delegate adapters are
 * fetched once, in the constructor. fromJson matches each key against a fixed option table and
 * parses the value with the matching delegate into a local. It builds Input only after the object
 * closes, so absent required fields are caught last. toJson writes the three keys in a fixed
 * order.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.MappingData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class GetImmersiveOffersTask_InputJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetImmersiveOffersTask.Input>() {
    public override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("GetImmersiveOffersTask.Input").append(')')
        }
    /**
     * The index order here (0 skuData, 1 templateSlug, 2 qualifiedOffer) must match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("skuData", "templateSlug", "qualifiedOffer")

    private val listOfMappingDataAdapter: JsonAdapter<List<MappingData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MappingData::class.java), emptySet(), "skuData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "templateSlug")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "qualifiedOfferSku")

    override fun fromJson(reader: JsonReader): GetImmersiveOffersTask.Input {
        var skuData: List<MappingData>? = null
        var templateSlug: String? = null
        var qualifiedOffer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins. Unknown
            // keys give -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                0 -> skuData = listOfMappingDataAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("skuData", "skuData", reader)
                1 -> templateSlug = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("templateSlug", "templateSlug", reader)

                2 -> qualifiedOffer = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"templateSlug":"a"} passes the loop but throws here, because skuData never
        // appeared; an explicit null would have thrown earlier, inside the loop. An absent or null
        // qualifiedOffer both yield null.
        return GetImmersiveOffersTask.Input(
            skuData = skuData ?: throw MoshiUtil.missingProperty("skuData", "skuData", reader),
            templateSlug = templateSlug ?: throw MoshiUtil.missingProperty("templateSlug", "templateSlug", reader),
            qualifiedOfferSku = qualifiedOffer,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetImmersiveOffersTask.Input?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("skuData")
        listOfMappingDataAdapter.toJson(writer, value_.skuData)
        writer.name("templateSlug")
        stringAdapter.toJson(writer, value_.templateSlug)
        // The key differs from the property name, and whether a null is emitted depends on the
        // writer's serializeNulls setting.
        writer.name("qualifiedOffer")
        nullableStringAdapter.toJson(writer, value_.qualifiedOfferSku)
        writer.endObject()
    }
}
