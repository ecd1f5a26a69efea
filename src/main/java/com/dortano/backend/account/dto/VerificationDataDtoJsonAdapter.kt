/*
 * Converts VerificationDataDto to and from a JSON object through one key table and three delegate
 * adapters taken from the Moshi instance at construction. fromJson keeps each value in a nullable
 * local and builds the DTO only after the object closes, so key order in the input does not
 * matter. toJson always writes the three keys in one fixed order.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class VerificationDataDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationDataDto>() {
  /**
   * The index order here drives the when branches below: 0 is the date, 1 the duration and 2 the
   * expired flag, and selectName gives -1 for any other key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("graceperioddate", "graceperiodduration", "graceperiodexpired")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gracePeriodDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "gracePeriodDuration")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "gracePeriodExpired")

  /**
   * The capacity of 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VerificationDataDto").append(')') }

  override fun fromJson(reader: JsonReader): VerificationDataDto {
    reader.beginObject()
    var gracePeriodDate: String? = null
    var gracePeriodDuration: Int? = null
    var gracePeriodExpired: Boolean? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so its last occurrence wins, while an
      // explicit JSON null throws here instead of counting as absent.
      when (reader.selectName(options)) {
        0 -> gracePeriodDate = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("gracePeriodDate", "graceperioddate", reader)
        1 -> gracePeriodDuration = intAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("gracePeriodDuration", "graceperiodduration", reader)
        2 -> gracePeriodExpired = booleanAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("gracePeriodExpired", "graceperiodexpired", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, and the first such property, checked in date,
    // duration and expired order, throws.
    return VerificationDataDto(
        gracePeriodDate = gracePeriodDate
            ?: throw MoshiUtil.missingProperty("gracePeriodDate", "graceperioddate", reader),
        gracePeriodDuration = gracePeriodDuration ?: throw MoshiUtil.missingProperty("gracePeriodDuration",
            "graceperiodduration", reader),
        gracePeriodExpired = gracePeriodExpired ?: throw MoshiUtil.missingProperty("gracePeriodExpired",
            "graceperiodexpired", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerificationDataDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("graceperioddate")
    stringAdapter.toJson(writer, value_.gracePeriodDate)
    writer.name("graceperiodduration")
    intAdapter.toJson(writer, value_.gracePeriodDuration)
    writer.name("graceperiodexpired")
    booleanAdapter.toJson(writer, value_.gracePeriodExpired)
    writer.endObject()
  }
}
