/*
 * Reads and writes GroupLinkDto as a JSON object by hand, using one Moshi adapter per field, each
 * built once in the constructor. fromJson walks the object key by key, keeps values in locals, and
 * checks the required ones before it builds the DTO. toJson writes the five fields in a fixed
 * order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.atom.dto.ResourceType

public class GroupLinkDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GroupLinkDto>() {
    /**
     * The position of each name here is the index that selectName returns, so branches 0 to 4 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "links",
        "attributes",
        "relationships"
    )

    private val typeAdapter: JsonAdapter<ResourceType> = moshi.adapter(ResourceType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val linksAdapter: JsonAdapter<LinksDto?> = moshi.adapter(LinksDto::class.java, emptySet(), "links")

    private val attributesAdapter: JsonAdapter<GroupLinkAttributesDto> = moshi.adapter(GroupLinkAttributesDto::class.java,
            emptySet(), "attributes")

    private val relationshipsAdapter: JsonAdapter<GroupLinkRelationshipsDto?> =
            moshi.adapter(GroupLinkRelationshipsDto::class.java, emptySet(), "relationships")

    override fun fromJson(reader: JsonReader): GroupLinkDto? {
        reader.beginObject()
        var type: ResourceType? = null
        var id: String? = null
        var links: LinksDto? = null
        var attributes: GroupLinkAttributesDto? = null
        var relationships: GroupLinkRelationshipsDto? = null
        while (reader.hasNext()) {
        // selectName returns -1 for a key not in options, and such keys are skipped together with
        // their values, so extra JSON keys are ignored.
        when (reader.selectName(options)) {
        0 -> {
        type = typeAdapter.fromJson(reader)
        // An explicit null for a required field fails at once with unexpectedNull, which is
        // reported separately from the key being absent.
        if (type == null) {
        throw MoshiUtil.unexpectedNull("type", "type", reader)
    }
    }
        1 -> {
        id = idAdapter.fromJson(reader)
        if (id == null) {
        throw MoshiUtil.unexpectedNull("id", "id", reader)
    }
    }
        // links and relationships accept null. A repeated key just overwrites the value read
        // earlier.
        2 -> links = linksAdapter.fromJson(reader)
        3 -> {
        attributes = attributesAdapter.fromJson(reader)
        if (attributes == null) {
        throw MoshiUtil.unexpectedNull("attributes", "attributes", reader)
    }
    }
        4 -> relationships = relationshipsAdapter.fromJson(reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
    }
    }
    }
        reader.endObject()
        // After the object ends, a required field that is still null was never present, so
        // missingProperty is thrown; for example, {"id":"a","attributes":{}} fails on type.
        if (type == null) {
        throw MoshiUtil.missingProperty("type", "type", reader)
    }
        if (id == null) {
        throw MoshiUtil.missingProperty("id", "id", reader)
    }
        if (attributes == null) {
        throw MoshiUtil.missingProperty("attributes", "attributes", reader)
    }
        return GroupLinkDto(
                type = type,
                id = id,
                links = links,
                attributes = attributes,
                relationships = relationships
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupLinkDto?) {
        if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        // All five names are written even when links or relationships is null, so what appears for
        // those fields depends on how their adapters write null.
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
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 12 for "GroupLinkDto" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("GroupLinkDto")
        append(')')
    }
}
