/*
 * Converts SingleLiveEventDto to and from a JSON object for Moshi. The constructor resolves one
 * delegate adapter per field from the given Moshi instance. fromJson matches each key against
 * optionsX by index, hands the value to that delegate, and builds the DTO once the object closes.
 * toJson writes the six fields back in declaration order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.atom.dto.ResourceType
import com.squareup.moshi.internal.Util as MoshiUtil

/** @see [SingleLiveEventDto] */
internal class SingleLiveEventDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SingleLiveEventDto>() {

  /**
   * The when branches in fromJson rely on these positions as the indexes that selectName returns,
   * so reordering the names without the branches mismatches fields.
   */
  private val optionsX: JsonReader.Options =
    JsonReader.Options.of("type", "id", "links", "attributes", "relationships", "meta")
  private val resourceTypeAdapter: JsonAdapter<ResourceType> =
    moshi.adapter(ResourceType::class.java, emptySet(), "type")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  private val liveEventLinksAdapter: JsonAdapter<LinksDto?> = moshi.adapter(LinksDto::class.java, emptySet(), "links")
  private val liveEventAttributesResultAdapter: JsonAdapter<SingleLiveEventAttributesDto> =
    moshi.adapter(SingleLiveEventAttributesDto::class.java, emptySet(), "attributes")
  private val liveEventRelationshipsResultAdapter: JsonAdapter<SingleLiveEventRelationshipsDto?> =
    moshi.adapter(SingleLiveEventRelationshipsDto::class.java, emptySet(), "relationships")
  private val metaDtoAdapter: JsonAdapter<MetaDto?> = moshi.adapter(MetaDto::class.java, emptySet(), "meta")

  override fun fromJson(reader: JsonReader): SingleLiveEventDto {
    reader.beginObject()
    var type: ResourceType? = null
    var id: String? = null
    var links: LinksDto? = null
    var attributes: SingleLiveEventAttributesDto? = null
    var relationships: SingleLiveEventRelationshipsDto? = null
    var meta: MetaDto? = null

    // Unknown keys are skipped, and a repeated key overwrites the earlier value, so the last one
    // wins.
    while (reader.hasNext()) {
      when (reader.selectName(optionsX)) {
        -1 -> {
          // selectName leaves an unmatched name unread, so the name and then its value must both
          // be skipped.
          reader.skipName(); reader.skipValue()
        }
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent key is caught only after the loop by missingProperty.
        0 -> type = resourceTypeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        2 -> links = liveEventLinksAdapter.fromJson(reader)
        3 -> {
          attributes = liveEventAttributesResultAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("attributes", "attributes", reader)
        }
        4 -> relationships = liveEventRelationshipsResultAdapter.fromJson(reader)
        5 -> meta = metaDtoAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return SingleLiveEventDto(
      type ?: throw MoshiUtil.missingProperty("type", "type", reader),
      id ?: throw MoshiUtil.missingProperty("id", "id", reader),
      links,
      attributes ?: throw MoshiUtil.missingProperty("attributes", "attributes", reader),
      relationships,
      meta
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleLiveEventDto?) {
    // A null DTO is rejected, so callers writing an optional DTO need the nullSafe wrapper that
    // the message names.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("type"); resourceTypeAdapter.toJson(writer, value_.type)
    writer.name("id"); stringAdapter.toJson(writer, value_.id)
    writer.name("links"); liveEventLinksAdapter.toJson(writer, value_.links)
    writer.name("attributes"); liveEventAttributesResultAdapter.toJson(writer, value_.attributes)
    writer.name("relationships"); liveEventRelationshipsResultAdapter.toJson(writer, value_.relationships)
    writer.name("meta"); metaDtoAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  /**
   * Capacity 40 equals the length of the result: 21 characters for the prefix, 18 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString() = buildString(capacity = 40) {
    append("GeneratedJsonAdapter(").append("SingleLiveEventDto").append(')')
  }
}
