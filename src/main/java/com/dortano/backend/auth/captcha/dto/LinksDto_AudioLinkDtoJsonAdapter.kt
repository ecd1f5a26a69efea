/*
 * Reads and writes LinksDto.AudioLinkDto as a JSON object whose one known key, "href", holds the
 * url through a String adapter from Moshi.
 */
package com.dortano.backend.auth.captcha.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class LinksDto_AudioLinkDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinksDto.AudioLinkDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  public override fun fromJson(reader: JsonReader): LinksDto.AudioLinkDto {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null href throws at once, and a missing href throws after the object closes. Unknown
        // keys are skipped together with their values.
        0 -> url = urlAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "href", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinksDto.AudioLinkDto(
        url = url ?: throw MoshiUtil.missingProperty("url", "href", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: LinksDto.AudioLinkDto?) {
    // Null is rejected rather than written as JSON null, so callers wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    urlAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact result length: 21 for the prefix, 21 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LinksDto.AudioLinkDto").append(')') }
}
