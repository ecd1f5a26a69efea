/*
 * Reads and writes PartnerTransaction.Amazon as a JSON object with Moshi. fromJson scans the
 * object's names once, stores userId and receiptIds in nullable locals and skips any other name.
 * It builds the value only after endObject. toJson writes both fields in a fixed order, and both
 * fields are required and must be non-null.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * JSON adapter for [PartnerTransaction.Amazon].
 */
public class PartnerTransaction_AmazonJsonAdapter(moshi: Moshi) :
    JsonAdapter<PartnerTransaction.Amazon>() {
  /**
   * selectName returns 0 for userId, 1 for receiptIds and -1 otherwise, which matches the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "receiptIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * Built from the parameterized type List<String>, so Moshi resolves a list adapter with string
   * elements rather than a raw list.
   */
  private val receiptIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "receiptIds")

  public override fun fromJson(reader: JsonReader): PartnerTransaction.Amazon {
    reader.beginObject()
    var userId: String? = null
    var receiptIds: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          userId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userId", "userId", reader)
        }
        1 -> {
          // An explicit null list is rejected, but an empty array yields an empty list and passes.
          receiptIds = receiptIdsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("receiptIds",
              "receiptIds", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"userId":"u"} throws missingProperty for receiptIds.
    return PartnerTransaction.Amazon(
        userId = userId ?: throw MoshiUtil.missingProperty("userId", "userId", reader),
        receiptIds = receiptIds ?: throw MoshiUtil.missingProperty("receiptIds", "receiptIds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PartnerTransaction.Amazon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("receiptIds")
    receiptIdsAdapter.toJson(writer, value_.receiptIds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PartnerTransaction.Amazon").append(')')
      }
}
