/*
 * Turns the Entity of SubmitResetPasswordFormErrorDto into JSON and back with Moshi. The object
 * carries an "entities" array of SubmitResetPasswordFormEntity and a "properties" object of
 * SubmitResetPasswordFormProperties. The two child adapters are resolved from Moshi once per
 * adapter instance, and all per-element work is delegated to them. Reading tolerates unknown keys
 * and any key order, but both known keys are required and must not be null.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SubmitResetPasswordFormErrorDto_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitResetPasswordFormErrorDto.Entity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entities", "properties")

  /**
   * The parameterized List type carries the element class, so Moshi can find the adapter for each
   * element of the array.
   */
  private val entitiesAdapter: JsonAdapter<List<SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormEntity::class.java), emptySet(),
      "entities")

  private val propertiesAdapter: JsonAdapter<SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormProperties> =
      moshi.adapter(SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormProperties::class.java,
      emptySet(), "properties")

  public override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorDto.Entity {
    var entities: List<SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormEntity>? = null
    var properties: SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormProperties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> entities = entitiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entities",
            "entities", reader)
        1 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
            "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // By this point the closing brace has been consumed. Each elvis throws missingProperty for a
    // key that never appeared, naming that key in the error along with the reader's path.
    reader.endObject()
    return SubmitResetPasswordFormErrorDto.Entity(
        entities = entities ?: throw Util.missingProperty("entities", "entities", reader),
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SubmitResetPasswordFormErrorDto.Entity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed as entities then properties, whatever order they were read in.
    writer.beginObject()
    writer.name("entities")
    entitiesAdapter.toJson(writer, value_.entities)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.Entity").append(')') }
}
