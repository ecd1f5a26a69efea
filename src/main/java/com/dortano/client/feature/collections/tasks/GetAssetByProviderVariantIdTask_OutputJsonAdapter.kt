/*
 * Converts GetAssetByProviderVariantIdTask.Output to and from a JSON object whose only key, asset,
 * is handled by the Asset adapter from the supplied Moshi instance. Unknown keys are skipped on
 * read, and asset must be both present and non-null.
 */
package com.dortano.client.feature.collections.tasks

import content.Asset
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class GetAssetByProviderVariantIdTask_OutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAssetByProviderVariantIdTask.Output>() {

    private val options: JsonReader.Options = JsonReader.Options.of("asset")

    private val assetAdapter: JsonAdapter<Asset> =
        moshi.adapter<Asset>(Asset::class.java, emptySet(), "asset")

    override fun toString(): String =
        buildString(60) {
            append("GeneratedJsonAdapter(")
                .append("GetAssetByProviderVariantIdTask.Output").append(')')
        }

    override fun fromJson(reader: JsonReader): GetAssetByProviderVariantIdTask.Output {
        var asset: Asset? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for asset fails at once; if the key is repeated, its last
                // value wins.
                0 -> asset = assetAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "asset",
                    "asset",
                    reader,
                )
            }
        }
        reader.endObject()
        // Asset can only be null here if the key never appeared, and that case is reported as a
        // missing property.
        return GetAssetByProviderVariantIdTask.Output(
            asset = asset ?: throw MoshiUtil.missingProperty("asset", "asset", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAssetByProviderVariantIdTask.Output?) {
        // A null value is rejected rather than written as JSON null, and the message points
        // callers who need null support to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset")
        assetAdapter.toJson(writer, value_.asset)
        writer.endObject()
    }
}
