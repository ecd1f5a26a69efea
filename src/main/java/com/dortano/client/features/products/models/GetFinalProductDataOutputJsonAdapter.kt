/*
 * Decodes and encodes GetFinalProductDataOutput as a one-key JSON object. The accountPlans value
 * goes through the AccountPlans adapter fetched from Moshi at construction, and other keys are
 * skipped.
 */
package com.dortano.client.features.products.models

import com.dortano.client.feature.billing.models.AccountPlans
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetFinalProductDataOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetFinalProductDataOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountPlans")

  private val accountPlansAdapter: JsonAdapter<AccountPlans> = moshi.adapter(AccountPlans::class.java,
      emptySet(), "accountPlans")

  override fun fromJson(reader: JsonReader): GetFinalProductDataOutput {
    var accountPlans: AccountPlans? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for accountPlans and -1 for any other key; for -1 both the name and
      // the value are skipped so the reader stays aligned.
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
      }
    }
    reader.endObject()
    // A missing key throws missingProperty. A present but null value already threw unexpectedNull
    // in the loop, so the object is never built with a null.
    return GetFinalProductDataOutput(
        accountPlans = accountPlans ?: throw missingProperty("accountPlans", "accountPlans",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetFinalProductDataOutput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountPlans")
    accountPlansAdapter.toJson(writer, value.accountPlans)
    writer.endObject()
  }

  /**
   * 47 is the exact length: 21 prefix characters, 25 of the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("GetFinalProductDataOutput").append(')')
  }
}
