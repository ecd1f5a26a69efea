/*
 * Converts MaturityRatingDto to and from JSON by streaming. fromJson walks the object's keys once
 * and hands each known value to a nested adapter that was fetched from the Moshi instance at
 * construction. It builds the data class only after the object closes. toJson writes the five keys
 * in a fixed order through the same nested adapters. No state is kept between calls, so one
 * instance can serve repeated reads and writes.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION")
internal class MaturityRatingDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MaturityRatingDto>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson: links is 0 and attributes is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("links", "id", "type",
      "childTypes", "attributes")

  private val linksAdapter: JsonAdapter<MaturityRatingDto.Links> = moshi.adapter(
      MaturityRatingDto.Links::class.java, emptySet(), "links")

  /**
   * One String adapter serves both id and type; the trailing name argument only labels the lookup
   * and does not limit which fields use it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val childTypesAdapter: JsonAdapter<MaturityRatingDto.ChildTypes> = moshi.adapter(
      MaturityRatingDto.ChildTypes::class.java, emptySet(), "childTypes")

  private val attributesAdapter: JsonAdapter<MaturityRatingDto.Attributes> = moshi.adapter(
      MaturityRatingDto.Attributes::class.java, emptySet(), "attributes")

  override fun fromJson(reader: JsonReader): MaturityRatingDto {
    reader.beginObject()
    var links: MaturityRatingDto.Links? = null
    var id: String? = null
    var type: String? = null
    var childTypes: MaturityRatingDto.ChildTypes? = null
    var attributes: MaturityRatingDto.Attributes? = null
    // If a key appears twice, it is read twice and the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here at once, before the rest of the
        // object is read.
        0 -> links = linksAdapter.fromJson(reader) ?: throw unexpectedNull("links", "links",
            reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        3 -> childTypes = childTypesAdapter.fromJson(reader) ?: throw unexpectedNull("childTypes",
            "childTypes", reader)
        4 -> attributes = attributesAdapter.fromJson(reader) ?: throw unexpectedNull("attributes",
            "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are detected only now, after endObject, so an object that lacks id
    // throws missingProperty naming id even if every other field parsed.
    return MaturityRatingDto(
        links = links ?: throw missingProperty("links", "links", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        childTypes = childTypes ?: throw missingProperty("childTypes", "childTypes", reader),
        attributes = attributes ?: throw missingProperty("attributes", "attributes", reader)
    )
  }

  /**
   * A null DTO is rejected here instead of being written as JSON null; callers who need null
   * output must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MaturityRatingDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("childTypes")
    childTypesAdapter.toJson(writer, value_.childTypes)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }

  /**
   * The capacity of 39 is the exact length of the result: 21 characters for GeneratedJsonAdapter(
   * plus 17 for MaturityRatingDto plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("MaturityRatingDto").append(')')
  }
}
