/*
 * Reads and writes GetBingeUpNextTask.Output as JSON, handing the single asset field to an Asset
 * adapter obtained from Moshi at construction. Unknown keys are skipped, and Output is built only
 * after the whole object has been consumed.
 */
package com.dortano.client.feature.binge.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import content.Asset

class GetBingeUpNextTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetBingeUpNextTask.Output>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("asset")

  private val assetAdapter: JsonAdapter<Asset> = moshi.adapter<Asset>(Asset::class.java, emptySet(),
      "asset")

  override fun toString(): String = "GeneratedJsonAdapter(GetBingeUpNextTask.Output)"

  override fun fromJson(reader: JsonReader): GetBingeUpNextTask.Output {
    var asset: Asset? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for asset fails at once rather than being treated as missing.
            asset = assetAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("asset", "asset", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when the object had no asset key, for example on an empty object {}.
    return GetBingeUpNextTask.Output(
        asset = asset ?: throw MoshiUtil.missingProperty("asset", "asset", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetBingeUpNextTask.Output?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset")
    assetAdapter.toJson(writer, value.asset)
    writer.endObject()
  }
}
