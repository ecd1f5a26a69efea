/*
 * Converts LinksDto.ImageLinkDto to and from a JSON object with a single known key, "href", which
 * carries the url string via Moshi's String adapter.
 */
package com.dortano.backend.auth.captcha.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class LinksDto_ImageLinkDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinksDto.ImageLinkDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  public override fun fromJson(reader: JsonReader): LinksDto.ImageLinkDto {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null href fails immediately. An absent one fails only once endObject has
        // run. A later duplicate href replaces an earlier one.
        0 -> url = urlAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "href", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinksDto.ImageLinkDto(
        url = url ?: throw MoshiUtil.missingProperty("url", "href", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: LinksDto.ImageLinkDto?) {
    // Writing null throws instead of emitting JSON null, unless the adapter is wrapped with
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
   * The 43-character capacity fits the text exactly: the 21-character prefix, 21 for the class
   * name, 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LinksDto.ImageLinkDto").append(')') }
}
