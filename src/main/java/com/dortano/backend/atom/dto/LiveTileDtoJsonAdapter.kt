/*
 * Converts LiveTileDto to and from JSON, handing each nested value to its own adapter obtained
 * from Moshi at construction. fromJson collects the five fields into nullable locals while walking
 * the object, then checks the required ones only after the object has ended. toJson writes all
 * five names in declaration order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.atom.dto.ResourceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LiveTileDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveTileDto>() {
  /**
   * These positions are the indices selectName returns, so they must line up with the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "links",
      "attributes", "relationships")

  private val typeAdapter: JsonAdapter<ResourceType> = moshi.adapter(ResourceType::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableLinksDtoAdapter: JsonAdapter<LinksDto?> =
      moshi.adapter(LinksDto::class.java, emptySet(), "links")

  private val liveTileAttributesDtoAdapter: JsonAdapter<LiveTileAttributesDto> =
      moshi.adapter(LiveTileAttributesDto::class.java, emptySet(), "attributes")

  /**
   * Moshi resolves these nested adapters once here, so the same instances serve every call.
   */
  private val nullableLiveTileRelationshipsDtoAdapter: JsonAdapter<LiveTileRelationshipsDto?> =
      moshi.adapter(LiveTileRelationshipsDto::class.java, emptySet(), "relationships")

  override fun fromJson(reader: JsonReader): LiveTileDto {
    var type: ResourceType? = null
    var id: String? = null
    var links: LinksDto? = null
    var attributes: LiveTileAttributesDto? = null
    var relationships: LiveTileRelationshipsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for type, id or attributes fails at once through unexpectedNull,
        // whereas links and relationships accept null.
        0 -> type = typeAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("type", "type", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("id", "id", reader)
        2 -> links = nullableLinksDtoAdapter.fromJson(reader)
        3 -> attributes = liveTileAttributesDtoAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("attributes", "attributes", reader)
        4 -> relationships = nullableLiveTileRelationshipsDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here via missingProperty. For example, an object
    // with type and attributes but no id throws for id after endObject, while a missing links
    // simply stays null.
    return LiveTileDto(
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        links = links,
        attributes = attributes ?: throw MoshiUtil.missingProperty("attributes", "attributes",
            reader),
        relationships = relationships
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveTileDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("links")
    nullableLinksDtoAdapter.toJson(writer, value_.links)
    writer.name("attributes")
    liveTileAttributesDtoAdapter.toJson(writer, value_.attributes)
    writer.name("relationships")
    nullableLiveTileRelationshipsDtoAdapter.toJson(writer, value_.relationships)
    writer.endObject()
  }

  /**
   * 33 equals 21 prefix characters plus 11 for the class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("LiveTileDto").append(')')
  }
}
