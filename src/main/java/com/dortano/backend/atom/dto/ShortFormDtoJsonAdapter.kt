/*
 * Reads and writes ShortFormDto as a JSON object. fromJson walks the object's names and matches
 * each against a fixed options table. It hands each value to the member adapter for that field,
 * then checks that the four non-null fields were found before building the object. toJson writes
 * all seven names in a fixed order, including those whose value is null. The member adapters are
 * looked up from the Moshi instance once, when this adapter is built, and are reused for every
 * call.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.atom.dto.ResourceType

/**
 * JsonAdapter for moshi, for json codegen
 */
internal class ShortFormDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortFormDto>() {

    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the branches in fromJson; for example, "id" is index 2 and is handled by branch 2.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "type",
            "attributes",
            "id",
            "links",
            "relationships",
            "childTypes",
            "meta"
        )

    private val typeAdapter: JsonAdapter<ResourceType> = moshi
        .adapter(
            ResourceType::class.java,
            emptySet(),
            "type"
        )

    private val attributesAdapter: JsonAdapter<ShortFormAttributesDto> = moshi
        .adapter(
            ShortFormAttributesDto::class.java,
            emptySet(),
            "attributes"
        )

    private val idAdapter: JsonAdapter<String> = moshi
        .adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    private val linksAdapter: JsonAdapter<LinksDto> = moshi
        .adapter(
            LinksDto::class.java,
            emptySet(),
            "links"
        )

    private val relationshipsAdapter: JsonAdapter<ShortFormRelationshipsDto> = moshi
        .adapter(
            ShortFormRelationshipsDto::class.java,
            emptySet(),
            "relationships"
        )

    private val childTypesAdapter: JsonAdapter<ChildTypesDto> = moshi
        .adapter(
            ChildTypesDto::class.java,
            emptySet(),
            "childTypes"
        )

    private val metaAdapter: JsonAdapter<MetaDto> = moshi
        .adapter(
            MetaDto::class.java,
            emptySet(),
            "meta"
        )

    /**
     * Each field starts as null, so after the loop null means the name never appeared. A JSON null
     * on type, attributes, id or childTypes fails at once through unexpectedNull, while on links,
     * relationships or meta it is kept as null. A name given twice is read twice and the later
     * value wins, so {"id":"a","id":"b"} yields id "b".
     */
    override fun fromJson(reader: JsonReader): ShortFormDto {
        reader.beginObject()
        var type: ResourceType? = null
        var attributes: ShortFormAttributesDto? = null
        var id: String? = null
        var links: LinksDto? = null
        var relationships: ShortFormRelationshipsDto? = null
        var childTypes: ChildTypesDto? = null
        var meta: MetaDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw MoshiUtil
                        .unexpectedNull("type", "type", reader)
                }
                1 -> {
                    attributes = attributesAdapter.fromJson(reader) ?: throw MoshiUtil
                        .unexpectedNull("attributes", "attributes", reader)
                }
                2 -> {
                    id = idAdapter.fromJson(reader) ?: throw MoshiUtil
                        .unexpectedNull("id", "id", reader)
                }
                3 -> {
                    links = linksAdapter.fromJson(reader)
                }
                4 -> {
                    relationships = relationshipsAdapter.fromJson(reader)
                }
                5 -> {
                    childTypes = childTypesAdapter.fromJson(reader) ?: throw MoshiUtil
                        .unexpectedNull("childTypes", "childTypes", reader)
                }
                6 -> {
                    meta = metaAdapter.fromJson(reader)
                }

                -1 -> {
                    // Names not in the table give -1, and both the name and its whole value must
                    // be skipped so the reader lands on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A required field that never appeared fails here through missingProperty rather than in
        // the loop; an empty object {} fails on type, the first one checked.
        return ShortFormDto(
            type = type ?: throw MoshiUtil
                .missingProperty("type", "type", reader),
            attributes = attributes ?: throw MoshiUtil
                .missingProperty("attributes", "attributes", reader),
            id = id ?: throw MoshiUtil
                .missingProperty("id", "id", reader),
            links = links,
            relationships = relationships,
            childTypes = childTypes ?: throw MoshiUtil
                .missingProperty("childTypes", "childTypes", reader),
            meta = meta
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ShortFormDto?
    ) {
        // This adapter can only write a non-null value; the message points to nullSafe for
        // nullable use.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)
        writer.name("links")
        this.linksAdapter.toJson(writer, value_.links)
        writer.name("relationships")
        relationshipsAdapter
            .toJson(writer, value_.relationships)
        writer.name("childTypes")
        this.childTypesAdapter.toJson(writer, value_.childTypes)
        writer.name("meta")
        this.metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ShortFormDto)".substring(startIndex = 0)
}
