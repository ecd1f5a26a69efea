/*
 * Converts a ChromecastMessage.Event.OnPersonaUpdate to and from a JSON object holding only
 * "payload", passing that value to Moshi's adapter for PersonaUpdate. Reading ignores every other
 * key and requires a non-null payload. Writing emits exactly one "payload" entry.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.entity.PersonaUpdate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import kotlin.collections.emptySet

public class ChromecastMessage_Event_OnPersonaUpdateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChromecastMessage.Event.OnPersonaUpdate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  /**
   * Resolved once at construction and reused for every read and write. emptySet means no qualifier
   * annotations, and "payload" names the field in error messages.
   */
  private val payloadAdapter: JsonAdapter<PersonaUpdate> = moshi.adapter(PersonaUpdate::class.java,
      emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): ChromecastMessage.Event.OnPersonaUpdate {
    var payload: PersonaUpdate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> payload =
            payloadAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("payload", "payload",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName the reader sits before the value, so skipValue is still needed to pass
          // the whole entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChromecastMessage.Event.OnPersonaUpdate(
      payload = payload ?: throw MoshiUtil.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: ChromecastMessage.Event.OnPersonaUpdate?) {
    if (value_ == null) {
      // Callers with nullable values wrap this adapter with nullSafe, which handles null before
      // this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ChromecastMessage.Event.OnPersonaUpdate")
        .append(')')
  }
}
