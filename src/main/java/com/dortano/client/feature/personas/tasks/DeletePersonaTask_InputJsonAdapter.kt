/*
 * Reads and writes `DeletePersonaTask$Input` as a JSON object with one required string key, id.
 * fromJson scans every key, keeps the last id it meets and skips other names along with their
 * values. After the closing brace, it throws if id never appeared. toJson rejects a null value and
 * otherwise writes a one-key object.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class DeletePersonaTask_InputJsonAdapter(moshi: Moshi) : JsonAdapter<`DeletePersonaTask$Input`>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): `DeletePersonaTask$Input` {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id throws at once instead of counting as absent.
        0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (id == null) {
      throw MoshiUtil.missingProperty("id", "id", reader)
    }
    return `DeletePersonaTask$Input`(
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: `DeletePersonaTask$Input`?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * 45 = 21 prefix characters + 23 for the name + 1 parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DeletePersonaTask.Input").append(')') }
}
