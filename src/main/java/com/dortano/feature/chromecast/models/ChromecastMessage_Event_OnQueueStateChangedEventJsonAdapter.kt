/*
 * Converts a ChromecastMessage.Event.OnQueueStateChangedEvent to and from a JSON object carrying a
 * QueueData under "payload". Reading skips unknown keys and fails if payload is absent or null.
 * Writing always produces exactly that one key.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.entity.QueueData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import kotlin.collections.emptySet

public class ChromecastMessage_Event_OnQueueStateChangedEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChromecastMessage.Event.OnQueueStateChangedEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  /**
   * Parsing of nested QueueData and its errors come from this delegate. fromJson does not catch
   * what it throws, so those errors propagate to the caller.
   */
  private val payloadAdapter: JsonAdapter<QueueData> = moshi.adapter(QueueData::class.java,
      emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): ChromecastMessage.Event.OnQueueStateChangedEvent {
    var payload: QueueData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "payload": null throws unexpectedNull rather than being stored, so null
        // never reaches the constructor.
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
    return ChromecastMessage.Event.OnQueueStateChangedEvent(
      payload = payload ?: throw MoshiUtil.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_:
      ChromecastMessage.Event.OnQueueStateChangedEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output is always {"payload": ...}, with the inner JSON produced by payloadAdapter.
    writer.beginObject()
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("ChromecastMessage.Event.OnQueueStateChangedEvent")
        .append(')')
  }
}
