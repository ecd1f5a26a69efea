/*
 * Reads and writes AllPersonasDto as JSON. The persona list and links map go to adapters built
 * from parameterized types, so Moshi resolves the element adapters for PersonaDto and LinkDto.
 * fromJson requires personas and isFirstTimeSetup and fails on an explicit null or a missing key.
 * createdPersona and links stay null when absent. toJson writes all four keys in a fixed order.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AllPersonasDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AllPersonasDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("personas", "createdPersona",
      "isFirstTimeSetup", "links")

  private val personasAdapter: JsonAdapter<List<PersonaDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PersonaDto::class.java),
      emptySet(), "personas")

  /**
   * Typed as nullable despite its name, so a JSON null for createdPersona is accepted.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "createdPersonaId")

  /**
   * javaPrimitiveType selects the primitive boolean adapter, not the boxed, nullable one.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isFirstTimeSetup")

  private val linksAdapter: JsonAdapter<Map<String, AllPersonasDto.LinkDto>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      AllPersonasDto.LinkDto::class.java), emptySet(), "links")

  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): AllPersonasDto {
    var personas: List<PersonaDto>? = null
    var createdPersonaId: String? = null
    // Boxed so that null can mean the key has not been read yet, until the missingProperty check
    // after the loop.
    var isFirstTimeSetup: Boolean? = null
    var links: Map<String, AllPersonasDto.LinkDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          personas = personasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personas",
              "personas", reader)
        }
        1 -> createdPersonaId = stringAdapter.fromJson(reader)
        2 -> {
          isFirstTimeSetup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFirstTimeSetup", "isFirstTimeSetup", reader)
        }
        3 -> links = linksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"personas":[],"isFirstTimeSetup":true}, the result has an empty list and true, with
    // null createdPersonaId and links. Dropping either required key throws missingProperty here.
    return AllPersonasDto(
        personas = personas ?: throw Util.missingProperty("personas", "personas", reader),
        createdPersonaId = createdPersonaId,
        isFirstTimeSetup = isFirstTimeSetup ?: throw Util.missingProperty("isFirstTimeSetup",
            "isFirstTimeSetup", reader),
        links = links
    )
  }

  override fun toJson(writer: JsonWriter, value_: AllPersonasDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personas")
    personasAdapter.toJson(writer, value_.personas)
    // The property createdPersonaId is written back under createdPersona, matching option index 1,
    // so output can be read again by fromJson.
    writer.name("createdPersona")
    stringAdapter.toJson(writer, value_.createdPersonaId)
    writer.name("isFirstTimeSetup")
    booleanAdapter.toJson(writer, value_.isFirstTimeSetup)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AllPersonasDto").append(')')
  }
}
