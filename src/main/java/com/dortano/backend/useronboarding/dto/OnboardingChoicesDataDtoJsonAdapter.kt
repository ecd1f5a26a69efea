/*
 * Converts OnboardingChoicesDataDto to and from a JSON object whose only key, "choices", holds a
 * nested ChoicesDto. A ChoicesDto adapter fetched from Moshi parses and writes the nested value.
 * For example, {"choices":{"uuids":["a"]}} yields uuids.uuids equal to ["a"]. Other keys are
 * skipped, and a null or missing "choices" throws.
 */
package com.dortano.backend.useronboarding.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class OnboardingChoicesDataDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingChoicesDataDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("choices")

  private val choicesDtoAdapter: JsonAdapter<ChoicesDto> =
    moshi.adapter(ChoicesDto::class.java, emptySet(), "uuids")

  override fun fromJson(reader: JsonReader): OnboardingChoicesDataDto {
    var choices: ChoicesDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name the Kotlin property uuids alongside the JSON key choices.
        0 -> choices = choicesDtoAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("uuids",
            "choices", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after endObject, so a missing key is reported only once the whole object has been
    // consumed.
    return OnboardingChoicesDataDto(
        uuids = choices ?: throw MoshiUtil.missingProperty("uuids", "choices", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingChoicesDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("choices")
    choicesDtoAdapter.toJson(writer, value_.uuids)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OnboardingChoicesDataDto)"
}
