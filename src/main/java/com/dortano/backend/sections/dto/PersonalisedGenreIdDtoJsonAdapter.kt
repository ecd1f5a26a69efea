/*
 * Converts PersonalisedGenreIdDto to and from a JSON object with two required string keys, id and
 * type. fromJson collects both keys in any order and skips any other key. It fails with
 * unexpectedNull when a value is null and with missingProperty when a key is absent. toJson writes
 * id and then type.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class PersonalisedGenreIdDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalisedGenreIdDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  /**
   * This single non-null String adapter decodes both id and type, because both fields share the
   * same type and the same rule against null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): PersonalisedGenreIdDto {
    var id: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value for either key throws at that key, so the checks after the loop only ever
        // catch keys that never appeared.
        0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"x"} leaves type null after the loop, and construction throws
    // missingProperty for type.
    return PersonalisedGenreIdDto(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PersonalisedGenreIdDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 21 characters for the prefix, 22 for "PersonalisedGenreIdDto" and 1 for ")" give exactly 44.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PersonalisedGenreIdDto").append(')')
    }
}
