/*
 * Reads and writes MaturityRating.ChildTypes.Items as a JSON object with two required keys, count
 * and nodeTypes, through Moshi's Int and List<String> adapters. fromJson collects the keys in any
 * order and ignores unknown ones. It rejects an explicit null while reading and an absent key
 * after the object closes, and toJson always writes both keys.
 */
package com.dortano.client.feature.personas.models

import com.dortano.client.feature.personas.models.MaturityRating.ChildTypes.Items
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class MaturityRating_ChildTypes_ItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaturityRating.ChildTypes.Items>() {
    /**
     * Index 0 is count and index 1 is nodeTypes; these indices must stay in step with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "nodeTypes")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val nodeTypesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "nodeTypes")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("MaturityRating.ChildTypes.Items").append(')')
    }

    override fun fromJson(reader: JsonReader): Items = reader.run {
        var count: Int? = null
        var nodeTypes: List<String>? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // An explicit null count fails here at once, before the missing check, so
                    // {"count": null} and {} fail with different errors.
                    count = countAdapter.fromJson(this) ?: throw unexpectedNull("count", "count",
                        this)
                }
                1 -> {
                    nodeTypes = nodeTypesAdapter.fromJson(this) ?: throw unexpectedNull(
                        "nodeTypes", "nodeTypes", this)
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Both checks run after endObject: {"nodeTypes": []} reads cleanly and then fails here
        // because count was never set, while an empty list is a valid nodeTypes.
        return Items(
            count = count ?: throw missingProperty("count", "count", this),
            nodeTypes = nodeTypes ?: throw missingProperty("nodeTypes", "nodeTypes", this)
        )
    }

    override fun toJson(writer: JsonWriter, value: Items?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.name("nodeTypes")
        nodeTypesAdapter.toJson(writer, value.nodeTypes)
        writer.endObject()
    }
}
