/*
 * Reads and writes SetPersonaTask.Input as a JSON object with one optional "personaId" string key,
 * and skips any other keys when reading.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetPersonaTask_InputJsonAdapter(moshi: Moshi) : JsonAdapter<SetPersonaTask.Input>() {
    private val options: JsonReader.Options = JsonReader.Options.of("personaId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "personaId")

    override fun fromJson(reader: JsonReader): SetPersonaTask.Input {
        var personaId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check or missing-key check follows, so {} yields Input(personaId = null)
                // instead of an error, and a repeated key keeps its last value.
                0 -> personaId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetPersonaTask.Input(
            personaId = personaId
        )
    }

    override fun toJson(writer: JsonWriter, `value`: SetPersonaTask.Input?) {
        // Only a null Input is rejected; the personaId inside is passed to stringAdapter as it is.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personaId")
        stringAdapter.toJson(writer, value.personaId)
        writer.endObject()
    }

    /**
     * The capacity of 42 equals 21 + 20 + 1, the length of the built string.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SetPersonaTask.Input").append(')')
    }
}
