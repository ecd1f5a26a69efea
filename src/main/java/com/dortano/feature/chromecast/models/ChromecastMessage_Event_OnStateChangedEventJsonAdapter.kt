/*
 * Converts a ChromecastMessage.Event.OnStateChangedEvent to and from a JSON object whose "payload"
 * holds a CastPlayerState, using Moshi's adapter for that type. fromJson reads names in any order,
 * keeps only the payload and requires it to be present and non-null. toJson mirrors this with one
 * entry.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.entity.CastPlayerState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import kotlin.collections.emptySet

public class ChromecastMessage_Event_OnStateChangedEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChromecastMessage.Event.OnStateChangedEvent>() {
  /**
   * Matching against these options makes selectName return 0 for "payload" and -1 for every other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val payloadAdapter: JsonAdapter<CastPlayerState> =
      moshi.adapter(CastPlayerState::class.java, emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): ChromecastMessage.Event.OnStateChangedEvent {
    var payload: CastPlayerState? = null
    reader.beginObject()
    while (reader.hasNext()) {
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
    // For {"other":1,"payload":{...}}, the first entry is skipped and the second is read, giving
    // an event. For {"other":1}, payload stays null and missingProperty is thrown.
    return ChromecastMessage.Event.OnStateChangedEvent(
      payload = payload ?: throw MoshiUtil.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_:
      ChromecastMessage.Event.OnStateChangedEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("ChromecastMessage.Event.OnStateChangedEvent")
        .append(')')
  }
}
