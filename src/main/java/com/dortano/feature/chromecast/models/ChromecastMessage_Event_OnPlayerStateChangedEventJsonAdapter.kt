/*
 * Converts a ChromecastMessage.Event.OnPlayerStateChangedEvent to and from a JSON object whose
 * only meaningful key is "payload", delegating that value to Moshi's adapter for PlayerStateData.
 * fromJson scans all names, keeps the payload, skips the rest and then requires that a non-null
 * payload was found. toJson writes the single entry.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.entity.PlayerStateData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import kotlin.collections.emptySet

public class ChromecastMessage_Event_OnPlayerStateChangedEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChromecastMessage.Event.OnPlayerStateChangedEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val payloadAdapter: JsonAdapter<PlayerStateData> =
      moshi.adapter(PlayerStateData::class.java, emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): ChromecastMessage.Event.OnPlayerStateChangedEvent {
    var payload: PlayerStateData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only 0 and -1 can occur, since the options hold a single name.
      when (reader.selectName(options)) {
        0 -> payload =
            payloadAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("payload", "payload",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The event is built only after endObject, so the whole object is consumed even when payload
    // is absent. A missing key then throws missingProperty, which reports the reader's path.
    return ChromecastMessage.Event.OnPlayerStateChangedEvent(
      payload = payload ?: throw MoshiUtil.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_:
      ChromecastMessage.Event.OnPlayerStateChangedEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = buildString(71) {
      // The capacity 71 is 21 for the prefix, 49 for the class name and 1 for ')'.
      append("GeneratedJsonAdapter(").append("ChromecastMessage.Event.OnPlayerStateChangedEvent")
        .append(')')
  }
}
