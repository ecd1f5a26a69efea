/*
 * Converts the V2 persona edit fields between JSON and EditPersonaV2Task.Input.EditPersonaV2,
 * using a single nullable string adapter for displayName, avatarId and displayLanguage. Every
 * field is optional on read, and unknown keys are skipped. On write, all three names are emitted
 * in options order.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
public class EditPersonaV2Task_Input_EditPersonaV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<EditPersonaV2Task.Input.EditPersonaV2>() {
    /**
     * The order gives the selectName indices 0, 1 and 2 used in fromJson, so adding a key means
     * adding a branch there too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayName",
            "avatarId", "displayLanguage")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "displayName")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("EditPersonaV2Task.Input.EditPersonaV2").append(')')
    }

    override fun fromJson(reader: JsonReader): EditPersonaV2Task.Input.EditPersonaV2 {
        reader.beginObject()
        var displayName: String? = null
        var avatarId: String? = null
        var displayLanguage: String? = null
        // With no matching keys, as in {}, the loop ends with all three still null and the result
        // has every field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> displayName = stringAdapter.fromJson(reader)
                1 -> avatarId = stringAdapter.fromJson(reader)
                2 -> displayLanguage = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EditPersonaV2Task.Input.EditPersonaV2(
            displayName = displayName,
            avatarId = avatarId,
            displayLanguage = displayLanguage
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditPersonaV2Task.Input.EditPersonaV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null field goes through stringAdapter as a JSON null, and whether the key survives
        // depends on the writer's serializeNulls setting.
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("avatarId")
        stringAdapter.toJson(writer, value_.avatarId)
        writer.name("displayLanguage")
        stringAdapter.toJson(writer, value_.displayLanguage)
        writer.endObject()
    }
}
