/*
 * Maps the ResetFormEntity JSON object to and from its Kotlin class through Moshi, with two
 * required members: an "entities" array of Entity and a "properties" object. Adapters for both are
 * looked up once when the instance is built and are reused on every call. fromJson fills local
 * nullable slots while it scans the keys and constructs the entity only after the object ends.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ResetPasswordFormDto_ResetFormEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResetPasswordFormDto.ResetFormEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entities", "properties")

  private val entitiesAdapter: JsonAdapter<List<ResetPasswordFormDto.Entity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ResetPasswordFormDto.Entity::class.java), emptySet(), "entities")

  private val propertiesAdapter: JsonAdapter<ResetPasswordFormDto.Properties> =
      moshi.adapter(ResetPasswordFormDto.Properties::class.java, emptySet(), "properties")

  public override fun fromJson(reader: JsonReader): ResetPasswordFormDto.ResetFormEntity {
    var entities: List<ResetPasswordFormDto.Entity>? = null
    var properties: ResetPasswordFormDto.Properties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 and 1 follow the order of the names in options. A key that differs in case, such
      // as "Entities", does not match and falls to -1. There both the name and the value are
      // skipped, so the reader stays aligned on the next key.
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
    reader.endObject()
    return ResetPasswordFormDto.ResetFormEntity(
        entities = entities ?: throw Util.missingProperty("entities", "entities", reader),
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.ResetFormEntity?) {
    // A null top-level value is rejected here; a caller that needs to write null must use the
    // nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entities")
    entitiesAdapter.toJson(writer, value_.entities)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.ResetFormEntity").append(')') }
}
