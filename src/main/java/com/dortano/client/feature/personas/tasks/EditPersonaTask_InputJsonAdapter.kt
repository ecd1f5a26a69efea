/*
 * Converts the persona edit request to and from JSON. fromJson reads id with the string adapter
 * and reads the nested persona with an adapter Moshi supplies for EditPersona. It requires both
 * before building the input. toJson writes id first, then persona.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class EditPersonaTask_InputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<`EditPersonaTask$Input`>() {

    /**
     * selectName returns 0 for id and 1 for persona, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "persona")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val personaAdapter: JsonAdapter<`EditPersonaTask$Input`.EditPersona> = moshi.adapter(`EditPersonaTask$Input`.EditPersona::class.java, emptySet(), "persona")

    override fun toString(): String = "GeneratedJsonAdapter(${"EditPersonaTask.Input"})"

    override fun fromJson(reader: JsonReader): `EditPersonaTask$Input` {
        var id: String? = null
        var persona: `EditPersonaTask$Input`.EditPersona? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both fields reject an explicit null as soon as it is read, unlike the nullable
                // fields inside EditPersona.
                0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id",
                        reader)
                1 -> persona = personaAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("persona", "persona",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This drops the unknown value with any nested content, so the loop resumes at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either key missing throws a missing property error, with id checked first; for
        // {"id":"a"} the persona check fails.
        return `EditPersonaTask$Input`(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            persona = persona ?: throw MoshiUtil.missingProperty("persona", "persona", reader)
        )
    }

    /**
     * Null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: `EditPersonaTask$Input`?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("persona")
        personaAdapter.toJson(writer, value_.persona)
        writer.endObject()
    }
}
