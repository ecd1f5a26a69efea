/*
 * Converts GetPdpAssetTask.Input.Series to and from a JSON object, where the JSON key "id" carries
 * providerSeriesId. fromJson walks the object key by key, matches each name against options, and
 * hands the value to one of three field adapters taken from the Moshi instance at construction.
 * toJson writes the same three keys back in a fixed order.
 */
package com.dortano.client.feature.pdp.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetPdpAssetTask_Input_SeriesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetPdpAssetTask.Input.Series>() {
  /**
   * selectName returns a key's position in this list, so the 0, 1 and 2 branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "assetType",
      "userContentSegments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerSeriesId")

  private val assetTypeAdapter: JsonAdapter<GetPdpAssetTask.Input.AssetType> =
      moshi.adapter(GetPdpAssetTask.Input.AssetType::class.java, emptySet(), "assetType")

  private val userContentSegmentsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "userContentSegments")

  /**
   * A required field fails in one of two ways: an explicit JSON null throws as soon as it is read,
   * while a missing key throws only after endObject. If a key appears twice, the later value wins.
   */
  public override fun fromJson(reader: JsonReader): GetPdpAssetTask.Input.Series {
    var providerSeriesId: String? = null
    var assetType: GetPdpAssetTask.Input.AssetType? = null
    var userContentSegments: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> providerSeriesId = stringAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("providerSeriesId", "id", reader)

        1 -> assetType = assetTypeAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("assetType", "assetType", reader)

        // There is no null check here, so an explicit null and an absent key both leave
        // userContentSegments null.
        2 -> userContentSegments = userContentSegmentsAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPdpAssetTask.Input.Series(
      providerSeriesId = providerSeriesId ?: throw MoshiUtil.missingProperty("providerSeriesId", "id", reader),
      assetType = assetType ?: throw MoshiUtil.missingProperty("assetType", "assetType", reader),
      userContentSegments = userContentSegments
    )
  }

  /**
   * A null Series is rejected rather than written as JSON null. The message points to the nullSafe
   * wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: GetPdpAssetTask.Input.Series?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.providerSeriesId)
    writer.name("assetType")
    assetTypeAdapter.toJson(writer, value_.assetType)
    writer.name("userContentSegments")
    userContentSegmentsAdapter.toJson(writer, value_.userContentSegments)
    writer.endObject()
  }

  /**
   * The capacity of 50 is the exact length: 21 for the prefix, 28 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetPdpAssetTask.Input.Series").append(')') }
}
