/*
 * Reads and writes GetFinalProductDataInput as a JSON object with the keys accountPlans and
 * mappingData. Each value goes through an adapter fetched from the supplied Moshi once, at
 * construction. fromJson skips unknown keys and requires both known keys to be present and
 * non-null.
 */
package com.dortano.client.features.products.models

import com.dortano.client.feature.billing.models.AccountPlans
import com.dortano.client.feature.billing.models.MappingData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetFinalProductDataInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetFinalProductDataInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountPlans", "mappingData")

  private val accountPlansAdapter: JsonAdapter<AccountPlans> = moshi.adapter(AccountPlans::class.java,
      emptySet(), "accountPlans")

  /**
   * A parameterized List<MappingData> type is built so that Moshi returns a list adapter, which
   * decodes each element with the MappingData adapter.
   */
  private val mappingDataAdapter: JsonAdapter<List<MappingData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MappingData::class.java), emptySet(),
      "mappingData")

  override fun fromJson(reader: JsonReader): GetFinalProductDataInput {
    var accountPlans: AccountPlans? = null
    var mappingData: List<MappingData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, because each branch simply overwrites the
      // local.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accountPlans = accountPlansAdapter.fromJson(reader) ?: throw unexpectedNull("accountPlans",
              "accountPlans", reader)
        }
        1 -> {
          mappingData = mappingDataAdapter.fromJson(reader) ?: throw unexpectedNull("mappingData",
              "mappingData", reader)
        }
      }
    }
    reader.endObject()
    // Absent keys throw missingProperty here, after the whole object has been consumed, whereas an
    // explicit null already threw inside the loop.
    return GetFinalProductDataInput(
        accountPlans = accountPlans ?: throw missingProperty("accountPlans", "accountPlans",
            reader),
        mappingData = mappingData ?: throw missingProperty("mappingData", "mappingData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetFinalProductDataInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountPlans")
    accountPlansAdapter.toJson(writer, value.accountPlans)
    writer.name("mappingData")
    mappingDataAdapter.toJson(writer, value.mappingData)
    writer.endObject()
  }

  /**
   * 46 is the exact length: 21 prefix characters, 24 of the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("GetFinalProductDataInput").append(')')
  }
}
