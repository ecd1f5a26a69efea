/*
 * Converts GetPersonaForSelectV2Task.Output to and from JSON with Moshi. fromJson reads a single
 * known key, persona, and passes its value to a PersonaV2 adapter taken from the injected Moshi.
 * It skips every other key and throws if persona is null or absent. toJson writes the one field
 * inside an object.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.PersonaV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetPersonaForSelectV2Task_OutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPersonaForSelectV2Task.Output>() {
  /**
   * With a single option, selectName yields 0 for "persona" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("persona")

  private val personaAdapter: JsonAdapter<PersonaV2> = moshi.adapter(PersonaV2::class.java, emptySet(),
      "persona")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GetPersonaForSelectV2Task.Output").append(')') }

  public override fun fromJson(reader: JsonReader): GetPersonaForSelectV2Task.Output {
    var persona: PersonaV2? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null persona fails here with unexpectedNull, which is separate from the
        // missing-key case handled after the loop.
        0 -> persona = personaAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("persona", "persona", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The absence check runs after endObject, so {} is fully consumed before missingProperty is
    // thrown.
    return persona.let {
      GetPersonaForSelectV2Task.Output(
        persona = it ?: throw MoshiUtil.missingProperty("persona", "persona", reader)
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetPersonaForSelectV2Task.Output?) {
    // Null input is rejected rather than written as JSON null; callers needing that must use
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("persona")
    personaAdapter.toJson(writer, value_.persona)
    writer.endObject()
  }
}
