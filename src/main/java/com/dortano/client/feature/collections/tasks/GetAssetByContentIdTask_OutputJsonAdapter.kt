/*
 * Reads and writes GetAssetByContentIdTask.Output as a JSON object whose only recognised key is
 * "asset". The nested value goes to the Asset adapter resolved from Moshi at construction. Reading
 * skips any other name along with its value, so extra fields are tolerated, and writing rejects a
 * null Output.
 */
package com.dortano.client.feature.collections.tasks

import content.Asset
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetAssetByContentIdTask_OutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetAssetByContentIdTask.Output>() {
  private val options: JsonReader.Options = JsonReader.Options.of("asset")

  private val assetAdapter: JsonAdapter<Asset> = moshi.adapter<Asset>(Asset::class.java, emptySet(),
      "asset")

  public override fun fromJson(reader: JsonReader): GetAssetByContentIdTask.Output {
    var asset: Asset? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null asset throws at once; if the key repeats, the last value read is kept.
        0 -> asset = assetAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("asset", "asset", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "asset" key, such as {}, throws a missing-property error here after the
    // whole object is consumed.
    return GetAssetByContentIdTask.Output(asset = asset ?: throw MoshiUtil.missingProperty("asset", "asset",
        reader))
  }

  public override fun toJson(writer: JsonWriter, value_: GetAssetByContentIdTask.Output?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset")
    assetAdapter.toJson(writer, value_.asset)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetAssetByContentIdTask.Output").append(')') }
}
