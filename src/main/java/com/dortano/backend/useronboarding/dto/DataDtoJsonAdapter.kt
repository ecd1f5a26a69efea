/*
 * Reads and writes DataDto as a one-field JSON object. The nested "onboarding" value goes to the
 * OnboardingDto adapter that Moshi supplies at construction. fromJson must start at an object and
 * collects the field in a nullable local. It checks that local only after endObject, so unknown
 * keys are skipped and an absent key is reported once the whole object is consumed.
 */
package com.dortano.backend.useronboarding.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class DataDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DataDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("onboarding")

  private val onboardingAdapter: JsonAdapter<OnboardingDto> =
    moshi.adapter(OnboardingDto::class.java, emptySet(), "onboarding")

  override fun fromJson(reader: JsonReader): DataDto {
    var onboarding: OnboardingDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "onboarding" throws immediately; if the key repeats, the last
        // value wins.
        0 -> onboarding = onboardingAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull(
            "onboarding", "onboarding", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DataDto(
        onboarding = onboarding ?: throw MoshiUtil.missingProperty("onboarding", "onboarding",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onboarding")
    onboardingAdapter.toJson(writer, value_.onboarding)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DataDto)"
}
