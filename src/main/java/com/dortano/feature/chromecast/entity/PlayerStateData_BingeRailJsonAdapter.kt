/*
 * Converts PlayerStateData.BingeRail to and from JSON with a required non-null startTimeMs and a
 * nullable durationMs. No mask or reflective constructor is used; the constructor is always called
 * directly.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class PlayerStateData_BingeRailJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerStateData.BingeRail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("startTimeMs", "durationMs")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startTimeMs")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "durationMs")

    override fun fromJson(reader: JsonReader): PlayerStateData.BingeRail {
        var startTimeMs: Long? = null
        var durationMs: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for startTimeMs throws unexpectedNull. An absent key is caught at
                // construction with missingProperty.
                0 -> startTimeMs = longAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("startTimeMs", "startTimeMs", reader)
                // durationMs stays null when the key is absent, the same result as an explicit
                // JSON null.
                1 -> durationMs = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PlayerStateData.BingeRail(
            startTimeMs ?: throw MoshiUtil.missingProperty("startTimeMs", "startTimeMs", reader),
            durationMs
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerStateData.BingeRail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTimeMs")
        longAdapter.toJson(writer, value_.startTimeMs)
        writer.name("durationMs")
        nullableLongAdapter.toJson(writer, value_.durationMs)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 = 21 prefix characters + 25 for PlayerStateData.BingeRail + 1 closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("PlayerStateData.BingeRail").append(')')
        }
    }
}
