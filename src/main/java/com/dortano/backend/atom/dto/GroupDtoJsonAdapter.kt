/*
 * Converts GroupDto to and from a JSON object with Moshi, and hands each property to an adapter
 * obtained from the Moshi instance at construction. fromJson streams the object's keys and matches
 * each against a fixed options table. It stores each decoded value in a local and builds the
 * GroupDto only after the object closes, failing if a required key was absent. toJson writes the
 * properties in a fixed order. The same String? adapter serves all five nullable string keys, and
 * the three required properties are checked both per value and at the end.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.atom.dto.ResourceType

/**
 * [JsonAdapter] for [GroupDto].
 */
@Suppress(
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport",
)
public class GroupDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupDto>() {
    /**
     * The position of each name here is the index selectName returns, and the when in fromJson
     * relies on that order: inserting a name shifts every later branch, so both must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "links",
        "attributes",
        "relationships",
        "groupSegmentId",
        "groupSegmentName",
        "partitionId",
        "segmentId",
        "segmentName",
        "sorted"
    )

    private val typeAdapter: JsonAdapter<ResourceType> = moshi.adapter(
        ResourceType::class.java,
        emptySet(),
        "type"
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val linksAdapter: JsonAdapter<LinksDto?> = moshi.adapter(
        LinksDto::class.java,
        emptySet(),
        "links"
    )

    private val attributesAdapter: JsonAdapter<GroupAttributesDto> = moshi.adapter(
        GroupAttributesDto::class.java,
        emptySet(),
        "attributes"
    )

    private val relationshipsAdapter: JsonAdapter<GroupRelationshipsDto?> = moshi.adapter(
        GroupRelationshipsDto::class.java,
        emptySet(),
        "relationships"
    )

    // Shared by all nullable string properties.
    private val groupSegmentIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "groupSegmentId"
    )

    /**
     * Asks for the boxed Boolean class rather than the primitive so the property can hold a JSON
     * null.
     */
    private val sortedAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "sorted"
    )

    /**
     * Each local starts at null, so after the loop null means the key never appeared or, for
     * nullable fields, that its value was JSON null. A key seen twice simply overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): GroupDto {
        var type: ResourceType? = null
        var id: String? = null
        var links: LinksDto? = null
        var attributes: GroupAttributesDto? = null
        var relationships: GroupRelationshipsDto? = null
        var groupSegmentId: String? = null
        var groupSegmentName: String? = null
        var partitionId: String? = null
        var segmentId: String? = null
        var segmentName: String? = null
        var sorted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // type
                    type = typeAdapter.fromJson(reader)
                    // An explicit null for a required key fails here, at the value's position,
                    // rather than waiting for the end-of-object missing check.
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                }

                1 -> {
                    // id
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                }

                2 -> {
                    // links
                    links = linksAdapter.fromJson(reader)
                }

                3 -> {
                    // attributes
                    attributes = attributesAdapter.fromJson(reader)
                    if (attributes == null) {
                        throw MoshiUtil.unexpectedNull(
                            "attributes",
                            "attributes",
                            reader
                        )
                    }
                }

                4 -> {
                    // relationships
                    relationships = relationshipsAdapter.fromJson(reader)
                }

                // Keys five through nine use the shared String? adapter, so a null or missing
                // value just leaves the local null without error.
                5 -> {
                    // groupSegmentId
                    groupSegmentId = groupSegmentIdAdapter.fromJson(reader)
                }

                6 -> {
                    // groupSegmentName
                    groupSegmentName = groupSegmentIdAdapter.fromJson(reader)
                }

                7 -> {
                    // partitionId
                    partitionId = groupSegmentIdAdapter.fromJson(reader)
                }

                8 -> {
                    // segmentId
                    segmentId = groupSegmentIdAdapter.fromJson(reader)
                }

                9 -> {
                    // segmentName
                    segmentName = groupSegmentIdAdapter.fromJson(reader)
                }

                10 -> {
                    // sorted
                    sorted = sortedAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value must be consumed or the reader would stay
                    // mid-pair; for example {"id":"g1","extra":[1,2]} skips the whole array.
                    reader.skipValue()
                }
            }
        }
        // Required keys are checked only after the object is fully consumed; for example
        // {"id":"g1","attributes":{}} passes the loop and then fails with missingProperty for
        // type.
        reader.endObject()
        return GroupDto(
            type = (type ?: throw MoshiUtil.missingProperty(
                "type",
                "type",
                reader
            )),
            id = (id ?: throw MoshiUtil.missingProperty("id", "id", reader)),
            links = links,
            attributes = (attributes ?: throw MoshiUtil.missingProperty(
                "attributes",
                "attributes",
                reader
            )),
            relationships = relationships,
            groupSegmentId = groupSegmentId,
            groupSegmentName = groupSegmentName,
            partitionId = partitionId,
            segmentId = segmentId,
            segmentName = segmentName,
            sorted = sorted
        )
    }

    /**
     * A null value is rejected outright, so callers that must write null need the nullSafe
     * wrapper. Every key is written even when its value is null, and whether null entries appear
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: GroupDto?) {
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
        writer.name("groupSegmentId")
        groupSegmentIdAdapter.toJson(writer, value.groupSegmentId)
        writer.name("groupSegmentName")
        groupSegmentIdAdapter.toJson(writer, value.groupSegmentName)
        writer.name("partitionId")
        groupSegmentIdAdapter.toJson(writer, value.partitionId)
        writer.name("segmentId")
        groupSegmentIdAdapter.toJson(writer, value.segmentId)
        writer.name("segmentName")
        groupSegmentIdAdapter.toJson(writer, value.segmentName)
        writer.name("sorted")
        sortedAdapter.toJson(writer, value.sorted)
        writer.endObject()
    }

    /**
     * The capacity of 30 equals the length of the built text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("GroupDto")
        append(')')
    }
}
