/*
 * Reads and writes SponsorAttributesDto.AvailabilityTypes, whose only known key, "spotlight",
 * holds a Timestamp object. Parsing of that inner object is handed to the adapter Moshi returns
 * for Timestamp, so the adapters nest in the same way as the JSON does.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SponsorAttributesDto_AvailabilityTypesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SponsorAttributesDto.AvailabilityTypes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("spotlight")

  private val spotlightAdapter: JsonAdapter<SponsorAttributesDto.AvailabilityTypes.Timestamp?> =
      moshi.adapter(SponsorAttributesDto.AvailabilityTypes.Timestamp::class.java, emptySet(), "spotlight")

  /**
   * 60 is 21 for the prefix, plus 38 for "SponsorAttributesDto.AvailabilityTypes", plus 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("SponsorAttributesDto.AvailabilityTypes").append(')')
      }

  public override fun fromJson(reader: JsonReader): SponsorAttributesDto.AvailabilityTypes {
    reader.beginObject()
    var spotlight: SponsorAttributesDto.AvailabilityTypes.Timestamp? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A second "spotlight" key overwrites the first; when the key is absent, spotlight stays
        // null.
        0 -> spotlight = spotlightAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SponsorAttributesDto.AvailabilityTypes(
        spotlight = spotlight,
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: SponsorAttributesDto.AvailabilityTypes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is written even when value.spotlight is null, and how a null is emitted is left to
    // spotlightAdapter and the writer.
    writer.name("spotlight")
    spotlightAdapter.toJson(writer, value.spotlight)
    writer.endObject()
  }
}
