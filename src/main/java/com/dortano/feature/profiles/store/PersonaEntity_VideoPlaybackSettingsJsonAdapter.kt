/*
 * Reads and writes PersonaEntity.VideoPlaybackSettings as a JSON object of three optional boolean
 * keys named like the properties. All three properties are nullable, so fromJson needs no presence
 * tracking. Missing keys stay null, and the constructor always receives all three arguments.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonaEntity_VideoPlaybackSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonaEntity.VideoPlaybackSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "vodChannelStartTitleAtBeginning", "autoplay", "disableBingeAutoplay")

  /**
   * Uses the boxed Boolean rather than the primitive type, to match the nullable properties it
   * fills and writes.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "vodChannelStartTitleAtBeginning")

  override fun fromJson(reader: JsonReader): PersonaEntity.VideoPlaybackSettings {
    var vodChannelStartTitleAtBeginning: Boolean? = null
    var autoplay: Boolean? = null
    var disableBingeAutoplay: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch numbers follow the order of the options table, so 2 is "disableBingeAutoplay".
      // A key seen twice keeps the later value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> vodChannelStartTitleAtBeginning = booleanAdapter.fromJson(reader)

        1 -> autoplay = booleanAdapter.fromJson(reader)

        2 -> disableBingeAutoplay = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PersonaEntity.VideoPlaybackSettings(
        vodChannelStartTitleAtBeginning = vodChannelStartTitleAtBeginning,
        autoplay = autoplay,
        disableBingeAutoplay = disableBingeAutoplay
    )
  }

  /**
   * All three keys are written every time, and each value passes through the boxed adapter even
   * when it is null.
   */
  override fun toJson(writer: JsonWriter, value_: PersonaEntity.VideoPlaybackSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vodChannelStartTitleAtBeginning")
    booleanAdapter.toJson(writer, value_.vodChannelStartTitleAtBeginning)
    writer.name("autoplay")
    booleanAdapter.toJson(writer, value_.autoplay)
    writer.name("disableBingeAutoplay")
    booleanAdapter.toJson(writer, value_.disableBingeAutoplay)
    writer.endObject()
  }

  /**
   * Capacity 57 is 21 + 35 + 1, the exact length of the text appended.
   */
  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("PersonaEntity.VideoPlaybackSettings").append(')')
  }
}
