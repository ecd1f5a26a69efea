/*
 * Converts LiveInfoDto to and from a JSON object with the keys description and content. Each value
 * goes through an adapter obtained from the Moshi instance at construction. fromJson collects
 * whichever keys appear into locals and builds the DTO once the object closes, while toJson writes
 * both keys in a fixed order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class LiveInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LiveInfoDto>() {
    /**
     * The position of a name in this list is what selectName returns, so 0 must stay description
     * and 1 must stay content in the when below.
     */
    private val options = JsonReader.Options.of("description", "content")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "description")
    private val listOfSingleLiveEventDtoAdapter = moshi.adapter<List<SingleLiveEventDto>>(
        Types.newParameterizedType(MutableList::class.java, SingleLiveEventDto::class.java),
        emptySet(),
        "content"
    )

    override fun toString(): String {
        // Capacity 33 is the exact length of the result: 21 characters of prefix, 11 for
        // LiveInfoDto and one for the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("LiveInfoDto")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LiveInfoDto {
        var description: String? = null
        var content: List<SingleLiveEventDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = stringAdapter.fromJson(reader)
                }

                1 -> {
                    content = listOfSingleLiveEventDtoAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its field null, and if a key repeats, the last value
        // read wins.
        return LiveInfoDto(
            description = description,
            content = content,
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveInfoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("content")
        listOfSingleLiveEventDtoAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
