/*
 * Converts FormatDto to and from a JSON object, passing each property to a child adapter obtained
 * once from Moshi at construction. Reading matches names against a fixed Options table, keeps each
 * value in a local and builds the DTO after the object closes. Writing emits all seven keys in a
 * fixed order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class FormatDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FormatDto>() {
  /**
   * A name's position in this list is its case number in fromJson, so adding or reordering names
   * means renumbering the when branches to match; for example "markers" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("audioTracks", "availability",
      "contentId", "eventStage", "markers", "startOfCredits", "voiceOverEndCredits")

  private val audioTracksAdapter: JsonAdapter<Map<String, List<String>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
      emptySet(), "audioTracks")

  private val availabilityAdapter: JsonAdapter<AvailabilityDto?> =
      moshi.adapter(AvailabilityDto::class.java, emptySet(), "availability")

  /**
   * Shared by contentId and eventStage, which are both plain strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "contentId")

  private val markersAdapter: JsonAdapter<FormatsHDMarkersDto?> =
      moshi.adapter(FormatsHDMarkersDto::class.java, emptySet(), "markers")

  /**
   * javaObjectType asks for the boxed java.lang.Long so this adapter can carry a nullable value;
   * the Int adapter below does the same.
   */
  private val startOfCreditsAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "startOfCredits")

  private val voiceOverEndCreditsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "voiceOverEndCredits")

  /**
   * A key absent from the input leaves its local null, and a repeated key is overwritten, so its
   * last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): FormatDto {
    var audioTracks: Map<String, List<String>>? = null
    var availability: AvailabilityDto? = null
    var contentId: String? = null
    var eventStage: String? = null
    var markers: FormatsHDMarkersDto? = null
    var startOfCredits: Long? = null
    var voiceOverEndCredits: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options without consuming it, so the unknown
      // branch has to skip the name before the value.
      when (reader.selectName(options)) {
        0 -> audioTracks = audioTracksAdapter.fromJson(reader)
        1 -> availability = availabilityAdapter.fromJson(reader)
        2 -> contentId = stringAdapter.fromJson(reader)
        3 -> eventStage = stringAdapter.fromJson(reader)
        4 -> markers = markersAdapter.fromJson(reader)
        5 -> startOfCredits = startOfCreditsAdapter.fromJson(reader)
        6 -> voiceOverEndCredits = voiceOverEndCreditsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built only after endObject, so an object that is malformed or not closed throws before any
    // DTO is returned.
    return FormatDto(
      audioTracks = audioTracks,
      availability = availability,
      contentId = contentId,
      eventStage = eventStage,
      markers = markers,
      startOfCredits = startOfCredits,
      voiceOverEndCredits = voiceOverEndCredits,
    )
  }

  /**
   * Rejecting null first lets the smart cast give every line below direct access to value's
   * fields.
   */
  public override fun toJson(writer: JsonWriter, `value`: FormatDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audioTracks")
    audioTracksAdapter.toJson(writer, `value`.audioTracks)
    writer.name("availability")
    availabilityAdapter.toJson(writer, `value`.availability)
    writer.name("contentId")
    stringAdapter.toJson(writer, `value`.contentId)
    writer.name("eventStage")
    stringAdapter.toJson(writer, `value`.eventStage)
    writer.name("markers")
    markersAdapter.toJson(writer, `value`.markers)
    writer.name("startOfCredits")
    startOfCreditsAdapter.toJson(writer, `value`.startOfCredits)
    writer.name("voiceOverEndCredits")
    voiceOverEndCreditsAdapter.toJson(writer, `value`.voiceOverEndCredits)
    writer.endObject()
  }

  /**
   * The capacity 31 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 9 for
   * "FormatDto" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("FormatDto").append(')')
  }
}
