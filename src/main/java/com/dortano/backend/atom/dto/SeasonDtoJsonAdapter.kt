/*
 * Converts a season resource between JSON and SeasonDto using Moshi's streaming reader and writer.
 * The constructor looks up one delegate adapter per property from the supplied Moshi instance, and
 * fromJson and toJson both pass each value through those delegates. Reading collects values into
 * local variables and builds the object only after the closing brace, so the order of keys in the
 * input does not matter.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.atom.dto.ResourceType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SeasonDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SeasonDto>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so inserting
     * a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "id", "childTypes", "links", "attributes", "relationships")

    /**
     * Each delegate is looked up once, at construction, and the last argument names the property
     * in Moshi's lookup error messages.
     */
    private val typeAdapter: JsonAdapter<ResourceType> =
        moshi.adapter(ResourceType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val childTypesAdapter: JsonAdapter<ChildTypesDto> =
        moshi.adapter(ChildTypesDto::class.java, emptySet(), "childTypes")

    private val linksAdapter: JsonAdapter<LinksDto?> =
        moshi.adapter(LinksDto::class.java, emptySet(), "links")

    private val attributesAdapter: JsonAdapter<SeasonAttributesDto> =
        moshi.adapter(SeasonAttributesDto::class.java, emptySet(), "attributes")

    private val relationshipsAdapter: JsonAdapter<SeasonRelationshipsDto?> =
        moshi.adapter(SeasonRelationshipsDto::class.java, emptySet(), "relationships")

    /**
     * The capacity of 31 matches the length of "GeneratedJsonAdapter(SeasonDto)": 20 + 1 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append('(').append("SeasonDto").append(')')
    }

    /**
     * A JSON null for type, id, childTypes or attributes fails at once with unexpectedNull.
     * Leaving one of those keys out fails only after endObject, with missingProperty. If the
     * reader delivers a key twice, the later value overwrites the earlier one, so id "a" followed
     * by id "b" yields "b".
     */
    override fun fromJson(reader: JsonReader): SeasonDto {
        var type: ResourceType? = null
        var id: String? = null
        var childTypes: ChildTypesDto? = null
        var links: LinksDto? = null
        var attributes: SeasonAttributesDto? = null
        var relationships: SeasonRelationshipsDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) throw unexpectedNull("type", "type", reader)
                }

                1 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) throw unexpectedNull("id", "id", reader)
                }

                2 -> {
                    childTypes = childTypesAdapter.fromJson(reader)
                    if (childTypes == null) throw unexpectedNull("childTypes", "childTypes", reader)
                }

                // links and relationships are nullable, so a JSON null and an absent key both
                // leave them null.
                3 -> {
                    links = linksAdapter.fromJson(reader)
                }

                4 -> {
                    attributes = attributesAdapter.fromJson(reader)
                    if (attributes == null) throw unexpectedNull("attributes", "attributes", reader)
                }

                5 -> {
                    relationships = relationshipsAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread; skipValue consumes it, nested
                    // objects and arrays included, so the next hasNext lands on the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var result = SeasonDto(
            type = type ?: throw missingProperty("type", "type", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            childTypes = childTypes ?: throw missingProperty("childTypes", "childTypes", reader),
            links = links,
            attributes = attributes ?: throw missingProperty(
                "attributes",
                "attributes",
                reader
            ),
            relationships = relationships,
        )
        return result
    }

    /**
     * Passing null throws; wrap the adapter with nullSafe() to write null. Otherwise every
     * property is written in this fixed order, each name followed straight by its value, as
     * JsonWriter requires.
     */
    override fun toJson(writer: JsonWriter, value_: SeasonDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("childTypes")
        childTypesAdapter.toJson(writer, value_.childTypes)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("relationships")
        relationshipsAdapter.toJson(writer, value_.relationships)
        writer.endObject()
    }
}
