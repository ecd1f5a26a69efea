/*
 * Reads and writes the inner bootstrap payload, an object whose "labels", "menu" and "logos" keys
 * are all required and non-null. Moshi resolves one adapter per key when the adapter is built.
 * Each adapter parses its key into a local, and only after endObject are the three values checked
 * and passed to BootstrapDto.Data. toJson writes them back in the fixed order labels, menu, logos.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BootstrapDto_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BootstrapDto.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("labels", "menu", "logos")

  /**
   * Moshi is asked for the parameterized Map<String, String> type rather than raw Map, so the
   * adapter knows its key and value types.
   */
  private val labelsAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val menuAdapter: JsonAdapter<MenuDto> = moshi.adapter(MenuDto::class.java, emptySet(),
      "menu")

  private val logosAdapter: JsonAdapter<AppLogosDto> =
      moshi.adapter(AppLogosDto::class.java, emptySet(), "logos")

  public override fun fromJson(reader: JsonReader): BootstrapDto.Data {
    var labels: Map<String, String>? = null
    var menu: MenuDto? = null
    var logos: AppLogosDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order of options: 0 is labels, 1 is menu, 2 is logos. A key that is
      // present with a JSON null fails at once with unexpectedNull. A key that never appears fails
      // after the loop with missingProperty.
      when (reader.selectName(options)) {
        0 -> {
          labels = labelsAdapter.fromJson(reader) ?: throw unexpectedNull("labels", "labels",
              reader)
        }
        1 -> {
          menu = menuAdapter.fromJson(reader) ?: throw unexpectedNull("menu", "menu", reader)
        }
        2 -> {
          logos = logosAdapter.fromJson(reader) ?: throw unexpectedNull("logos", "logos", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BootstrapDto.Data(
        labels = labels ?: throw missingProperty("labels", "labels", reader),
        menu = menu ?: throw missingProperty("menu", "menu", reader),
        logos = logos ?: throw missingProperty("logos", "logos", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BootstrapDto.Data?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("labels")
    labelsAdapter.toJson(writer, value_.labels)
    writer.name("menu")
    menuAdapter.toJson(writer, value_.menu)
    writer.name("logos")
    logosAdapter.toJson(writer, value_.logos)
    writer.endObject()
  }

  /**
   * The capacity 39 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 17 for
   * "BootstrapDto.Data" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BootstrapDto.Data").append(')')
  }
}
