/*
 * Reads and writes DurationDto as a JSON object with three optional Duration keys. Each key has
 * its own Duration adapter, chosen by a different qualifier annotation. The same Java type is
 * therefore handled per key by whichever adapter Moshi has for DurationMillis, DurationMinutes or
 * DurationSeconds. fromJson fills three locals by key and passes them to the constructor as they
 * are, and toJson writes the keys in the same order as options.
 */
package com.dortano.backend.browse.dto

import com.dortano.core.moshi.adapters.DurationSeconds
import com.dortano.core.moshi.adapters.DurationMinutes
import com.dortano.core.moshi.adapters.DurationMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.Duration

internal class DurationDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DurationDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("durationMilliseconds",
      "durationMinutes", "durationSeconds")

  private val durationMillisecondsAdapter: JsonAdapter<Duration?> =
      moshi.adapter(Duration::class.java, setOf(DurationMillis()),
      "durationMilliseconds")

  private val durationMinutesAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java,
      setOf(DurationMinutes()), "durationMinutes")

  private val durationSecondsAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java,
      setOf(DurationSeconds()), "durationSeconds")

  /**
   * 33 is the exact length: 21 for the prefix, 11 for DurationDto and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DurationDto").append(')')
    }

  override fun fromJson(reader: JsonReader): DurationDto {
    var durationMilliseconds: Duration? = null
    var durationMinutes: Duration? = null
    var durationSeconds: Duration? = null

    reader.beginObject()
    // The three values are kept apart and never reconciled: an object that has both
    // durationMinutes and durationSeconds yields a DTO with both set, and a missing key stays
    // null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> durationMilliseconds = durationMillisecondsAdapter.fromJson(reader)

        1 -> durationMinutes = durationMinutesAdapter.fromJson(reader)

        2 -> durationSeconds = durationSecondsAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DurationDto(
        durationMilliseconds = durationMilliseconds,
        durationMinutes = durationMinutes,
        durationSeconds = durationSeconds
    )
  }

  /**
   * Null input is rejected here instead of being written as JSON null, so callers that need null
   * output must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: DurationDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("durationMilliseconds")
    durationMillisecondsAdapter.toJson(writer, value_.durationMilliseconds)
    writer.name("durationMinutes")
    durationMinutesAdapter.toJson(writer, value_.durationMinutes)
    writer.name("durationSeconds")
    durationSecondsAdapter.toJson(writer, value_.durationSeconds)
    writer.endObject()
  }
}
