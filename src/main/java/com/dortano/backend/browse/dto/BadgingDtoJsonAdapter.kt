/*
 * Reads and writes BadgingDto JSON with Moshi. At construction it fetches one delegate adapter per
 * property type, including List types built with Types.newParameterizedType. fromJson dispatches
 * each key to its delegate by option index, and toJson writes the five properties in order. Every
 * property is nullable, so no key is required and missing values stay null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BadgingDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BadgingDto>() {
  /**
   * Positions here are the indices matched in fromJson's branches, so reordering one requires
   * reordering the other.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("audioTracks", "videoFormats", "availabilityTagline", "tuneInBadging",
      "liveBadging")

  /**
   * The List<String> type is built at runtime because a plain class literal cannot carry the type
   * argument.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "audioTracks")

  private val listOfVideoFormatsDtoAdapter: JsonAdapter<List<BadgingDto.VideoFormatsDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BadgingDto.VideoFormatsDto::class.java), emptySet(), "videoFormats")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "availabilityTagline")

  /**
   * Nested DTOs are resolved through Moshi, so their own adapters handle the inner fields.
   */
  private val tuneInBadgingDtoAdapter: JsonAdapter<BadgingDto.TuneInBadgingDto?> =
      moshi.adapter(BadgingDto.TuneInBadgingDto::class.java, emptySet(), "tuneInBadging")

  private val liveBadgingDtoAdapter: JsonAdapter<BadgingDto.LiveBadgingDto?> =
      moshi.adapter(BadgingDto.LiveBadgingDto::class.java, emptySet(), "liveBadging")

  /**
   * The capacity of 32 matches the result length: a 21-character prefix, the 10-character class
   * name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BadgingDto").append(')') }

  public override fun fromJson(reader: JsonReader): BadgingDto {
    var audioTracks: List<String>? = null
    var videoFormats: List<BadgingDto.VideoFormatsDto>? = null
    var availabilityTagline: String? = null
    var tuneInBadging: BadgingDto.TuneInBadgingDto? = null
    var liveBadging: BadgingDto.LiveBadgingDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> audioTracks = listOfStringAdapter.fromJson(reader)
        1 -> videoFormats = listOfVideoFormatsDtoAdapter.fromJson(reader)
        2 -> availabilityTagline = stringAdapter.fromJson(reader)
        3 -> tuneInBadging = tuneInBadgingDtoAdapter.fromJson(reader)
        4 -> liveBadging = liveBadgingDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, however
          // deeply that value is nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Values are passed as read, so an absent array stays null rather than becoming an empty list.
    return BadgingDto(
        audioTracks = audioTracks,
        videoFormats = videoFormats,
        availabilityTagline = availabilityTagline,
        tuneInBadging = tuneInBadging,
        liveBadging = liveBadging,
    )
  }

  public override fun toJson(writer: JsonWriter, value: BadgingDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still given to the writer, which drops or emits them according to its
    // serializeNulls setting.
    writer.beginObject()
    writer.name("audioTracks")
    listOfStringAdapter.toJson(writer, value.audioTracks)
    writer.name("videoFormats")
    listOfVideoFormatsDtoAdapter.toJson(writer, value.videoFormats)
    writer.name("availabilityTagline")
    stringAdapter.toJson(writer, value.availabilityTagline)
    writer.name("tuneInBadging")
    tuneInBadgingDtoAdapter.toJson(writer, value.tuneInBadging)
    writer.name("liveBadging")
    liveBadgingDtoAdapter.toJson(writer, value.liveBadging)
    writer.endObject()
  }
}
