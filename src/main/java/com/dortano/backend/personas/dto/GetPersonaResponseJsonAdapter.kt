/*
 * Reads and writes GetPersonaResponse JSON, handing the nested persona object to a PersonaDto
 * adapter taken from Moshi. fromJson scans the object for the persona key and skips every other
 * key. It fails unless a non-null persona was seen.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetPersonaResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPersonaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("persona")

  private val personaDtoAdapter: JsonAdapter<PersonaDto> = moshi.adapter(PersonaDto::class.java,
      emptySet(), "persona")

  /**
   * Capacity 40 matches the 21-character prefix, the 18-character name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetPersonaResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GetPersonaResponse {
    var persona: PersonaDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while a missing key fails only after the loop. With a
        // repeated key, the last value wins.
        0 -> persona = personaDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("persona",
            "persona", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPersonaResponse(
      persona = persona ?: throw Util.missingProperty("persona", "persona", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetPersonaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("persona")
    personaDtoAdapter.toJson(writer, value_.persona)
    writer.endObject()
  }
}
