/*
 * Converts between JSON objects and GetChannelGuideResponse for Moshi. The constructor looks up
 * one child adapter per property, and fromJson and toJson pass each property's value to them.
 * Reading matches keys against a fixed option table and keeps values in nullable locals. The
 * response is built only after the object closes, so keys may come in any order. Five properties
 * must be present and non-null, while renderHint may be absent or null.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("NO_REFLECTION_IN_CLASS_PATH")
internal class GetChannelGuideResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetChannelGuideResponse>() {
  /**
   * The key order sets the indices that selectName returns, so it must match the branches in
   * fromJson, where channels is 0 and renderHint is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channels", "sections",
      "control", "links", "jitterInSeconds", "renderHint")

  private val channelsAdapter: JsonAdapter<List<ChannelDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChannelDto::class.java),
      emptySet(), "channels")

  private val sectionsAdapter: JsonAdapter<List<SectionDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SectionDto::class.java),
      emptySet(), "sections")

  private val controlAdapter: JsonAdapter<ControlDto> = moshi.adapter(ControlDto::class.java,
      emptySet(), "control")

  private val linksAdapter: JsonAdapter<List<LinkDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkDto::class.java), emptySet(),
      "links")

  private val jitterInSecondsAdapter: JsonAdapter<JitterDto> =
      moshi.adapter(JitterDto::class.java, emptySet(), "jitterInSeconds")

  private val renderHintAdapter: JsonAdapter<RenderHintCtaFilterDto?> =
      moshi.adapter(RenderHintCtaFilterDto::class.java, emptySet(), "renderHint")

  override fun fromJson(reader: JsonReader): GetChannelGuideResponse {
    // Each local starts as null, so a null after the loop means the key never appeared; a repeated
    // key overwrites the earlier value.
    var channels: List<ChannelDto>? = null
    var sections: List<SectionDto>? = null
    var control: ControlDto? = null
    var links: List<LinkDto>? = null
    var jitterInSeconds: JitterDto? = null
    var renderHint: RenderHintCtaFilterDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property is rejected here, before the missing-key
        // check runs.
        0 -> channels = channelsAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("channels", "channels", reader)
        1 -> sections = sectionsAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("sections", "sections", reader)
        2 -> control = controlAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("control", "control", reader)
        3 -> links = linksAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("links", "links", reader)
        4 -> jitterInSeconds = jitterInSecondsAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("jitterInSeconds", "jitterInSeconds", reader)
        5 -> renderHint = renderHintAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so the reader
          // stays lined up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required property still null here was absent, so missingProperty throws and names it; an
    // object holding only renderHint fails on channels first.
    return GetChannelGuideResponse(
        channels = channels ?: throw MoshiUtil.missingProperty("channels", "channels", reader),
        sections = sections ?: throw MoshiUtil.missingProperty("sections", "sections", reader),
        control = control ?: throw MoshiUtil.missingProperty("control", "control", reader),
        links = links ?: throw MoshiUtil.missingProperty("links", "links", reader),
        jitterInSeconds = jitterInSeconds ?: throw
            MoshiUtil.missingProperty("jitterInSeconds", "jitterInSeconds", reader),
        renderHint = renderHint
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetChannelGuideResponse?) {
    // Null is refused rather than written; callers who need null output wrap this adapter with
    // nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("channels")
    channelsAdapter.toJson(writer, value_.channels)
    writer.name("sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.name("control")
    controlAdapter.toJson(writer, value_.control)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("jitterInSeconds")
    jitterInSecondsAdapter.toJson(writer, value_.jitterInSeconds)
    writer.name("renderHint")
    renderHintAdapter.toJson(writer, value_.renderHint)
    writer.endObject()
  }

  /**
   * A capacity of 45 is the exact length: 21 characters for GeneratedJsonAdapter( plus 23 for
   * GetChannelGuideResponse plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetChannelGuideResponse").append(')')
  }
}
