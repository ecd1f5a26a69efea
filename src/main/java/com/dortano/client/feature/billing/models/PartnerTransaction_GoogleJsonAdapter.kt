/*
 * Converts PartnerTransaction.Google to and from a JSON object with Moshi. fromJson makes one pass
 * over the object's names, collects four values into nullable locals and skips unknown names.
 * After endObject it checks the required fields and builds the value. toJson emits all four names
 * in a fixed order. subscriptionId, packageName and purchaseToken are required non-null strings,
 * while type may be absent or null.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * JSON adapter for [PartnerTransaction.Google].
 */
public class PartnerTransaction_GoogleJsonAdapter(moshi: Moshi) :
    JsonAdapter<PartnerTransaction.Google>() {
  /**
   * This order defines the selectName indices 0 to 3 used by the when in fromJson, so reordering
   * it without the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId", "packageName",
      "purchaseToken", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  /**
   * Same String type as stringAdapter, but typed nullable, and its result is stored without a null
   * check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader): PartnerTransaction.Google {
    reader.beginObject()
    var subscriptionId: String? = null
    var packageName: String? = null
    var purchaseToken: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws unexpectedNull, while an absent key is caught later by
          // missingProperty, so the two errors tell which case occurred.
          subscriptionId = stringAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("subscriptionId", "subscriptionId", reader)
        }
        1 -> {
          packageName = stringAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("packageName", "packageName", reader)
        }
        2 -> {
          purchaseToken = stringAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("purchaseToken", "purchaseToken", reader)
        }
        3 -> {
          // An absent or null type both leave null.
          type = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Example: an object with only subscriptionId and purchaseToken is read in full, then fails on
    // packageName.
    return PartnerTransaction.Google(
        subscriptionId = subscriptionId ?: throw MoshiUtil.missingProperty("subscriptionId",
            "subscriptionId", reader),
        packageName = packageName ?: throw MoshiUtil.missingProperty("packageName", "packageName", reader),
        purchaseToken = purchaseToken ?: throw MoshiUtil.missingProperty("purchaseToken", "purchaseToken", reader),
        type = type
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PartnerTransaction.Google?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("packageName")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * Capacity 47 equals the 21 characters of the prefix, 25 of the class name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PartnerTransaction.Google").append(')')
      }
}
