/*
 * Streams a single entitlement object into UserDetails.Entitlement and back, using one String
 * adapter for both name and state. Unknown keys are skipped, an explicit null for either field
 * fails at once, and a missing field fails only once the object has been closed.
 */
package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class UserDetails_EntitlementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDetails.Entitlement>() {
  /**
   * Index 0 selects name and 1 selects state in the when below; -1 means the key matched neither.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "state")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): UserDetails.Entitlement? {
    var name: String? = null
    var state: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name",
            reader)
        1 -> state = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("state",
            "state", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required: for input {"name":"x"} reading finishes normally, and the missing
    // state throws here.
    return UserDetails.Entitlement(
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
        state = state ?: throw MoshiUtil.missingProperty("state", "state", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserDetails.Entitlement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("UserDetails.Entitlement").append(')')
  }
}
