/*
 * Converts GetPersonaForSelectV2Task.Input to and from JSON with Moshi. The constructor builds one
 * adapter per field from the supplied Moshi instance. fromJson reads the object in a single pass,
 * matching each key by its index in options and handing its value to that field's adapter. It
 * checks for required fields only after the object is closed. toJson writes links and then pin.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetPersonaForSelectV2Task_InputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPersonaForSelectV2Task.Input>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is links and 1 is pin.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("links", "pin")

  /**
   * The declared type is a parameterized Map<String, Link>, so Moshi resolves a map adapter whose
   * values go through the Link adapter.
   */
  private val linksAdapter: JsonAdapter<Map<String, Link>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Link::class.java), emptySet(),
      "links")

  private val pinAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pin")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetPersonaForSelectV2Task.Input").append(')') }

  public override fun fromJson(reader: JsonReader): GetPersonaForSelectV2Task.Input {
    var links: Map<String, Link>? = null
    var pin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for links throws at once; a repeated links key simply overwrites
        // the earlier value.
        0 -> links = linksAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("links", "links", reader)
        // pin may be null, and if the key is absent the variable keeps its initial null.
        1 -> pin = pinAdapter.fromJson(reader)
        -1 -> {
          // For a key outside options, selectName returns -1; the name and its whole value are
          // skipped so the loop stays aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only links is required: {"pin":"1234"} reaches here with links null and throws
    // missingProperty.
    return links.let {
      GetPersonaForSelectV2Task.Input(
        links = it ?: throw MoshiUtil.missingProperty("links", "links", reader),
        pin = pin)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetPersonaForSelectV2Task.Input?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("pin")
    pinAdapter.toJson(writer, value_.pin)
    writer.endObject()
  }
}
