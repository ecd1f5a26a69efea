/*
 * Converts between JSON and DataDto with Moshi by reading an object whose single required key
 * "onboarding" is decoded by an OnboardingDto adapter taken from the Moshi instance, skipping any
 * other keys. A JSON null under that key and an absent key fail differently: the first through
 * unexpectedNull while reading, the second through missingProperty once the object is closed.
 */
package com.dortano.backend.useronboarding.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OnboardingDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DataDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("onboarding")

  private val onboardingDataDtoAdapter: JsonAdapter<OnboardingDto> =
      moshi.adapter(OnboardingDto::class.java, emptySet(), "onboarding")

  public override fun fromJson(reader: JsonReader): DataDto {
    var onboarding: OnboardingDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> onboarding = onboardingDataDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("onboarding", "onboarding", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after endObject, so the missing-key error is raised once the whole
    // object has been consumed.
    return DataDto(
        onboarding = onboarding ?: throw Util.missingProperty("onboarding", "onboarding", reader)
    )
  }

  /**
   * A null DataDto throws instead of being written as JSON null; callers that need null output
   * wrap the adapter with nullSafe(), as the message says.
   */
  public override fun toJson(writer: JsonWriter, value_: DataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onboarding")
    onboardingDataDtoAdapter.toJson(writer, value_.onboarding)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OnboardingData").append(')')
    }
}
