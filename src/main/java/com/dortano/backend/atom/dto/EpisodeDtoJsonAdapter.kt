/*
 * Reads and writes EpisodeDto with Moshi through one child adapter per property, each taken from
 * the given Moshi when the adapter is built. fromJson collects values into local nullable slots
 * while it scans the object and builds the DTO only after endObject, so key order in the input
 * does not matter. A required property fails in one of two ways: an explicit JSON null throws at
 * once, and an absent key throws after the object is closed. toJson writes the six properties in a
 * fixed order from type to relationships.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.atom.dto.ResourceType

internal class EpisodeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeDto>() {
    /**
     * The order of these names fixes the indexes that selectName returns and that the when
     * branches in fromJson test. Adding or moving a name means updating those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "childTypes", "attributes", "links",
        "relationships",
    )

    private val typeAdapter: JsonAdapter<ResourceType> = moshi.adapter(
        ResourceType::class.java,
        emptySet(), "type",
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id",
    )

    private val childTypesAdapter: JsonAdapter<ChildTypesDto> = moshi.adapter(
        ChildTypesDto::class.java,
        emptySet(), "childTypes",
    )

    private val attributesAdapter: JsonAdapter<EpisodeAttributesDto> = moshi.adapter(
        EpisodeAttributesDto::class.java,
        emptySet(), "attributes",
    )

    private val linksAdapter: JsonAdapter<LinksDto?> = moshi.adapter(
        LinksDto::class.java, emptySet(),
        "links",
    )

    private val relationshipsAdapter: JsonAdapter<EpisodeRelationshipsDto?> = moshi.adapter(
        EpisodeRelationshipsDto::class.java,
        emptySet(), "relationships",
    )

    override fun fromJson(reader: JsonReader): EpisodeDto {
        var type: ResourceType? = null
        var id: String? = null
        var childTypes: ChildTypesDto? = null
        var attributes: EpisodeAttributesDto? = null
        var links: LinksDto? = null
        var relationships: EpisodeRelationshipsDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    // An explicit null for a required key fails here, with the reader's current
                    // path, instead of waiting for the missing-key check after the loop.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    childTypes = childTypesAdapter.fromJson(reader)
                    if (childTypes == null) {
                        throw Util.unexpectedNull(
                            "childTypes",
                            "childTypes",
                            reader,
                        )
                    }
                }
                3 -> {
                    attributes = attributesAdapter.fromJson(reader)
                    if (attributes == null) {
                        throw Util.unexpectedNull(
                            "attributes",
                            "attributes", reader,
                        )
                    }
                }
                // links and relationships accept null or absence. For a repeated key, a later null
                // overwrites an earlier value.
                4 -> links = linksAdapter.fromJson(reader)
                5 -> relationships = relationshipsAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed name first and then value, so the reader stays
                    // aligned on the next key. For example, "extra":{"a":1} is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required slot still null here was never present, because explicit nulls have already
        // thrown. For example, an object with type, id and attributes but no childTypes key
        // reaches this point with childTypes null and throws missingProperty for childTypes.
        return EpisodeDto(
            type = type
                ?: throw Util.missingProperty("type", "type", reader), id = id
                ?: throw Util.missingProperty("id", "id", reader), childTypes = childTypes
                ?: throw Util.missingProperty("childTypes", "childTypes", reader), attributes = attributes
                ?: throw Util.missingProperty("attributes", "attributes", reader), links = links,
            relationships = relationships,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EpisodeDto?) {
        // A null DTO is rejected rather than written. Wrapping the adapter with nullSafe() makes
        // it emit a JSON null instead.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("childTypes")
        childTypesAdapter.toJson(writer, value_.childTypes)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("relationships")
        relationshipsAdapter.toJson(writer, value_.relationships)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"EpisodeDto"})"
}
