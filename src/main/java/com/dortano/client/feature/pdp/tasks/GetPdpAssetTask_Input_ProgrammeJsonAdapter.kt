/*
 * Converts GetPdpAssetTask.Input.Programme to and from a JSON object whose "id" key holds
 * providerVariantId. id and assetType are required and may not be null, while userContentSegments
 * may be absent or null and then stays null. fromJson reads keys in any order into nullable locals
 * and builds the Programme after the object closes; toJson writes the three keys in a fixed order.
 */
package com.dortano.client.feature.pdp.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetPdpAssetTask_Input_ProgrammeJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPdpAssetTask.Input.Programme>() {
  /**
   * Positions 0, 1 and 2 select the when branches in fromJson, and position 0 is the JSON key
   * "id", not providerVariantId.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "assetType", "userContentSegments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerVariantId")

  private val assetTypeAdapter: JsonAdapter<GetPdpAssetTask.Input.AssetType> =
      moshi.adapter(GetPdpAssetTask.Input.AssetType::class.java, emptySet(), "assetType")

  /**
   * A parameterized List<String> type is built because List::class.java alone carries no element
   * type.
   */
  private val userContentSegmentsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "userContentSegments")

  public override fun fromJson(reader: JsonReader): GetPdpAssetTask.Input.Programme {
    var providerVariantId: String? = null
    var assetType: GetPdpAssetTask.Input.AssetType? = null
    var userContentSegments: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          providerVariantId = stringAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("providerVariantId", "id", reader)
        }

        1 -> {
          // An explicit null assetType fails immediately, like a null id.
          assetType = assetTypeAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("assetType", "assetType", reader)
        }

        2 -> {
          // No null check here: an explicit null and an absent key both leave userContentSegments
          // null, which the constructor accepts.
          userContentSegments = userContentSegmentsAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id and assetType are checked for absence; errors for the first name both the Kotlin
    // property providerVariantId and the JSON key id.
    return GetPdpAssetTask.Input.Programme(
        providerVariantId = providerVariantId ?: throw
            MoshiUtil.missingProperty("providerVariantId", "id", reader),
        assetType = assetType ?: throw
            MoshiUtil.missingProperty("assetType", "assetType", reader),
        userContentSegments = userContentSegments
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetPdpAssetTask.Input.Programme?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.providerVariantId)
    writer.name("assetType")
    assetTypeAdapter.toJson(writer, value_.assetType)
    writer.name("userContentSegments")
    // userContentSegments is passed through without a null check, so a Programme whose segments
    // are null still reaches this adapter.
    userContentSegmentsAdapter.toJson(writer, value_.userContentSegments)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetPdpAssetTask.Input.Programme").append(')') }
}
