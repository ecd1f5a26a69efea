/*
 * Reads and writes SponsorDto as a JSON object with Moshi. One delegate adapter per field is
 * looked up once from the Moshi instance when this adapter is built. fromJson walks the object's
 * names, matches each against a fixed option list and hands its value to that field's delegate.
 * toJson writes the four names in a fixed order. type, id and attributes must be present and
 * non-null, while links may be absent or null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.atom.dto.ResourceType
import java.io.IOException

internal class SponsorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SponsorDto>() {

  /**
   * selectName returns an index into this list, so the order here must match the branches of the
   * when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "id",
      "links",
      "attributes")

  private val typeAdapter: JsonAdapter<ResourceType> =
      moshi.adapter<ResourceType>(ResourceType::class.java, emptySet(), "type")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val linksAdapter: JsonAdapter<LinksDto?> =
      moshi.adapter<LinksDto?>(LinksDto::class.java, emptySet(), "links")

  private val attributesAdapter: JsonAdapter<SponsorAttributesDto> =
      moshi.adapter<SponsorAttributesDto>(SponsorAttributesDto::class.java, emptySet(),
          "attributes")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SponsorDto {
    // Each field starts null so that a key absent from the object can still be detected after the
    // loop.
    var type: ResourceType? = null
    var id: String? = null
    var links: LinksDto? = null
    var attributes: SponsorAttributesDto? = null
    reader.beginObject()
    // If a key repeats, each later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null value fails here as unexpectedNull, while a key that never appears fails
        // later as missingProperty.
        0 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        1 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        // There is no null check here, so a null or absent links value stays null in the result.
        2 -> links = linksAdapter.fromJson(reader)
        3 -> attributes = attributesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("attributes",
            "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name so the reader ends up on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SponsorDto(
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        links = links,
        attributes = attributes ?: throw MoshiUtil.missingProperty("attributes", "attributes", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: SponsorDto?) {
    // The adapter refuses a null DTO instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("links")
    // A null links value is handed to the delegate as is, after its name has already been written.
    linksAdapter.toJson(writer, value_.links)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SponsorDto").append(')')
    }
}
