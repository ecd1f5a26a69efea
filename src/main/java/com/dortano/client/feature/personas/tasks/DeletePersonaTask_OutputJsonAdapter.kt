/*
 * Converts `DeletePersonaTask$Output` to and from a JSON object with four required keys: a Persona
 * list under personas and three Booleans. fromJson fills four nullable locals in one pass, in
 * whatever key order the input uses. After the object closes, it checks them in declaration order,
 * so the first missing key reported is the earliest declared one. toJson writes the four keys in
 * that same fixed order.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class DeletePersonaTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<`DeletePersonaTask$Output`>() {
  private val options: JsonReader.Options = JsonReader.Options.of("personas", "allowProfileCreation",
      "isFirstTimeSetup", "isFailover")

  /**
   * Building the type with Types.newParameterizedType keeps the Persona element type, which a bare
   * List class literal would lose to erasure, so Moshi can read each element as a Persona.
   */
  private val personasAdapter: JsonAdapter<List<Persona>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Persona::class.java), emptySet(),
      "personas")

  /**
   * One adapter serves all three flags because they share the primitive Boolean type and the empty
   * annotation set.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "allowProfileCreation")

  override fun fromJson(reader: JsonReader): `DeletePersonaTask$Output` {
    var personas: List<Persona>? = null
    var allowProfileCreation: Boolean? = null
    var isFirstTimeSetup: Boolean? = null
    var isFailover: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order given to options: 0 personas, 1 allowProfileCreation, 2
      // isFirstTimeSetup, 3 isFailover. A repeated key overwrites the earlier value, and an
      // explicit JSON null for any of them throws.
      when (reader.selectName(options)) {
        0 -> personas = personasAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("personas", "personas",
            reader)
        1 -> allowProfileCreation = booleanAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("allowProfileCreation", "allowProfileCreation", reader)
        2 -> isFirstTimeSetup = booleanAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("isFirstTimeSetup", "isFirstTimeSetup", reader)
        3 -> isFailover = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isFailover",
            "isFailover", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (personas == null) {
      throw MoshiUtil.missingProperty("personas", "personas", reader)
    }
    if (allowProfileCreation == null) {
      throw MoshiUtil.missingProperty("allowProfileCreation", "allowProfileCreation", reader)
    }
    // For input {"personas":[],"allowProfileCreation":true}, the first two checks pass and this
    // one throws for isFirstTimeSetup.
    if (isFirstTimeSetup == null) {
      throw MoshiUtil.missingProperty("isFirstTimeSetup", "isFirstTimeSetup", reader)
    }
    if (isFailover == null) {
      throw MoshiUtil.missingProperty("isFailover", "isFailover", reader)
    }
    return `DeletePersonaTask$Output`(
        personas = personas,
        allowProfileCreation = allowProfileCreation,
        isFirstTimeSetup = isFirstTimeSetup,
        isFailover = isFailover
    )
  }

  override fun toJson(writer: JsonWriter, value_: `DeletePersonaTask$Output`?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personas")
    personasAdapter.toJson(writer, value_.personas)
    writer.name("allowProfileCreation")
    booleanAdapter.toJson(writer, value_.allowProfileCreation)
    writer.name("isFirstTimeSetup")
    booleanAdapter.toJson(writer, value_.isFirstTimeSetup)
    writer.name("isFailover")
    booleanAdapter.toJson(writer, value_.isFailover)
    writer.endObject()
  }

  /**
   * 46 = 21 + 24 + 1 characters.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DeletePersonaTask.Output").append(')') }
}
