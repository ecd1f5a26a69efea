/*
 * Converts CaptchaDto to and from JSON, handing the links list and the properties object to
 * adapters obtained from the given Moshi instance at construction. Reading walks the object once
 * and keeps each known key in a nullable local. It skips every other key and builds the DTO only
 * after the closing brace, throwing if a key is absent or null. Writing emits "links" then
 * "properties".
 */
package com.dortano.backend.auth.captcha.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class CaptchaDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CaptchaDto>() {
  /**
   * The order matters: selectName gives 0 for "links" and 1 for "properties", matching the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("links", "properties")

  private val linksAdapter: JsonAdapter<List<LinksDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      LinksDto::class.java), emptySet(), "linksDtoList")

  private val propertiesAdapter: JsonAdapter<PropertiesDto> = moshi.adapter(PropertiesDto::class.java,
      emptySet(), "propertiesDto")

  public override fun fromJson(reader: JsonReader): CaptchaDto {
    var linksDtoList: List<LinksDto>? = null
    var propertiesDto: PropertiesDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so two "links" entries leave only the second
      // list.
      when (reader.selectName(options)) {
        0 -> linksDtoList = linksAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("linksDtoList", "links",
            reader)
        1 -> propertiesDto = propertiesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("propertiesDto",
            "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CaptchaDto(
        linksDtoList = linksDtoList ?: throw MoshiUtil.missingProperty("linksDtoList", "links", reader),
        propertiesDto = propertiesDto ?: throw MoshiUtil.missingProperty("propertiesDto", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CaptchaDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("links")
    linksAdapter.toJson(writer, value.linksDtoList)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value.propertiesDto)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CaptchaDto").append(')') }
}
