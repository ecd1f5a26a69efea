/*
 * Reads and writes UserDetailsLegacyEntity as a JSON object with four required keys: segmentation,
 * providerTerritory, homeTerritory and entitlements. Nested values go through adapters taken from
 * the given Moshi at construction: one for Segmentation, one String adapter shared by both
 * territory fields, and one for a List of Entitlement. fromJson collects values into nullable
 * locals and builds the entity only after endObject. toJson writes the keys in the same fixed
 * order.
 */
package com.dortano.feature.account.datasource.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserDetailsLegacyEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDetailsLegacyEntity>() {
  /**
   * selectName returns the position in this list, so the indexes 0 to 3 in fromJson must follow
   * this order, and reordering it would silently swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("segmentation",
      "providerTerritory", "homeTerritory", "entitlements")

  private val segmentationAdapter: JsonAdapter<UserDetailsLegacyEntity.Segmentation> =
      moshi.adapter(UserDetailsLegacyEntity.Segmentation::class.java, emptySet(), "segmentation")

  /**
   * The "providerTerritory" label only names the field for Moshi, and homeTerritory is read and
   * written through this same adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerTerritory")

  private val entitlementsAdapter: JsonAdapter<List<UserDetailsLegacyEntity.Entitlement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserDetailsLegacyEntity.Entitlement::class.java), emptySet(), "entitlements")

  override fun fromJson(reader: JsonReader): UserDetailsLegacyEntity {
    var segmentation: UserDetailsLegacyEntity.Segmentation? = null
    var providerTerritory: String? = null
    var homeTerritory: String? = null
    var entitlements: List<UserDetailsLegacyEntity.Entitlement>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one, and an unknown key is
      // skipped together with its value.
      when (reader.selectName(options)) {
        0 -> segmentation = segmentationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("segmentation", "segmentation", reader)
        1 -> providerTerritory = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("providerTerritory", "providerTerritory", reader)
        2 -> homeTerritory = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("homeTerritory", "homeTerritory", reader)
        3 -> entitlements = entitlementsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("entitlements", "entitlements", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the four keys is absent, construction throws missingProperty, so a partial object
    // never yields an entity.
    return UserDetailsLegacyEntity(
        segmentation = segmentation ?: throw Util.missingProperty("segmentation", "segmentation",
            reader),
        providerTerritory = providerTerritory ?: throw
            Util.missingProperty("providerTerritory", "providerTerritory", reader),
        homeTerritory = homeTerritory ?: throw Util.missingProperty("homeTerritory",
        "homeTerritory", reader),
        entitlements = entitlements ?: throw Util.missingProperty("entitlements", "entitlements",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserDetailsLegacyEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segmentation")
    segmentationAdapter.toJson(writer, value_.segmentation)
    writer.name("providerTerritory")
    stringAdapter.toJson(writer, value_.providerTerritory)
    writer.name("homeTerritory")
    stringAdapter.toJson(writer, value_.homeTerritory)
    writer.name("entitlements")
    entitlementsAdapter.toJson(writer, value_.entitlements)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UserDetailsLegacyEntity").append(')') }
}
