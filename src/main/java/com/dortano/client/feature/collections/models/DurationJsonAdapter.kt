/*
 * Converts Duration to and from a flat JSON object with three numeric keys. fromJson matches each
 * key against a prebuilt Options table, reads values through one shared nullable Long adapter,
 * skips unknown keys and builds the Duration once the object closes. toJson writes all three keys
 * in a fixed order and throws on a null Duration.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DurationJsonAdapter(moshi: Moshi) : JsonAdapter<Duration>() {

    /**
     * A name's position in this list is the index that selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("durationMilliseconds", "durationMinutes", "durationSeconds")

    /**
     * One adapter serves all three fields; the boxed Long type lets a JSON null come back as null
     * rather than failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "durationMilliseconds")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Duration").append(')')
    }

    override fun fromJson(reader: JsonReader): Duration {
        var durationMilliseconds: Long? = null
        var durationMinutes: Long? = null
        var durationSeconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key missing from the JSON leaves its variable null, and a repeated key
                // overwrites the earlier value.
                0 -> durationMilliseconds = nullableLongAdapter.fromJson(reader)
                1 -> durationMinutes = nullableLongAdapter.fromJson(reader)
                2 -> durationSeconds = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested value, so an unknown object or array does
                    // not break the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Duration(
            durationMilliseconds = durationMilliseconds,
            durationMinutes = durationMinutes,
            durationSeconds = durationSeconds
        )
    }

    override fun toJson(writer: JsonWriter, value_: Duration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("durationMilliseconds")
        nullableLongAdapter.toJson(writer, value_.durationMilliseconds)
        writer.name("durationMinutes")
        nullableLongAdapter.toJson(writer, value_.durationMinutes)
        writer.name("durationSeconds")
        nullableLongAdapter.toJson(writer, value_.durationSeconds)
        writer.endObject()
    }
}
