/*
 * Reads and writes the AsyncNotifications JSON object one field at a time, passing each value to a
 * Moshi adapter that is looked up once at construction. Parsing matches key names against a
 * prebuilt option list and skips unknown keys. It rejects a null or absent field with a Moshi
 * error. Writing emits both fields in a fixed order.
 */
package com.dortano.feature.asyncnotifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.Instant

// Code is generated, ignore analysis.
@Suppress("detekt:all")
internal class AsyncNotificationsJsonAdapter(moshi: Moshi) : JsonAdapter<AsyncNotifications>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventType", "eventTimestamp")

  private val eventTypeAdapter: JsonAdapter<AsyncNotifications.EventType> =
      moshi.adapter(AsyncNotifications.EventType::class.java, emptySet(), "eventType")

  private val eventTimestampAdapter: JsonAdapter<Instant> =
      moshi.adapter(Instant::class.java, emptySet(), "eventTimestamp")

  override fun toString(): String = "GeneratedJsonAdapter(${"AsyncNotifications"})"

  override fun fromJson(reader: JsonReader): AsyncNotifications {
    var eventType: AsyncNotifications.EventType? = null
    var eventTimestamp: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Indexes 0 and 1 follow the key order in options. A JSON null in either field throws at
        // once instead of leaving the field unset.
        0 -> eventType = eventTypeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("eventType",
            "eventType", reader)
        1 -> eventTimestamp = eventTimestampAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("eventTimestamp", "eventTimestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader in step, so extra keys do not
          // abort parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws missingProperty here. If a key appears twice, the last
    // value read wins.
    return AsyncNotifications(
        eventType = eventType ?: throw MoshiUtil.missingProperty("eventType", "eventType", reader),
        eventTimestamp = eventTimestamp ?: throw MoshiUtil.missingProperty("eventTimestamp",
            "eventTimestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AsyncNotifications?) {
    // Null input is rejected. A caller that needs null output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventType")
    eventTypeAdapter.toJson(writer, value_.eventType)
    writer.name("eventTimestamp")
    eventTimestampAdapter.toJson(writer, value_.eventTimestamp)
    writer.endObject()
  }
}
