/*
 * Converts ConsentDismissMessagePayload to and from a JSON object with the keys "consent" and
 * "consentDateMs". Reading matches each key against a prebuilt options table and hands the value
 * to a Boolean? or Long adapter taken from the Moshi instance at construction. Unknown keys are
 * skipped, and consentDateMs must be present and non-null. Writing emits both properties in a
 * fixed order through the same two adapters.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

public class CastActionMessage_ConsentDismissMessage_ConsentDismissMessagePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CastActionMessage.ConsentDismissMessage.ConsentDismissMessagePayload>() {
  /**
   * The order sets the indexes returned by selectName: 0 for consent and 1 for consentDateMs,
   * matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consent", "consentDateMs")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "consent")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "consentDateMillis")

  public override fun toString(): String =
      buildString(90) {
          append("GeneratedJsonAdapter(")
          append("CastActionMessage.ConsentDismissMessage.ConsentDismissMessagePayload")
          append(')')
      }

  public override fun fromJson(reader: JsonReader):
      CastActionMessage.ConsentDismissMessage.ConsentDismissMessagePayload {
    var consent: Boolean? = null
    // This is held as nullable so that a key that never appears can be detected after the loop.
    var consentDateMillis: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> consent = nullableBooleanAdapter.fromJson(reader)
        // An explicit JSON null throws here, which is separate from the missing-key error below.
        1 -> consentDateMillis = longAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("consentDateMillis", "consentDateMs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, or the reader would sit on it when the loop asks for
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent consent stays null. For example, {"consentDateMs":5} yields consent=null and
    // consentDateMillis=5, while {} throws missingProperty.
    return CastActionMessage.ConsentDismissMessage.ConsentDismissMessagePayload(
        consent = consent,
        consentDateMillis = consentDateMillis ?: throw MoshiUtil.missingProperty("consentDateMillis", "consentDateMs",
            reader),
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: CastActionMessage.ConsentDismissMessage.ConsentDismissMessagePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consent")
    nullableBooleanAdapter.toJson(writer, value_.consent)
    writer.name("consentDateMs")
    longAdapter.toJson(writer, value_.consentDateMillis)
    writer.endObject()
  }
}
