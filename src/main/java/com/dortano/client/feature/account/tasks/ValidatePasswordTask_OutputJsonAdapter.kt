/*
 * Reads and writes ValidatePasswordTask.Output, a JSON object whose only field is a required
 * string under "onetimecode", bound to oneTimeCode.
 */
package com.dortano.client.feature.account.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ValidatePasswordTask_OutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidatePasswordTask.Output>() {
  /**
   * Index 0 from selectName corresponds to this single key, and every other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("onetimecode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "oneTimeCode")

  override fun fromJson(reader: JsonReader): ValidatePasswordTask.Output {
    reader.beginObject()
    var oneTimeCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Duplicate keys are accepted; the last value read wins, and a null at any occurrence
        // throws.
        0 -> oneTimeCode = stringAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("oneTimeCode", "onetimecode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point without the key throws missingProperty, so any Output returned carries a
    // non-null code.
    return ValidatePasswordTask.Output(
        oneTimeCode = oneTimeCode ?: throw MoshiUtil.missingProperty("oneTimeCode", "onetimecode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValidatePasswordTask.Output?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onetimecode")
    stringAdapter.toJson(writer, value_.oneTimeCode)
    writer.endObject()
  }

  /**
   * The 49 sets only the builder's starting capacity; the text is the fixed adapter label.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ValidatePasswordTask.Output").append(')')
  }
}
