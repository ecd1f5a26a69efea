/*
 * Converts GetBingeRailTask.Output to and from a JSON object whose single required key, items,
 * holds a list. Each element goes through the adapter Moshi supplies for ContentItem. Reading
 * skips unknown keys and fails when items is null or absent.
 */
package com.dortano.client.feature.binge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.sections.dto.ContentItem

public class GetBingeRailTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetBingeRailTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<ContentItem>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ContentItem::class.java),
            emptySet(), "items")

    public override fun fromJson(reader: JsonReader): GetBingeRailTask.Output {
        var items: List<ContentItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null list throws at once, while an empty array is accepted and gives
                // an empty list.
                0 -> items = itemsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("items",
                        "items", reader)

                else -> Unit
            }
        }
        reader.endObject()
        // A missing items key is only detected after the whole object has been read.
        return GetBingeRailTask.Output(
                items = items ?: throw MoshiUtil.missingProperty("items", "items", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetBingeRailTask.Output?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * 45 is the 21-character prefix, the 23-character name and one parenthesis.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetBingeRailTask.Output").append(')')
    }
}
