/*
 * Converts ResetPasswordErrorDto.Entity to and from a JSON object whose only recognised key is
 * properties. That value is passed to an adapter for ResetAccountPasswordProperties, taken from
 * Moshi when this adapter is built, which reads the nested object's contents. Any other key is
 * skipped. Reading fails if properties is null or absent, and writing emits only that key.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.Entity
import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.ResetAccountPasswordProperties
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused", "DEPRECATION")
public class ResetPasswordErrorDto_EntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Entity>() {
  /**
   * With a single option, selectName returns 0 for properties and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("properties")

  private val resetAccountPasswordPropertiesAdapter: JsonAdapter<ResetAccountPasswordProperties> =
      moshi.adapter(ResetAccountPasswordProperties::class.java, emptySet(), "properties")

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "USELESS_ELVIS")
  public override fun fromJson(reader: JsonReader): Entity {
    var properties: ResetAccountPasswordProperties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // The whole value of an unknown key is skipped, including any nested objects or arrays.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for properties throws here. If the key appears twice, the later value
          // wins.
          properties = resetAccountPasswordPropertiesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "properties", "properties", reader)
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with properties still null and throws missingProperty.
    return ResetPasswordErrorDto.Entity(
        properties = properties ?: throw MoshiUtil.missingProperty("properties", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Entity?) {
    // A null value is rejected; nullSafe() is the way to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    resetAccountPasswordPropertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }

  /**
   * The capacity 50 is 21 characters of prefix, plus 28 for ResetPasswordErrorDto.Entity, plus 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ResetPasswordErrorDto.Entity").append(')')
    }
}
