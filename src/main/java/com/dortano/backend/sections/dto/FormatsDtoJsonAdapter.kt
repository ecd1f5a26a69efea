/*
 * Reads and writes FormatsDto, mapping the uppercase JSON keys SD, HD and UNKNOWN to lowercase
 * properties. All three slots share a single FormatDto adapter, so each nested object is parsed
 * the same way. Unmatched keys are skipped, and missing ones stay null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FormatsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FormatsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("SD", "HD", "UNKNOWN")

  /**
   * The "sd" name refers only to the first property this adapter serves; the same instance also
   * decodes HD and UNKNOWN.
   */
  private val formatDtoAdapter: JsonAdapter<FormatDto?> = moshi.adapter(FormatDto::class.java,
      emptySet(), "sd")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FormatsDto").append(')')
  }

  override fun fromJson(reader: JsonReader): FormatsDto {
    var sd: FormatDto? = null
    var hd: FormatDto? = null
    var unknown: FormatDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sd = formatDtoAdapter.fromJson(reader)
        1 -> hd = formatDtoAdapter.fromJson(reader)
        2 -> unknown = formatDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FormatsDto(
      sd = sd,
      hd = hd,
      unknown = unknown,
    )
  }

  override fun toJson(writer: JsonWriter, value_: FormatsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all three names even when a slot is null, leaving the null value to the shared
    // FormatDto adapter.
    writer.beginObject()
    writer.name("SD")
    formatDtoAdapter.toJson(writer, value_.sd)
    writer.name("HD")
    formatDtoAdapter.toJson(writer, value_.hd)
    writer.name("UNKNOWN")
    formatDtoAdapter.toJson(writer, value_.unknown)
    writer.endObject()
  }
}
