/*
 * Converts a series resource between JSON and SeriesDto with Moshi's streaming API. The
 * constructor looks up one delegate adapter per property. fromJson gathers values into locals in
 * any input order and constructs SeriesDto once the object closes, while toJson writes every
 * property back in one fixed order. Unlike the season adapter, childTypes is optional here, and a
 * meta object is also accepted.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.atom.dto.ResourceType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SeriesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesDto>() {
    /**
     * selectName returns the position of a matched name in this list, so index 0 is type and 6 is
     * meta, and the branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "id",
            "links",
            "attributes",
            "relationships",
            "childTypes",
            "meta",
        )

    private val typeAdapter: JsonAdapter<ResourceType> =
        moshi.adapter(ResourceType::class.java, emptySet(), "type")

    /**
     * The delegate types mirror SeriesDto: non-null for the required properties, and nullable for
     * links, relationships, childTypes and meta.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val linksAdapter: JsonAdapter<LinksDto?> =
        moshi.adapter(LinksDto::class.java, emptySet(), "links")

    private val attributesAdapter: JsonAdapter<SeriesAttributesDto> =
        moshi.adapter(SeriesAttributesDto::class.java, emptySet(), "attributes")

    private val relationshipsAdapter: JsonAdapter<SeriesRelationshipsDto?> =
        moshi.adapter(SeriesRelationshipsDto::class.java, emptySet(), "relationships")

    private val childTypesAdapter: JsonAdapter<ChildTypesDto?> =
        moshi.adapter(ChildTypesDto::class.java, emptySet(), "childTypes")

    private val metaAdapter: JsonAdapter<MetaDto?> =
        moshi.adapter(MetaDto::class.java, emptySet(), "meta")

    /**
     * The 31 characters cover "GeneratedJsonAdapter(SeriesDto)" exactly: 20 + 1 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append('(').append("SeriesDto").append(')')
    }

    /**
     * The required properties are type, id and attributes. An explicit null for any of them throws
     * unexpectedNull at that key, and an absent one throws missingProperty after endObject. For
     * input that has type and id but no attributes key, the loop finishes and construction then
     * throws. Repeated keys keep the last value.
     */
    override fun fromJson(reader: JsonReader): SeriesDto {
        var type: ResourceType? = null
        var id: String? = null
        var links: LinksDto? = null
        var attributes: SeriesAttributesDto? = null
        var relationships: SeriesRelationshipsDto? = null
        var childTypes: ChildTypesDto? = null
        var meta: MetaDto? = null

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

                // The optional properties take whatever the delegate returns, null included,
                // without a check.
                2 -> {
                    links = linksAdapter.fromJson(reader)
                }

                3 -> {
                    attributes = attributesAdapter.fromJson(reader)
                    if (attributes == null) throw unexpectedNull("attributes", "attributes", reader)
                }

                4 -> {
                    relationships = relationshipsAdapter.fromJson(reader)
                }

                5 -> {
                    childTypes = childTypesAdapter.fromJson(reader)
                }

                6 -> {
                    meta = metaAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SeriesDto(
            type = type ?: throw missingProperty("type", "type", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            links = links,
            attributes = attributes ?: throw missingProperty(
                "attributes",
                "attributes",
                reader
            ),
            relationships = relationships,
            childTypes = childTypes,
            meta = meta,
        )
    }

    /**
     * A null argument throws NullPointerException, and nullSafe() wraps the adapter to handle
     * null. Otherwise all seven names are written in declaration order, each followed straight by
     * its value, and the delegate decides how a null optional value is emitted.
     */
    override fun toJson(writer: JsonWriter, value_: SeriesDto?) {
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
        writer.name("childTypes")
        childTypesAdapter.toJson(writer, value_.childTypes)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
