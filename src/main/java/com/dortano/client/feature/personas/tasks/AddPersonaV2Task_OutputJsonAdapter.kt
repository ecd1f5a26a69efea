/*
 * Converts AddPersonaV2Task.Output to and from a JSON object with one required key, allPersonas,
 * and hands the nested value to an AllPersonas adapter that the Moshi instance supplies at
 * construction. fromJson reads the object in one pass, keeps the last allPersonas value it sees
 * and skips every other key, then throws if the key never appeared. toJson writes only that one
 * key.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.AllPersonas
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class AddPersonaV2Task_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<AddPersonaV2Task.Output>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allPersonas")

  private val allPersonasAdapter: JsonAdapter<AllPersonas> = moshi.adapter(AllPersonas::class.java,
      emptySet(), "allPersonas")

  override fun fromJson(reader: JsonReader): AddPersonaV2Task.Output {
    var allPersonas: AllPersonas? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for allPersonas and -1 for any other name. A JSON null value throws
      // instead of being stored.
      when (reader.selectName(options)) {
        0 -> allPersonas = allPersonasAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("allPersonas",
            "allPersonas", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (allPersonas == null) {
      throw MoshiUtil.missingProperty("allPersonas", "allPersonas", reader)
    }
    return AddPersonaV2Task.Output(
        allPersonas = allPersonas
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddPersonaV2Task.Output?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allPersonas")
    allPersonasAdapter.toJson(writer, value_.allPersonas)
    writer.endObject()
  }

  /**
   * The capacity of 45 is the exact length: 21 characters of prefix, 23 of type name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AddPersonaV2Task.Output").append(')') }
}
