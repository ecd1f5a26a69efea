/*
 * Converts between JSON objects and DeviceAvailabilityDto with Moshi, reading and writing one
 * nullable "available" flag. fromJson walks the object's names, hands the flag to a Boolean
 * adapter and skips every other name. toJson writes the flag back under the same key.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeviceAvailabilityDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceAvailabilityDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available")

    private val availableAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "available",
    )

    override fun fromJson(reader: JsonReader): DeviceAvailabilityDto {
        reader.beginObject()
        var available: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "available" and -1 for any other key. A missing key or an
            // explicit null leaves available null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> available = availableAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceAvailabilityDto(
            available,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceAvailabilityDto?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("available")
        availableAdapter.toJson(writer, value_.available)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"DeviceAvailabilityDto"})"
}
