/*
 * Converts the edit-persona input between JSON and `EditPersonaTask$Input`.EditPersona, reading
 * and writing the two optional string fields displayName and avatarId through one shared string
 * adapter. Reading accepts unknown, missing and null keys, while writing refuses a null object.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
public class EditPersonaTask_Input_EditPersonaJsonAdapter(moshi: Moshi) :
    JsonAdapter<`EditPersonaTask$Input`.EditPersona>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is displayName and 1 is
     * avatarId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayName", "avatarId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "displayName")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("EditPersonaTask.Input.EditPersona").append(')')
    }

    override fun fromJson(reader: JsonReader): `EditPersonaTask$Input`.EditPersona {
        reader.beginObject()
        var displayName: String? = null
        var avatarId: String? = null
        // Both fields start null, so an absent key or an explicit JSON null gives null, and a
        // repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, such as a stray "id", are skipped along with their values so
                    // that parsing can go on.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> displayName = stringAdapter.fromJson(reader)
                1 -> avatarId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return `EditPersonaTask$Input`.EditPersona(
            displayName = displayName,
            avatarId = avatarId
        )
    }

    override fun toJson(writer: JsonWriter, value_: `EditPersonaTask$Input`.EditPersona?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("avatarId")
        stringAdapter.toJson(writer, value_.avatarId)
        writer.endObject()
    }
}
