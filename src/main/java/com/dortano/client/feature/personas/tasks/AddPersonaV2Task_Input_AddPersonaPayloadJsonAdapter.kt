/*
 * Converts AddPersonaV2Task.Input.AddPersonaPayload to and from JSON with Moshi. Of its four keys,
 * only displayName is required and non-null. The keys type, avatarId and yearOfBirth may be
 * missing or null and are passed straight through. The JSON key type maps to the property
 * personaType. fromJson collects values in one pass over the object and builds the payload after
 * endObject, while toJson writes all four keys in the options order.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.PersonaV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AddPersonaV2Task_Input_AddPersonaPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddPersonaV2Task.Input.AddPersonaPayload>() {
  private val options = JsonReader.Options.of("displayName", "type", "avatarId", "yearOfBirth")

  /**
   * Used only for displayName; fromJson turns a null or absent displayName into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  private val personaTypeAdapter: JsonAdapter<PersonaV2.PersonaType?> =
      moshi.adapter(com.dortano.client.feature.personas.models.PersonaV2.PersonaType::class.java,
      emptySet(), "personaType")

  /**
   * Shared by avatarId and yearOfBirth. Both accept JSON null, and yearOfBirth is held as a String
   * rather than a number.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarId")

  override fun fromJson(reader: JsonReader): AddPersonaV2Task.Input.AddPersonaPayload {
    var displayName: String? = null
    var personaType: PersonaV2.PersonaType? = null
    var avatarId: String? = null
    var yearOfBirth: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"avatarId": "a1"} with no displayName gets through this loop with the
        // other fields left null, then fails at the missingProperty check below.
        0 -> displayName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("displayName",
            "displayName", reader)
        1 -> personaType = personaTypeAdapter.fromJson(reader)
        2 -> avatarId = nullableStringAdapter.fromJson(reader)
        3 -> yearOfBirth = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddPersonaV2Task.Input.AddPersonaPayload(
        displayName = displayName ?: throw missingProperty("displayName", "displayName", reader),
        personaType = personaType,
        avatarId = avatarId,
        yearOfBirth = yearOfBirth
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddPersonaV2Task.Input.AddPersonaPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("type")
    personaTypeAdapter.toJson(writer, value_.personaType)
    writer.name("avatarId")
    nullableStringAdapter.toJson(writer, value_.avatarId)
    writer.name("yearOfBirth")
    nullableStringAdapter.toJson(writer, value_.yearOfBirth)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("AddPersonaV2Task.Input.AddPersonaPayload").append(')')
      }
}
