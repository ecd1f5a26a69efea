/*
 * Converts a FormatsDto to and from a JSON object with the keys "SD", "HD" and "UNKNOWN". One
 * shared FormatDto adapter, obtained from the Moshi instance, handles each value. Reading accepts
 * missing and extra keys, and writing always emits all three keys in a fixed order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FormatsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FormatsDto>() {
  /**
   * selectName returns the position of the key in this list. The when branches in fromJson depend
   * on that order: 0 is SD, 1 is HD and 2 is UNKNOWN.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SD", "HD", "UNKNOWN")

  /**
   * All three keys reuse this single adapter. The "sd" argument only names the property when Moshi
   * reports an error.
   */
  private val formatDtoAdapter: JsonAdapter<FormatDto?> = moshi.adapter(FormatDto::class.java,
      emptySet(), "sd")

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
          // An unrecognised key and its whole value, including any nested content, are consumed so
          // that parsing continues past fields this class does not model.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is absent leaves its field null. If a key repeats, the last value read wins.
    return FormatsDto(
        sd = sd,
        hd = hd,
        unknown = unknown
    )
  }

  override fun toJson(writer: JsonWriter, value_: FormatsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SD")
    formatDtoAdapter.toJson(writer, value_.sd)
    writer.name("HD")
    formatDtoAdapter.toJson(writer, value_.hd)
    writer.name("UNKNOWN")
    formatDtoAdapter.toJson(writer, value_.unknown)
    writer.endObject()
  }

  /**
   * The capacity of 32 is the exact length of "GeneratedJsonAdapter(FormatsDto)": 21 + 10 + 1
   * characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FormatsDto").append(')') }
}
