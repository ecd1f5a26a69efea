/*
 * Converts GetPersonaWithSkipPinValidationV2Task.Input to and from JSON with Moshi. The Input has
 * no pin field, so only links is read and written. fromJson matches keys against a single option
 * and passes the links value to a Map<String, Link> adapter resolved from Moshi. It skips unknown
 * keys, including any pin a caller sends. It throws if links is null or absent.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetPersonaWithSkipPinValidationV2Task_InputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPersonaWithSkipPinValidationV2Task.Input>() {
  /**
   * Because pin is not listed, a "pin" key maps to -1 and is discarded without error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("links")

  private val linksAdapter: JsonAdapter<Map<String, Link>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Link::class.java), emptySet(),
      "links")

  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("GetPersonaWithSkipPinValidationV2Task.Input")
      .append(')') }

  public override fun fromJson(reader: JsonReader): GetPersonaWithSkipPinValidationV2Task.Input {
    var links: Map<String, Link>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty object {} as links is accepted and yields an empty map; only null is rejected.
        0 -> links = linksAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("links", "links", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // After the loop, a null links means the key never appeared, so missingProperty is thrown
    // naming links.
    return links.let {
      GetPersonaWithSkipPinValidationV2Task.Input(
        links = it ?: throw MoshiUtil.missingProperty("links", "links", reader)
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetPersonaWithSkipPinValidationV2Task.Input?) {
    // Writing a null Input is refused with NullPointerException; wrapping with nullSafe() would
    // write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
