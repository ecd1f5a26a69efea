/*
 * Reads and writes GetAllPersonasV2Task.Input with Moshi. Its single field is optional, so unlike
 * the Output adapters, neither a JSON null nor an absent key is an error.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.PersonaV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAllPersonasV2Task_InputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAllPersonasV2Task.Input>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentlySelectedPersonaType")

  private val nullablePersonaTypeAdapter: JsonAdapter<PersonaV2.PersonaType?> =
      moshi.adapter(PersonaV2.PersonaType::class.java, emptySet(), "currentlySelectedPersonaType")

  override fun fromJson(reader: JsonReader): GetAllPersonasV2Task.Input {
    var currentlySelectedPersonaType: PersonaV2.PersonaType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is accepted as read, with no unexpectedNull check.
          currentlySelectedPersonaType = nullablePersonaTypeAdapter.fromJson(reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves the local at null, so the object {} gives Input(null).
    return GetAllPersonasV2Task.Input(currentlySelectedPersonaType = currentlySelectedPersonaType)
  }

  override fun toJson(writer: JsonWriter, value: GetAllPersonasV2Task.Input?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentlySelectedPersonaType")
    // A null type is passed to the adapter unchanged; the key is still written.
    nullablePersonaTypeAdapter.toJson(writer, value.currentlySelectedPersonaType)
    writer.endObject()
  }

  /**
   * 48 = 21 for the prefix + 26 for the type name + 1 for the bracket.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetAllPersonasV2Task.Input").append(')')
    }
}
