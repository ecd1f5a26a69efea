/*
 * Converts BehaviourDto to and from a JSON object whose single key, action, is optional and may be
 * null. fromJson keeps the last action value it sees and skips every other key. toJson writes the
 * action key from the DTO.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for BehaviourDto.
 */
public class BehaviourDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BehaviourDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "action")

    override fun fromJson(reader: JsonReader): BehaviourDto {
        var actionOpt: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and an absent key both leave action
                // null.
                0 -> actionOpt = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BehaviourDto(action = actionOpt)
    }

    override fun toJson(writer: JsonWriter, value_: BehaviourDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 prefix characters, 12 for the name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BehaviourDto").append(')')
    }
}
