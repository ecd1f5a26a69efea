/*
 * Converts AbExperienceDto.AnalyticsDto to and from JSON, reading and writing its single required
 * experiments string through Moshi's String adapter and skipping any other members.
 */
package com.dortano.backend.abservice.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class AbExperienceDto_AnalyticsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AbExperienceDto.AnalyticsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("experiments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "experiments")

  public override fun fromJson(reader: JsonReader): AbExperienceDto.AnalyticsDto {
    var experiments: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A member that is present with a null value fails here with an unexpected-null error,
        // before the missing-property check below.
        0 -> experiments = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
            "experiments", "experiments", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no experiments member leaves the local variable null and throws a
    // missing-property error; if the member appears more than once, the last value read wins.
    return AbExperienceDto.AnalyticsDto(
        experiments = experiments ?: throw MoshiUtil.missingProperty("experiments", "experiments",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AbExperienceDto.AnalyticsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("experiments")
    stringAdapter.toJson(writer, value_.experiments)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AbExperienceDto.AnalyticsDto").append(')') }
}
