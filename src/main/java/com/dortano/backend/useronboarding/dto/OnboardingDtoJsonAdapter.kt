package com.dortano.backend.useronboarding.dto

import com.dortano.backend.sections.dto.GroupDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OnboardingDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnboardingDto>() {
  /**
   * The when branches depend on this order: 0 loadingTime, 1 maxOptions, 2 group.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("loadingTime", "maxOptions",
      "group")

  /**
   * One Int adapter serves both loadingTime and maxOptions; a fractional number or one outside Int
   * range, such as 2147483648, fails to read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "loadingTime")

  private val groupDtoAdapter: JsonAdapter<GroupDto> = moshi.adapter(GroupDto::class.java,
      emptySet(), "group")

  public override fun fromJson(reader: JsonReader): OnboardingDto {
    var loadingTime: Int? = null
    var maxOptions: Int? = null
    var group: GroupDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> loadingTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loadingTime",
            "loadingTime", reader)
        1 -> maxOptions = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxOptions",
            "maxOptions", reader)
        2 -> group = groupDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys are required; the first missing one in this order is the one reported.
    return OnboardingDto(
        loadingTime = loadingTime ?: throw Util.missingProperty("loadingTime", "loadingTime",
            reader),
        maxOptions = maxOptions ?: throw Util.missingProperty("maxOptions", "maxOptions", reader),
        group = group ?: throw Util.missingProperty("group", "group", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OnboardingDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loadingTime")
    intAdapter.toJson(writer, value_.loadingTime)
    writer.name("maxOptions")
    intAdapter.toJson(writer, value_.maxOptions)
    writer.name("group")
    groupDtoAdapter.toJson(writer, value_.group)
    writer.endObject()
  }

  /**
   * 39 = 21 + 17 + 1, the exact output length.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OnboardingDto").append(')')
    }
}
