/*
 * Converts between a JSON object and MappingData.Offer with Moshi. fromJson scans the object's
 * names once, matches each to options by index, keeps the values in nullable locals and builds the
 * Offer only after endObject. toJson writes the same four names in a fixed order. amount, cycles
 * and period are required and non-null, while offerId may be absent or null.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class MappingData_OfferJsonAdapter(moshi: Moshi) : JsonAdapter<MappingData.Offer>() {
  /**
   * selectName returns 0 for amount through 3 for period, and -1 for any other name, so this order
   * must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "cycles", "offerId",
      "period")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "amount")

  private val cyclesAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "cycles")

  private val offerIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "offerId")

  public override fun fromJson(reader: JsonReader): MappingData.Offer {
    reader.beginObject()
    var amount: String? = null
    var cycles: Int? = null
    var offerId: String? = null
    var period: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key present with a JSON null fails here with unexpectedNull, while a missing key
          // fails later with missingProperty. A repeated key overwrites the earlier value.
          amount = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("amount", "amount", reader)
        }
        1 -> {
          cycles = cyclesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("cycles", "cycles", reader)
        }
        2 -> {
          // There is no null check here, so a JSON null leaves offerId null.
          offerId = offerIdAdapter.fromJson(reader)
        }
        3 -> {
          period = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("period", "period", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"amount":"1","period":"P1M"} is read in full, then throws missingProperty for
    // cycles.
    return MappingData.Offer(
        amount = amount ?: throw MoshiUtil.missingProperty("amount", "amount", reader),
        cycles = cycles ?: throw MoshiUtil.missingProperty("cycles", "cycles", reader),
        offerId = offerId,
        period = period ?: throw MoshiUtil.missingProperty("period", "period", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MappingData.Offer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    stringAdapter.toJson(writer, value_.amount)
    writer.name("cycles")
    cyclesAdapter.toJson(writer, value_.cycles)
    writer.name("offerId")
    offerIdAdapter.toJson(writer, value_.offerId)
    writer.name("period")
    stringAdapter.toJson(writer, value_.period)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MappingData.Offer").append(')')
      }
}
