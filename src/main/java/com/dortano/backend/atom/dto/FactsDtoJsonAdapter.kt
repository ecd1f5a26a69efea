/*
 * Reads and writes FactsDto as a JSON object with the keys factIcon and factText, both handled by
 * one shared string adapter. Parsing accepts the keys in any order, while writing always emits
 * factIcon first.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated File
 */
@Suppress("WildcardImport", "NoUnusedImports", "MaxLineLength")
public class FactsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FactsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("factIcon", "factText")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "factIcon")

  override fun fromJson(reader: JsonReader): FactsDto {
    reader.beginObject()
    var _factIcon: String? = null
    var _factText: String? = null
    while(reader.hasNext()) {
      // For {"factText":"x","extra":1} this takes index 1, then -1 for extra, which is skipped
      // with its value, leaving factIcon null.
      when(reader.selectName(options)) {
        0 -> _factIcon = stringAdapter.fromJson(reader)
        1 -> _factText = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FactsDto(
      _factIcon,
      _factText)
  }

  override fun toJson(writer: JsonWriter, value_: FactsDto?) {
    // Null input throws rather than being written as JSON null.
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("factIcon")
    stringAdapter.toJson(writer, value_.factIcon)
    writer.name("factText")
    stringAdapter.toJson(writer, value_.factText)
    writer.endObject()
  }

  /**
   * 30 = 21 + 8 for FactsDto + 1.
   */
  public override fun toString(): String = buildString(30) {
		append("GeneratedJsonAdapter(").append("FactsDto").append(')')
	}
}
