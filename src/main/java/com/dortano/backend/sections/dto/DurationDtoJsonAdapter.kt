/*
 * Converts DurationDto to and from a JSON object with three optional whole-number fields
 * (durationMilliseconds, durationMinutes, durationSeconds), all handled by one shared Long
 * adapter. Reading fills whichever of the three are present and leaves the rest null. Writing
 * always emits all three names.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DurationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DurationDto>() {
    /**
     * fromJson's when branches match on positions in this list: 0 is milliseconds, 1 is minutes
     * and 2 is seconds, so reordering these names changes which variable each value lands in.
     */
    private val options: JsonReader.Options =
      JsonReader.Options.of("durationMilliseconds", "durationMinutes", "durationSeconds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "durationMilliseconds")

    /**
     * No field is required. For example, {"durationMinutes":5,"x":1} gives minutes 5, milliseconds
     * and seconds null, and x is skipped. If a key repeats, its last value wins.
     */
    public override fun fromJson(reader: JsonReader): DurationDto {
        reader.beginObject()
        var durationMilliseconds: Long? = null
        var durationMinutes: Long? = null
        var durationSeconds: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> durationMilliseconds = longAdapter.fromJson(reader)
                1 -> durationMinutes = longAdapter.fromJson(reader)
                2 -> durationSeconds = longAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DurationDto(
            durationMilliseconds = durationMilliseconds,
            durationMinutes = durationMinutes,
            durationSeconds = durationSeconds,
        )
    }

    /**
     * A null DTO is rejected outright. Null fields go through longAdapter, which writes them as
     * JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: DurationDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("durationMilliseconds")
        longAdapter.toJson(writer, value_.durationMilliseconds)
        writer.name("durationMinutes")
        longAdapter.toJson(writer, value_.durationMinutes)
        writer.name("durationSeconds")
        longAdapter.toJson(writer, value_.durationSeconds)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DurationDto").append(')')
    }
}
