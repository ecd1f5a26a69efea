/*
 * Converts GetRailLevelTask.Output, a wrapper around one Rail, to and from a JSON object. fromJson
 * skips unknown keys, reads "railLevel" through the Rail adapter Moshi supplies, and builds Output
 * once the object closes. toJson writes that single key.
 */
package com.dortano.client.feature.collections.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.client.feature.collections.models.Rail

class GetRailLevelTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetRailLevelTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("railLevel")

    private val railLevelAdapter: JsonAdapter<Rail> = moshi.adapter<Rail>(Rail::class.java,
            emptySet(), "railLevel")

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetRailLevelTask.Output" + ")"

    /**
     * railLevel is required: an explicit null throws unexpectedNull during the read, and an absent
     * key throws missingProperty at construction. If the key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): GetRailLevelTask.Output {
        var railLevel: Rail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    railLevel = railLevelAdapter.fromJson(reader)
                    if (railLevel == null) {
                        throw MoshiUtil.unexpectedNull("railLevel", "railLevel", reader)
                    }
                }
            }
        }
        reader.endObject()
        return GetRailLevelTask.Output(
                railLevel = railLevel ?: throw MoshiUtil.missingProperty("railLevel", "railLevel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRailLevelTask.Output?) {
        // A null value throws; a nullSafe() wrapper is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("railLevel")
        railLevelAdapter.toJson(writer, value_.railLevel)
        writer.endObject()
    }
}
