/*
 * Converts GetAllPersonasTask.Output to and from JSON with Moshi. fromJson reads the object once,
 * matches each key against a fixed option table, and passes each value to a list adapter or a
 * shared Boolean adapter; keys it does not know are skipped. All four fields are required. A JSON
 * null fails as soon as it is read, while an absent key fails only after the whole object has been
 * read. toJson writes the four keys in a fixed order.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class GetAllPersonasTask_OutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAllPersonasTask.Output>() {
  /**
   * The key order sets the indices that selectName returns: 0 personas, 1 allowProfileCreation, 2
   * isFirstTimeSetup, 3 isFailover. Any reordering here must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("personas",
      "allowProfileCreation", "isFirstTimeSetup", "isFailover")

  private val personasAdapter: JsonAdapter<List<Persona>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Persona::class.java), emptySet(),
      "personas")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "allowProfileCreation")

  override fun fromJson(reader: JsonReader): GetAllPersonasTask.Output {
    // These nullable locals record which keys were seen; if a key appears twice, the later value
    // replaces the earlier one.
    var personas: List<Persona>? = null
    var allowProfileCreation: Boolean? = null
    var isFirstTimeSetup: Boolean? = null
    var isFailover: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          personas = personasAdapter.fromJson(reader) ?: throw unexpectedNull("personas", "personas", reader)
        }

        1 -> {
          allowProfileCreation = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("allowProfileCreation", "allowProfileCreation", reader)
        }

        2 -> {
          isFirstTimeSetup = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isFirstTimeSetup", "isFirstTimeSetup", reader)
        }

        3 -> {
          isFailover = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isFailover", "isFailover", reader)
        }
        else -> {
          // selectName returns -1 for a key not in options, so both the name and the value are
          // skipped to keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported here with missingProperty, after endObject. The first null local in
    // argument order names the error.
    return GetAllPersonasTask.Output(
        personas = personas ?: throw missingProperty("personas", "personas", reader), allowProfileCreation = allowProfileCreation ?: throw missingProperty("allowProfileCreation",
          "allowProfileCreation", reader), isFirstTimeSetup = isFirstTimeSetup ?: throw missingProperty("isFirstTimeSetup", "isFirstTimeSetup",
          reader), isFailover = isFailover ?: throw missingProperty("isFailover", "isFailover",
          reader))
  }

  override fun toJson(writer: JsonWriter, value: GetAllPersonasTask.Output?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personas")
    personasAdapter.toJson(writer, value.personas)
    writer.name("allowProfileCreation")
    booleanAdapter.toJson(writer, value.allowProfileCreation)
    writer.name("isFirstTimeSetup")
    booleanAdapter.toJson(writer, value.isFirstTimeSetup)
    writer.name("isFailover")
    booleanAdapter.toJson(writer, value.isFailover)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length: 21 for the prefix, 25 for the type name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetAllPersonasTask.Output").append(')')
    }
}
