/*
 * Converts RoadblockInfo to and from a JSON object with the required keys "shouldDisplay",
 * "shouldReset" and "reason". fromJson collects each value into a nullable local while the keys
 * arrive in any order, then checks all three after endObject. toJson writes them back in
 * declaration order through a Boolean and a String adapter taken from the given Moshi.
 */
package com.dortano.client.feature.upsell.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class RoadblockInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RoadblockInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shouldDisplay", "shouldReset", "reason")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "shouldDisplay")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "reason")

    override fun fromJson(reader: JsonReader): RoadblockInfo {
        // The locals start as null, so after the loop null means the key never appeared;
        // missingProperty then turns that into an error.
        var shouldDisplay: Boolean? = null
        var shouldReset: Boolean? = null
        var reason: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shouldDisplay =
                    booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("shouldDisplay", "shouldDisplay", reader)
                1 -> shouldReset =
                    booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("shouldReset", "shouldReset", reader)
                2 -> reason = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("reason", "reason", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order. With {"reason":"x"}, the error reports shouldDisplay,
        // not shouldReset.
        return RoadblockInfo(
            shouldDisplay = shouldDisplay ?: throw MoshiUtil.missingProperty("shouldDisplay", "shouldDisplay", reader),
            shouldReset = shouldReset ?: throw MoshiUtil.missingProperty("shouldReset", "shouldReset", reader),
            reason = reason ?: throw MoshiUtil.missingProperty("reason", "reason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoadblockInfo?) {
        // A null value is refused. A caller that must write null wraps this adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shouldDisplay")
        booleanAdapter.toJson(writer, value_.shouldDisplay)
        writer.name("shouldReset")
        booleanAdapter.toJson(writer, value_.shouldReset)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is 21 characters for "GeneratedJsonAdapter(", plus 13 for "RoadblockInfo", plus 1 for
        // ")".
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("RoadblockInfo").append(')')
        }
    }
}
