/*
 * Reads and writes the JSON for AddPersonaV2Task.Input using Moshi. fromJson scans the object key
 * by key. It hands the persona value to the payload adapter, the selected type to an enum adapter
 * and links to a map adapter. Required keys are checked only after the closing brace. The JSON key
 * persona maps to the Kotlin property personaPayload, which is why the error calls pass both
 * names. toJson always writes all three keys.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.dortano.client.feature.personas.models.PersonaV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AddPersonaV2Task_InputJsonAdapter(moshi: Moshi) : JsonAdapter<AddPersonaV2Task.Input>() {
  private val options = JsonReader.Options.of("persona", "currentlySelectedPersonaType", "links")

  private val personaPayloadAdapter: JsonAdapter<AddPersonaV2Task.Input.AddPersonaPayload> =
      moshi.adapter(AddPersonaV2Task.Input.AddPersonaPayload::class.java, emptySet(),
      "personaPayload")

  /**
   * Typed as nullable because currentlySelectedPersonaType is optional: fromJson stores whatever
   * this adapter returns, null included, without a check.
   */
  private val currentlySelectedPersonaTypeAdapter:
      JsonAdapter<com.dortano.client.feature.personas.models.PersonaV2.PersonaType?> =
      moshi.adapter(com.dortano.client.feature.personas.models.PersonaV2.PersonaType::class.java,
      emptySet(), "currentlySelectedPersonaType")

  /**
   * Built from a parameterized Map<String, Link> type so that Moshi can find adapters for both the
   * String keys and the Link values.
   */
  private val linksAdapter: JsonAdapter<Map<String, Link>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Link::class.java), emptySet(), "links")

  override fun fromJson(reader: JsonReader): AddPersonaV2Task.Input {
    var persona: AddPersonaV2Task.Input.AddPersonaPayload? = null
    var currentlySelectedPersonaType: PersonaV2.PersonaType? = null
    var links: Map<String, Link>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> persona = personaPayloadAdapter.fromJson(reader) ?: throw unexpectedNull("personaPayload",
            "persona", reader)
        // There is no null check here: an explicit null and an absent key both leave the type as
        // null in the result.
        1 -> currentlySelectedPersonaType = currentlySelectedPersonaTypeAdapter.fromJson(reader)
        2 -> links = linksAdapter.fromJson(reader) ?: throw unexpectedNull("links", "links",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only persona and links are required; for example, an object that holds just links ends with
    // missingProperty for personaPayload.
    return AddPersonaV2Task.Input(
        personaPayload = persona ?: throw missingProperty("personaPayload", "persona", reader),
        currentlySelectedPersonaType = currentlySelectedPersonaType,
        links = links ?: throw missingProperty("links", "links", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddPersonaV2Task.Input?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("persona")
    personaPayloadAdapter.toJson(writer, value_.personaPayload)
    writer.name("currentlySelectedPersonaType")
    currentlySelectedPersonaTypeAdapter.toJson(writer, value_.currentlySelectedPersonaType)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AddPersonaV2Task.Input").append(')') }
}
