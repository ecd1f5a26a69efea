/*
 * Reads and writes a BannerDto by giving each of its five keys to a per-field adapter that is
 * fetched once from the Moshi instance at construction. fromJson walks the object and collects
 * values into local variables. It builds the DTO only at the end, requiring type, id and
 * attributes to be present and non-null. toJson writes the same five keys in a fixed order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.dortano.backend.atom.dto.ResourceType

internal class BannerDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerDto>() {
  /**
   * Key order here defines the indexes selectName returns: 0 type, 1 id, 2 attributes, 3 links, 4
   * relationships. Reordering these strings requires renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "attributes",
      "links", "relationships")

  private val typeAdapter: JsonAdapter<ResourceType> = moshi.adapter(ResourceType::class.java,
      emptySet(), "type")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val attributesAdapter: JsonAdapter<BannerAttributesDto> =
      moshi.adapter(BannerAttributesDto::class.java, emptySet(), "attributes")

  private val linksAdapter: JsonAdapter<LinksDto?> = moshi.adapter(LinksDto::class.java,
      emptySet(), "links")

  private val relationshipsAdapter: JsonAdapter<BannerRelationshipsDto?> =
      moshi.adapter(BannerRelationshipsDto::class.java, emptySet(), "relationships")

  /**
   * Values start as null, so a required field still null after the loop means its key never
   * appeared. If a key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): BannerDto {
    var type: ResourceType? = null
    var id: String? = null
    var attributes: BannerAttributesDto? = null
    var links: LinksDto? = null
    var relationships: BannerRelationshipsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field that is present but JSON null fails at once with a JsonDataException
        // naming the field, rather than at the missing-property check.
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          attributes = attributesAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("attributes", "attributes", reader)
        }
        // links and relationships accept null, so an explicit null and an absent key both leave
        // the property null.
        3 -> links = linksAdapter.fromJson(reader)
        4 -> relationships = relationshipsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unmatched keys are skipped name and value together, so extra fields in the input do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws here, after the whole object is consumed; for
    // {"id":"1","attributes":{}} the missing type fails in this step.
    return BannerDto(
      type = type ?: throw Util.missingProperty("type", "type", reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
              reader),
      links = links,
      relationships = relationships
    )
  }

  /**
   * All five names are written every time. For a null links or relationships value, the writer's
   * serializeNulls setting decides whether the name is emitted with null or dropped.
   */
  override fun toJson(writer: JsonWriter, value_: BannerDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value_.attributes)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("relationships")
    relationshipsAdapter.toJson(writer, value_.relationships)
    writer.endObject()
  }

  /**
   * Capacity 31 matches the length of the label built below: 21 for the prefix, 9 for the class
   * name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BannerDto").append(')') }
}
