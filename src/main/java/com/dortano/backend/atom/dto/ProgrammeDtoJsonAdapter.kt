/*
 * Converts ProgrammeDto to and from a JSON object by handing each of its eight properties to a
 * delegate adapter that is obtained from Moshi once, at construction. fromJson reads keys in any
 * order into local variables, matched through options. It builds the DTO only after the closing
 * brace, so required fields are checked once every key has been seen. toJson writes the same eight
 * keys in declaration order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.dortano.backend.atom.dto.ResourceType

/**
 * A [JsonAdapter] that uses the underlying [Moshi] to convert between the [ProgrammeDto] model and its
 * json payload.
 * 
 */
internal class ProgrammeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProgrammeDto>() {
  /**
   * Each name's position is the number selectName returns and fromJson's when matches, so "type"
   * is 0 and "trailers" is 7; reordering this list without renumbering the cases would store
   * values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type", "id", "links", "attributes", "relationships", "childTypes", "meta", "trailers")

  private val typeAdapter: JsonAdapter<ResourceType> = moshi.adapter(ResourceType::class.java, emptySet(),
      "type")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val linksAdapter: JsonAdapter<LinksDto?> = moshi.adapter(LinksDto::class.java, emptySet(),
      "links")

  private val attributesAdapter: JsonAdapter<ProgrammeAttributesDto> =
      moshi.adapter(ProgrammeAttributesDto::class.java, emptySet(), "attributes")

  private val relationshipsAdapter: JsonAdapter<ProgrammeRelationshipsDto?> =
      moshi.adapter(ProgrammeRelationshipsDto::class.java, emptySet(), "relationships")

  private val childTypesAdapter: JsonAdapter<ChildTypesDto?> = moshi.adapter(ChildTypesDto::class.java,
      emptySet(), "childTypes")

  private val metaAdapter: JsonAdapter<MetaDto?> = moshi.adapter(MetaDto::class.java, emptySet(),
      "meta")

  private val trailersAdapter: JsonAdapter<ProgrammeDto.Trailers?> =
      moshi.adapter(ProgrammeDto.Trailers::class.java, emptySet(), "trailers")

  /**
   * 34 is the exact length of the built string: 21 characters of prefix, 12 of the class name and
   * one closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ProgrammeDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ProgrammeDto {
      var type: ResourceType? = null
      var id: String? = null
      var links: LinksDto? = null
      var attributes: ProgrammeAttributesDto? = null
      var relationships: ProgrammeRelationshipsDto? = null
      var childTypes: ChildTypesDto? = null
      var meta: MetaDto? = null
      var trailers: ProgrammeDto.Trailers? = null
      reader.beginObject()
      // A key that appears twice is assigned twice, so its last value wins.
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // An explicit null for type, id or attributes fails here through unexpectedNull, while a
          // key that is never sent is only reported after the loop by missingProperty.
          0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
          1 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          2 -> links = linksAdapter.fromJson(reader)
          3 -> attributes = attributesAdapter.fromJson(reader) ?: throw
              unexpectedNull("attributes", "attributes", reader)
          4 -> relationships = relationshipsAdapter.fromJson(reader)
          5 -> childTypes = childTypesAdapter.fromJson(reader)
          6 -> meta = metaAdapter.fromJson(reader)
          7 -> trailers = trailersAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Required checks run in argument order, so for {} the error names type, not id or
      // attributes.
      return ProgrammeDto(
          type = type ?: throw missingProperty("type", "type", reader),
          id = id ?: throw missingProperty("id", "id", reader),
          links = links,
          attributes = attributes ?: throw missingProperty("attributes", "attributes", reader),
          relationships = relationships,
          childTypes = childTypes,
          meta = meta,
          trailers = trailers,
      )
  }

  override fun toJson(writer: JsonWriter, value: ProgrammeDto?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("type")
      typeAdapter.toJson(writer, value.type)
      writer.name("id")
      idAdapter.toJson(writer, value.id)
      writer.name("links")
      linksAdapter.toJson(writer, value.links)
      writer.name("attributes")
      attributesAdapter.toJson(writer, value.attributes)
      writer.name("relationships")
      relationshipsAdapter.toJson(writer, value.relationships)
      writer.name("childTypes")
      childTypesAdapter.toJson(writer, value.childTypes)
      writer.name("meta")
      metaAdapter.toJson(writer, value.meta)
      writer.name("trailers")
      trailersAdapter.toJson(writer, value.trailers)
      writer.endObject()
  }
}
