/*
 * Converts GetPdpAssetTask.Output to and from a JSON object with a single "asset" key. Its value
 * is read and written by the Asset adapter that Moshi supplies, and any other keys are skipped.
 */
package com.dortano.client.feature.pdp.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import content.Asset
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetPdpAssetTask_OutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetPdpAssetTask.Output>() {
  private val options: JsonReader.Options = JsonReader.Options.of("asset")

  private val assetAdapter: JsonAdapter<Asset> = moshi.adapter<Asset>(Asset::class.java, emptySet(),
      "asset")

  /**
   * The asset must be present and non-null. A null value throws as soon as it is read, but a
   * missing key throws only after endObject.
   */
  public override fun fromJson(reader: JsonReader): GetPdpAssetTask.Output {
    var asset: Asset? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> asset = assetAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("asset", "asset",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPdpAssetTask.Output(
      asset = asset ?: throw MoshiUtil.missingProperty("asset", "asset", reader)
    )
  }

  /**
   * The asset key is always written. A null Output throws instead of producing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: GetPdpAssetTask.Output?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset")
    assetAdapter.toJson(writer, value_.asset)
    writer.endObject()
  }

  /**
   * 44 = 21 prefix characters + 22 for the type name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetPdpAssetTask.Output").append(')') }
}
