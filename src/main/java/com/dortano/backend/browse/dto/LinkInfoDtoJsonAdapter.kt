/*
 * Converts LinkInfoDto to and from a JSON object whose four keys are all optional strings. One
 * string adapter serves every field. fromJson fills locals by key index and never fails on a
 * missing key, and toJson writes the four keys in a fixed order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkInfoDto>() {

    /**
     * selectName returns indexes 0 to 3 in this order: nodeId, type, groupId, slug.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nodeId", "type", "groupId", "slug")

    /**
     * Reused for all four fields; it yields null for a JSON null value.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nodeId")

    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(").append("LinkInfoDto").append(')') }

    override fun fromJson(reader: JsonReader): LinkInfoDto {
        reader.beginObject()
        var nodeId: String? = null
        var type: String? = null
        var groupId: String? = null
        var slug: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nodeId = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> groupId = stringAdapter.fromJson(reader)
                3 -> slug = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so {"nodeId":"a","extra":1} gives
                    // nodeId "a" and leaves the other three null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkInfoDto(
            nodeId = nodeId,
            type = type,
            groupId = groupId,
            slug = slug
        )
    }

    /**
     * Throws on a null DTO instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LinkInfoDto?): Unit = when (value_) {
        null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else -> {
            writer.beginObject()
            writer.name("nodeId")
            stringAdapter.toJson(writer, value_.nodeId)
            writer.name("type")
            stringAdapter.toJson(writer, value_.type)
            writer.name("groupId")
            stringAdapter.toJson(writer, value_.groupId)
            writer.name("slug")
            stringAdapter.toJson(writer, value_.slug)
            writer.endObject()
            Unit
        }
    }
}
