/*
 * Converts UserDetailsLegacyEntity.Entitlement to and from a JSON object holding two required
 * string keys, "name" and "state". Both keys go through one String adapter taken from Moshi at
 * construction. fromJson throws unexpectedNull on an explicit null value and missingProperty when
 * a key never appears, and it skips unknown keys.
 */
package com.dortano.feature.account.datasource.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDetailsLegacyEntity_EntitlementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDetailsLegacyEntity.Entitlement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "state")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): UserDetailsLegacyEntity.Entitlement {
    var name: String? = null
    var state: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserDetailsLegacyEntity.Entitlement(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  /**
   * Only non-null values are accepted, because a null throws here, so nullable uses must be
   * wrapped with nullSafe() as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: UserDetailsLegacyEntity.Entitlement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  /**
   * 57 is the exact length of the built text: 21 for "GeneratedJsonAdapter(", 35 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("UserDetailsLegacyEntity.Entitlement").append(')') }
}
