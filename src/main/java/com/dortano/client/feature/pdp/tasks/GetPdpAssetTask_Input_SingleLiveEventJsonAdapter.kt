/*
 * Reads and writes GetPdpAssetTask.Input.SingleLiveEvent as a JSON object whose "id" key maps to
 * nodeId. Keys are matched through options and delegated to per-field adapters resolved from Moshi
 * once, in the constructor. The "id" and "assetType" keys are required, "userContentSegments" is
 * optional, and unrecognised keys are skipped.
 */
package com.dortano.client.feature.pdp.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetPdpAssetTask_Input_SingleLiveEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetPdpAssetTask.Input.SingleLiveEvent>() {
  /**
   * The position of each name here is the number that selectName returns, which drives the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "assetType",
      "userContentSegments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nodeId")

  private val assetTypeAdapter: JsonAdapter<GetPdpAssetTask.Input.AssetType> =
      moshi.adapter(GetPdpAssetTask.Input.AssetType::class.java, emptySet(), "assetType")

  private val userContentSegmentsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "userContentSegments")

  /**
   * Values collect into nullable locals while the loop runs, and the required ones are checked
   * only once the object has been fully consumed. A duplicated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): GetPdpAssetTask.Input.SingleLiveEvent {
    var nodeId: String? = null
    var assetType: GetPdpAssetTask.Input.AssetType? = null
    var userContentSegments: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "id" throws here, before the rest of the object is read.
        0 -> nodeId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("nodeId", "id",
            reader)

        1 -> assetType = assetTypeAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("assetType", "assetType", reader)

        // An optional list, so a null from the adapter is stored as is.
        2 -> userContentSegments = userContentSegmentsAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPdpAssetTask.Input.SingleLiveEvent(
      nodeId = nodeId ?: throw MoshiUtil.missingProperty("nodeId", "id", reader),
      assetType = assetType ?: throw MoshiUtil.missingProperty("assetType", "assetType", reader),
      userContentSegments = userContentSegments
    )
  }

  /**
   * All three keys are written on every call, including userContentSegments when it is null.
   */
  public override fun toJson(writer: JsonWriter, value_: GetPdpAssetTask.Input.SingleLiveEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.nodeId)
    writer.name("assetType")
    assetTypeAdapter.toJson(writer, value_.assetType)
    writer.name("userContentSegments")
    userContentSegmentsAdapter.toJson(writer, value_.userContentSegments)
    writer.endObject()
  }

  /**
   * 59 = 21 prefix characters + 37 for the type name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("GetPdpAssetTask.Input.SingleLiveEvent").append(')') }
}
