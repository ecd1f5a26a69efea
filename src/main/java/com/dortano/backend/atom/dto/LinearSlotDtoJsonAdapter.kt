/*
 * Converts LinearSlotDto to and from JSON with one sub-adapter per property, each built once from
 * Moshi. fromJson reads keys in any order into nullable locals, fails at once on an explicit null
 * for type, id or attributes, and fails after the object closes if any of those three keys never
 * appeared. links alone may be missing or null. toJson writes all four keys in a fixed order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.atom.dto.ResourceType
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Generated Moshi adapter for [LinearSlotDto].
 */
public class LinearSlotDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinearSlotDto>() {
    /**
     * The order of names sets the indices 0 to 3 that the when branches in fromJson switch on, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "id",
            "links",
            "attributes",
        )

    private val typeAdapter: JsonAdapter<ResourceType> =
        moshi.adapter<ResourceType>(ResourceType::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val linksAdapter: JsonAdapter<LinksDto?> =
        moshi.adapter<LinksDto?>(LinksDto::class.java, emptySet(), "links")

    private val attributesAdapter: JsonAdapter<LinearSlotAttributesDto> =
        moshi.adapter<LinearSlotAttributesDto>(LinearSlotAttributesDto::class.java, emptySet(),
            "attributes")

    override fun fromJson(reader: JsonReader): LinearSlotDto {
        // The locals start as null so that, after the loop, a still-null required one can be told
        // apart as a key that never appeared.
        var _type: ResourceType? = null
        var _id: String? = null
        var links: LinksDto? = null
        var _attributes: LinearSlotAttributesDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for type throws unexpectedNull while the value is being
                // read, not later.
                0 -> _type = typeAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("type", "type", reader)
                1 -> _id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id",
                        reader)
                // links needs no check: both a JSON null and an absent key leave it null.
                2 -> links = linksAdapter.fromJson(reader)
                3 -> _attributes = attributesAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only once the whole object has been read, so
        // {"id":"a","attributes":{}} with no "type" is consumed completely and then fails with
        // missingProperty naming "type".
        return LinearSlotDto(
            type = _type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            id = _id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            links = links,
            attributes = _attributes ?: throw MoshiUtil.missingProperty("attributes", "attributes",
                    reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinearSlotDto?) {
        // A null LinearSlotDto throws here; nullable use goes through the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        // The "links" name is written even when value_.links is null, and how that null appears in
        // the output is left to linksAdapter and the writer.
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"LinearSlotDto"})"
}
