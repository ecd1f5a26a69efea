/*
 * Converts `DeletePersonaV2Task$Input` to and from a JSON object whose one required key, links,
 * holds an object that maps string keys to Link values. fromJson keeps the last links value it
 * sees and skips unknown keys along with their values. It throws if links is absent or null.
 * toJson rejects a null input and writes the map through the same map adapter.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class DeletePersonaV2Task_InputJsonAdapter(moshi: Moshi) : JsonAdapter<`DeletePersonaV2Task$Input`>() {
  private val options: JsonReader.Options = JsonReader.Options.of("links")

  /**
   * The parameterized Map<String, Link> type lets Moshi supply a map adapter that reads each
   * entry's value with the Link adapter.
   */
  private val linksAdapter: JsonAdapter<Map<String, Link>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Link::class.java), emptySet(), "links")

  override fun fromJson(reader: JsonReader): `DeletePersonaV2Task$Input` {
    var links: Map<String, Link>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty JSON object here gives an empty map, which is accepted; only null or absence
        // throws.
        0 -> links = linksAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("links", "links", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (links == null) {
      throw MoshiUtil.missingProperty("links", "links", reader)
    }
    return `DeletePersonaV2Task$Input`(
        links = links
    )
  }

  override fun toJson(writer: JsonWriter, value_: `DeletePersonaV2Task$Input`?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  /**
   * 47 = 21 prefix characters + 25 for the name + 1 parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DeletePersonaV2Task.Input").append(')') }
}
