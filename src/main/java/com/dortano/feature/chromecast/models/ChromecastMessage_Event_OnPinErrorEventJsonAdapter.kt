/*
 * Reads and writes ChromecastMessage.Event.OnPinErrorEvent, which carries no data. Reading accepts
 * any JSON object and discards its content, and writing emits {}.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChromecastMessage_Event_OnPinErrorEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChromecastMessage.Event.OnPinErrorEvent>() {
  /**
   * No names are registered, so selectName always returns -1 and every entry in the object goes to
   * the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): ChromecastMessage.Event.OnPinErrorEvent {
    // The input must still be a JSON object, because beginObject fails on an array, a primitive or
    // null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChromecastMessage.Event.OnPinErrorEvent()
  }

  public override fun toJson(writer: JsonWriter,
      value_: ChromecastMessage.Event.OnPinErrorEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ChromecastMessage.Event.OnPinErrorEvent").append(')')
  }
}
