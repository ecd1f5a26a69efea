/*
 * Reads and writes LinkInfo as a JSON object of four optional string keys, using a single nullable
 * String adapter for all of them. fromJson skips unknown keys and has no required-field checks, so
 * a missing key and an explicit null both yield null. toJson refuses a null LinkInfo and writes
 * all four keys in a fixed order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LinkInfo>() {
    /**
     * Names sit in branch order, from index 0 for nodeId through 3 for slug in the when of
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nodeId",
        "type",
        "groupId",
        "slug"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nodeId"
    )

    override fun fromJson(reader: JsonReader): LinkInfo {
        reader.beginObject()

        var nodeId: String? = null
        var type: String? = null
        var groupId: String? = null
        var slug: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Each branch reads exactly one value, which leaves the reader at the next key. A
                // repeated key overwrites the earlier value.
                0 -> nodeId = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> groupId = stringAdapter.fromJson(reader)
                3 -> slug = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return LinkInfo(
            nodeId = nodeId,
            type = type,
            groupId = groupId,
            slug = slug,
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkInfo?) {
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

    override fun toString(): String {
        // Capacity 30 is the label length: 21 for the prefix, 8 for LinkInfo and 1 for the closing
        // parenthesis.
        return StringBuilder(30).apply {
            append("GeneratedJsonAdapter(").append("LinkInfo").append(')')
        }.toString()
    }
}
