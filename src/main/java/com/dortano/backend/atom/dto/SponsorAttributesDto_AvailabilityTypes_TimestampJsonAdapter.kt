/*
 * Maps SponsorAttributesDto.AvailabilityTypes.Timestamp to and from a JSON object with the number
 * fields "startTs" and "endTs". One boxed Long adapter serves both fields. fromJson fills two
 * locals as the names arrive, in any order, and then builds the Timestamp, while toJson always
 * writes startTs before endTs.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SponsorAttributesDto_AvailabilityTypes_TimestampJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SponsorAttributesDto.AvailabilityTypes.Timestamp>() {
  /**
   * The index order matters: "startTs" is 0 and "endTs" is 1, matching the branches in fromJson.
   * Reordering one without the other swaps the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startTs", "endTs")

  /**
   * javaObjectType gives java.lang.Long rather than primitive long, so the adapter's type admits
   * null. The "startTs" argument only labels the lookup, and the same adapter also reads and
   * writes endTs.
   */
  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "startTs")

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("SponsorAttributesDto.AvailabilityTypes.Timestamp").append(')')
      }

  public override fun fromJson(reader: JsonReader): SponsorAttributesDto.AvailabilityTypes.Timestamp {
    reader.beginObject()
    var startTs: Long? = null
    var endTs: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startTs = longAdapter.fromJson(reader)
        1 -> endTs = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SponsorAttributesDto.AvailabilityTypes.Timestamp(
        startTs = startTs,
        endTs = endTs,
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: SponsorAttributesDto.AvailabilityTypes.Timestamp?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startTs")
    longAdapter.toJson(writer, value.startTs)
    writer.name("endTs")
    longAdapter.toJson(writer, value.endTs)
    writer.endObject()
  }
}
