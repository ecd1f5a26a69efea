/*
 * Reads and writes a ChromecastMessage.Event.OnGoToAssetDetailsEvent as a JSON object with one
 * key, "payload", whose value is handled by Moshi's adapter for GoToAssetDetailsData. fromJson
 * keeps that key, skips all others and builds the event only after a non-null payload was read.
 * toJson writes that single entry back.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.entity.GoToAssetDetailsData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import kotlin.collections.emptySet

public class ChromecastMessage_Event_OnGoToAssetDetailsEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChromecastMessage.Event.OnGoToAssetDetailsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val payloadAdapter: JsonAdapter<GoToAssetDetailsData> =
      moshi.adapter(GoToAssetDetailsData::class.java, emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): ChromecastMessage.Event.OnGoToAssetDetailsEvent {
    var payload: GoToAssetDetailsData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "payload" and -1 for any other name without consuming it. A
      // repeated "payload" key overwrites the earlier value.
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
    // A missing key fails here with missingProperty. An explicit JSON null has already failed
    // above with unexpectedNull.
    return ChromecastMessage.Event.OnGoToAssetDetailsEvent(
      payload = payload ?: throw MoshiUtil.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: ChromecastMessage.Event.OnGoToAssetDetailsEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(69) {
    append("GeneratedJsonAdapter(").append("ChromecastMessage.Event.OnGoToAssetDetailsEvent")
        .append(')')
  }
}
