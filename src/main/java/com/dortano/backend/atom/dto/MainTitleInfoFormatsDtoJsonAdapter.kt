/*
 * Converts between a JSON object and MainTitleInfoFormatsDto, mapping the JSON key "HD" to the
 * property hd through a MainTitleInfoFormatsHDDto adapter from Moshi. Reading skips every other
 * key and leaves hd null when "HD" is absent; writing always emits the "HD" key.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
    "RedundantVisibilityModifier",
    "NoConsecutiveBlankLines",
    "NoSemicolons",
)
public class MainTitleInfoFormatsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MainTitleInfoFormatsDto>() {
  /**
   * Matching is on the exact name "HD", so a key such as "hd" gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("HD")

  private val hdAdapter: JsonAdapter<MainTitleInfoFormatsHDDto> =
      moshi.adapter(MainTitleInfoFormatsHDDto::class.java, emptySet(), "hd")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MainTitleInfoFormatsDto").append(')')
  }

  override fun fromJson(reader: JsonReader): MainTitleInfoFormatsDto {
    var hd: MainTitleInfoFormatsHDDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> hd = hdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MainTitleInfoFormatsDto(
      hd = hd,
    )
  }

  /**
   * A null DTO throws here; callers writing nullable values need the nullSafe wrapper named in the
   * message.
   */
  override fun toJson(writer: JsonWriter, value_: MainTitleInfoFormatsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("HD")
    hdAdapter.toJson(writer, value_.hd)
    writer.endObject()
  }
}
