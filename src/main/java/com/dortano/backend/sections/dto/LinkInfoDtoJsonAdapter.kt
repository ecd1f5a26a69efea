/*
 * Converts LinkInfoDto to and from JSON using one nullable String adapter for all four properties.
 * fromJson never fails on a missing or null key and simply leaves that property null. Unknown keys
 * are skipped, and toJson writes the four names in a fixed order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LinkInfoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinkInfoDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nodeId", "type", "groupId", "slug")

    /**
     * Typed String? so nodeId, type, groupId and slug can all read and write null through it.
     * "nodeId" only labels error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nodeId")

    public override fun fromJson(reader: JsonReader): LinkInfoDto {
        var nodeId: String? = null
        var type: String? = null
        var groupId: String? = null
        var slug: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nodeId = stringAdapter.fromJson(reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                }
                2 -> {
                    groupId = stringAdapter.fromJson(reader)
                }
                3 -> {
                    slug = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // An empty object {} yields a LinkInfoDto with all four properties null.
        return LinkInfoDto(
            nodeId = nodeId,
            type = type,
            groupId = groupId,
            slug = slug
        )
    }

    /**
     * A null value throws instead of writing JSON null. Wrap this adapter with nullSafe() to allow
     * it.
     */
    public override fun toJson(writer: JsonWriter, value: LinkInfoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nodeId")
        stringAdapter.toJson(writer, value.nodeId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("groupId")
        stringAdapter.toJson(writer, value.groupId)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.endObject()
    }

    /**
     * 33 matches the length of "GeneratedJsonAdapter(LinkInfoDto)": 21 + 11 + 1.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LinkInfoDto").append(')')
    }
}
