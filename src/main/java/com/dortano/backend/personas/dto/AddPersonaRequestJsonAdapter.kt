/*
 * Reads and writes AddPersonaRequest as a JSON object and maps the key type to personaType.
 * fromJson requires displayName to be present and non-null and throws Moshi's errors otherwise.
 * The other three fields may be absent or null. toJson writes all four keys in option order.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddPersonaRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddPersonaRequest>() {
  /**
   * This order fixes indices 0 to 3 handled in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayName", "type",
      "avatarId", "yearOfBirth")

  /**
   * Returns null for a JSON null, which fromJson turns into an error for displayName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  private val personaTypeAdapter: JsonAdapter<PersonaDto.PersonaType?> =
      moshi.adapter(PersonaDto.PersonaType::class.java, emptySet(), "personaType")

  /**
   * Serves both avatarId and yearOfBirth.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarId")

  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): AddPersonaRequest {
    var displayName: String? = null
    var personaType: PersonaDto.PersonaType? = null
    var avatarId: String? = null
    var yearOfBirth: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull. A key that never appears is caught
        // after the loop by missingProperty instead.
        0 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
              "displayName", reader)
        }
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
    // For {"displayName":"A"}, the result has displayName A and null personaType, avatarId and
    // yearOfBirth. Without displayName, missingProperty is thrown.
    return AddPersonaRequest(
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader),
        personaType = personaType,
        avatarId = avatarId,
        yearOfBirth = yearOfBirth
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddPersonaRequest?) {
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

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AddPersonaRequest").append(')')
  }
}
