/*
 * Reads and writes a UserDetails JSON object through Moshi. The nested segmentation object, both
 * territory strings and the entitlement list go to adapters taken from the Moshi instance at
 * construction. fromJson streams the object into nullable locals and builds UserDetails only after
 * endObject, so a missing field fails with a Moshi exception naming it. toJson writes all four
 * fields in a fixed order and rejects a null value.
 */
package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class UserDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDetails>() {
  /**
   * The order of these names sets the index selectName returns in fromJson: 0 segmentation, 1
   * providerTerritory, 2 homeTerritory, 3 entitlements.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("segmentation",
      "providerTerritory", "homeTerritory", "entitlements")

  private val segmentationAdapter: JsonAdapter<UserDetails.Segmentation> =
      moshi.adapter(UserDetails.Segmentation::class.java, emptySet(), "segmentation")

  /**
   * This one String adapter serves both providerTerritory and homeTerritory.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "providerTerritory")

  private val entitlementsAdapter: JsonAdapter<List<UserDetails.Entitlement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserDetails.Entitlement::class.java),
      emptySet(), "entitlements")

  override fun fromJson(reader: JsonReader): UserDetails? {
    var segmentation: UserDetails.Segmentation? = null
    var providerTerritory: String? = null
    var homeTerritory: String? = null
    var entitlements: List<UserDetails.Entitlement>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while the object is still being read; an
        // absent key fails only when UserDetails is built below.
        0 -> segmentation = segmentationAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("segmentation", "segmentation", reader)
        1 -> providerTerritory = stringAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("providerTerritory", "providerTerritory", reader)
        2 -> homeTerritory = stringAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("homeTerritory", "homeTerritory", reader)
        3 -> entitlements = entitlementsAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("entitlements", "entitlements", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value has already overwritten the earlier one by the time
    // these checks run.
    return UserDetails(
        segmentation = segmentation ?: throw MoshiUtil.missingProperty("segmentation",
            "segmentation", reader),
        providerTerritory = providerTerritory ?: throw MoshiUtil.missingProperty("providerTerritory",
            "providerTerritory", reader),
        homeTerritory = homeTerritory ?: throw MoshiUtil.missingProperty("homeTerritory",
            "homeTerritory", reader),
        entitlements = entitlements ?: throw MoshiUtil.missingProperty("entitlements", "entitlements",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segmentation")
    segmentationAdapter.toJson(writer, value.segmentation)
    writer.name("providerTerritory")
    stringAdapter.toJson(writer, value.providerTerritory)
    writer.name("homeTerritory")
    stringAdapter.toJson(writer, value.homeTerritory)
    writer.name("entitlements")
    entitlementsAdapter.toJson(writer, value.entitlements)
    writer.endObject()
  }

  /**
   * The number passed to buildString is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("UserDetails").append(')')
  }
}
