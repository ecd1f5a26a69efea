/*
 * Reads and writes ChromecastMessage.Event.OnReadyToCastEvent, which has no fields. Any JSON
 * object is accepted and emptied, and {} is written.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChromecastMessage_Event_OnReadyToCastEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChromecastMessage.Event.OnReadyToCastEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): ChromecastMessage.Event.OnReadyToCastEvent {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown entries are skipped whole, including nested objects or arrays, so any extra
          // fields the sender adds are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every call returns a fresh instance built with no arguments.
    return ChromecastMessage.Event.OnReadyToCastEvent()
  }

  public override fun toJson(writer: JsonWriter,
      value_:
      ChromecastMessage.Event.OnReadyToCastEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes an empty object, which fromJson accepts.
    writer.beginObject()
    writer.endObject()
  }

  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("ChromecastMessage.Event.OnReadyToCastEvent")
        .append(')')
  }
}
