/*
 * Converts GetPersonaWithSkipPinValidationV2Task.Output to and from a JSON object with a single
 * "persona" key, and hands the nested value to the PersonaV2 adapter that Moshi supplies at
 * construction. fromJson walks every key, keeps the persona and skips the others, and builds the
 * Output only after the closing brace is consumed. toJson writes the same key back.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.PersonaV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetPersonaWithSkipPinValidationV2Task_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetPersonaWithSkipPinValidationV2Task.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("persona")
    private val personaAdapter: JsonAdapter<PersonaV2> = moshi.adapter(PersonaV2::class.java, emptySet(), "persona")

    override fun fromJson(reader: JsonReader): GetPersonaWithSkipPinValidationV2Task.Output {
        var persona: PersonaV2? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once with unexpectedNull; if the key repeats, the last
                // value wins.
                0 -> persona = personaAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("persona", "persona", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so an object without "persona", such as {"id":1}, is read to
        // its end before missingProperty is thrown.
        return GetPersonaWithSkipPinValidationV2Task.Output(
            persona = persona ?: throw MoshiUtil.missingProperty("persona", "persona", reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: GetPersonaWithSkipPinValidationV2Task.Output?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("persona")
        personaAdapter.toJson(writer, value.persona)
        writer.endObject()
    }

    /**
     * The capacity of 66 is the exact length of the result: 21 + 44 + 1 characters.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("GetPersonaWithSkipPinValidationV2Task.Output")
            .append(')')
    }
}
