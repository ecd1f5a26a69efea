/*
 * Converts the VerificationData model to and from a JSON object with three keys. gracePeriodDate
 * is read as a LocalDate, gracePeriodDuration as an optional integer and gracePeriodExpired as a
 * required boolean. The two optional keys stay null when absent. gracePeriodExpired must be
 * present and non-null, or fromJson throws. toJson writes all three keys back in options order.
 */
package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDate
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PublicProfile_VerificationDataJsonAdapter(moshi: Moshi) : JsonAdapter<PublicProfile.VerificationData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gracePeriodDate",
      "gracePeriodDuration", "gracePeriodExpired")

  /**
   * Moshi has no built-in LocalDate adapter, so construction fails unless the Moshi instance
   * passed in can supply one.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter(LocalDate::class.java, emptySet(), "gracePeriodDate")

  /**
   * javaObjectType requests the adapter for boxed Integer rather than primitive int, which is what
   * lets this field hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "gracePeriodDuration")

  private val nonNullBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "gracePeriodExpired")

  override fun fromJson(reader: JsonReader): PublicProfile.VerificationData {
    var gracePeriodDate: LocalDate? = null
    var gracePeriodDuration: Int? = null
    var gracePeriodExpired: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> gracePeriodDate = nullableLocalDateAdapter.fromJson(reader)
        1 -> gracePeriodDuration = nullableIntAdapter.fromJson(reader)
        // Only this key rejects an explicit null; the other two accept whatever their adapters
        // return.
        2 -> gracePeriodExpired = nonNullBooleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("gracePeriodExpired", "gracePeriodExpired", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublicProfile.VerificationData(
        gracePeriodDate = gracePeriodDate,
        gracePeriodDuration = gracePeriodDuration,
        gracePeriodExpired = gracePeriodExpired ?: throw missingProperty("gracePeriodExpired",
            "gracePeriodExpired", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublicProfile.VerificationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gracePeriodDate")
    nullableLocalDateAdapter.toJson(writer, value_.gracePeriodDate)
    writer.name("gracePeriodDuration")
    nullableIntAdapter.toJson(writer, value_.gracePeriodDuration)
    writer.name("gracePeriodExpired")
    nonNullBooleanAdapter.toJson(writer, value_.gracePeriodExpired)
    writer.endObject()
  }

  /**
   * 52 is the exact length: 22 for the prefix and closing parenthesis plus 30 for the type name.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PublicProfile.VerificationData").append(')')
  }
}
