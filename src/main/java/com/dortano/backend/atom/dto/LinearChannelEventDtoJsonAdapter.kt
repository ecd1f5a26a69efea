/*
 * Reads and writes LinearChannelEventDto as a JSON object with six known keys. fromJson collects
 * each recognized value into a nullable local and skips unknown keys. Only after the closing brace
 * does it check that type, id and attributes were seen, so errors for missing required keys come
 * after the whole object is consumed. toJson always emits all six keys in a fixed order and passes
 * null optional values to their adapters.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.atom.dto.ResourceType
import java.io.IOException

internal class LinearChannelEventDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LinearChannelEventDto>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id",
      "links", "attributes", "relationships", "meta")

  private val typeAdapter: JsonAdapter<ResourceType> = moshi.adapter<ResourceType>(ResourceType::class.java,
      emptySet(), "type")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val linksAdapter: JsonAdapter<LinksDto?> = moshi.adapter<LinksDto?>(LinksDto::class.java,
      emptySet(), "links")

  private val attributesAdapter: JsonAdapter<LinearChannelEventAttributesDto> =
      moshi.adapter<LinearChannelEventAttributesDto>(LinearChannelEventAttributesDto::class.java,
      emptySet(), "attributes")

  private val relationshipsAdapter: JsonAdapter<LinearChannelEventRelationshipsDto?> =
      moshi.adapter<LinearChannelEventRelationshipsDto?>(LinearChannelEventRelationshipsDto::class.java,
      emptySet(), "relationships")

  private val metaAdapter: JsonAdapter<MetaDto?> = moshi.adapter<MetaDto?>(MetaDto::class.java,
      emptySet(), "meta")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): LinearChannelEventDto {
    var _reader = reader
    _reader.beginObject()
    // Null doubles as "not seen yet"; if a key repeats, the later value replaces the earlier one.
    var type: ResourceType? = null
    var id: String? = null
    var links: LinksDto? = null
    var attributes: LinearChannelEventAttributesDto? = null
    var relationships: LinearChannelEventRelationshipsDto? = null
    var meta: MetaDto? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A required key given an explicit JSON null fails at once; for example {"type": null}
        // throws before later keys are read.
        0 -> type = typeAdapter.fromJson(_reader) ?: throw
            MoshiUtil.unexpectedNull("type", "type", _reader)

        1 -> id = idAdapter.fromJson(_reader) ?: throw
            MoshiUtil.unexpectedNull("id", "id", _reader)

        // Optional keys accept null and need no check.
        2 -> links = linksAdapter.fromJson(_reader)
        3 -> attributes = attributesAdapter.fromJson(_reader) ?: throw
            MoshiUtil.unexpectedNull("attributes", "attributes", _reader)

        4 -> relationships = relationshipsAdapter.fromJson(_reader)
        5 -> meta = metaAdapter.fromJson(_reader)
        -1 -> {
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A required key that never appeared throws missingProperty here, so {"type":..., "id":"x"}
    // without attributes fails on attributes.
    return LinearChannelEventDto(
        type = type ?: throw MoshiUtil.missingProperty("type", "type", _reader),
        id = id ?: throw MoshiUtil.missingProperty("id", "id", _reader),
        links = links,
        attributes = attributes ?: throw MoshiUtil.missingProperty("attributes", "attributes", _reader),
        relationships = relationships,
        meta = meta
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: LinearChannelEventDto?) {
    // Refuses null instead of writing JSON null, so callers with nullable values must use the
    // nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value_.attributes)
    writer.name("relationships")
    relationshipsAdapter.toJson(writer, value_.relationships)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LinearChannelEventDto)"
}
