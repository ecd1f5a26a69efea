/*
 * Converts GetPersonaTask.Input to and from JSON with Moshi. fromJson looks for the single id key
 * and reads it with a String adapter, skipping all other keys. It throws when id is null or
 * missing. toJson writes {"id": ...}.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetPersonaTask_InputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPersonaTask.Input>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetPersonaTask.Input").append(')') }

  public override fun fromJson(reader: JsonReader): GetPersonaTask.Input {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"id":null} throws unexpectedNull here, while a non-string id fails inside the String
        // adapter itself.
        0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"other":1}, id stays null through the loop and missingProperty is thrown after the
    // object closes.
    return id.let {
      GetPersonaTask.Input(
        id = it ?: throw MoshiUtil.missingProperty("id", "id", reader)
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetPersonaTask.Input?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
