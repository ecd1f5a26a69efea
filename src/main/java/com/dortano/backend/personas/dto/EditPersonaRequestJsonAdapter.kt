/*
 * Converts EditPersonaRequest to and from a JSON object with displayName, avatarRef and
 * displayLanguage keys. fromJson fills one nullable local per key through a shared String adapter,
 * skips unknown names and builds the request after the object ends, so no field is required.
 * toJson rejects a null request and writes all three keys, including nulls, in a fixed order.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditPersonaRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EditPersonaRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("displayName", "avatarRef", "displayLanguage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "displayName")

  override fun toString(): String = buildString(
      capacity = 40) { append("GeneratedJsonAdapter(").append("EditPersonaRequest").append(')') }

  override fun fromJson(reader: JsonReader): EditPersonaRequest {
    var displayName: String? = null
    var avatarId: String? = null
    var displayLanguage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // displayName
          displayName = stringAdapter.fromJson(reader)
        }
        // Index 1 matches the JSON name avatarRef, and its value lands in the avatarId property.
        1 -> {
          // avatarRef
          avatarId = stringAdapter.fromJson(reader)
        }
        2 -> {
          // displayLanguage
          displayLanguage = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditPersonaRequest(
        displayName = displayName,
        avatarId = avatarId,
        displayLanguage = displayLanguage
    )
  }

  override fun toJson(writer: JsonWriter, value: EditPersonaRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayName")
    stringAdapter.toJson(writer, value.displayName)
    // The key written must stay avatarRef to match the name fromJson selects, so that output can
    // be read back.
    writer.name("avatarRef")
    stringAdapter.toJson(writer, value.avatarId)
    writer.name("displayLanguage")
    stringAdapter.toJson(writer, value.displayLanguage)
    writer.endObject()
  }
}
