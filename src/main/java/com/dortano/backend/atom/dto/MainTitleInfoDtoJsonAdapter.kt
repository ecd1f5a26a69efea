/*
 * Converts between a JSON object and MainTitleInfoDto, with nine optional properties. The
 * constructor asks Moshi once for a list-of-strings adapter, a formats adapter, a
 * list-of-linked-episodes adapter and one string adapter shared by the six string properties.
 * fromJson matches each key against options, routes the value to the adapter for that slot and
 * builds the DTO from whatever was found; toJson writes all nine keys back in the same order as
 * options.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
    "RedundantVisibilityModifier",
    "NoConsecutiveBlankLines",
    "NoSemicolons",
)
public class MainTitleInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MainTitleInfoDto>() {
  /**
   * Order matters: each name's position is the number in fromJson's when, so inserting or
   * reordering a name here must be matched there, e.g. "nodeId" is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "contentSegments",
      "formats",
      "linkedEpisodes",
      "nodeId",
      "programmeUuid",
      "providerSeriesId",
      "providerVariantId",
      "seriesUuid",
      "type"
  )

  private val contentSegmentsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "contentSegments")

  private val formatsAdapter: JsonAdapter<MainTitleInfoFormatsDto> =
      moshi.adapter(MainTitleInfoFormatsDto::class.java, emptySet(), "formats")

  private val linkedEpisodesAdapter: JsonAdapter<List<MainTitleInfoLinkedEpisodesDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MainTitleInfoLinkedEpisodesDto::class.java), emptySet(),
      "linkedEpisodes")

  /**
   * Shared by nodeId, programmeUuid, providerSeriesId, providerVariantId, seriesUuid and type; the
   * "nodeId" label comes from the first of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nodeId")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MainTitleInfoDto").append(')')
  }

  override fun fromJson(reader: JsonReader): MainTitleInfoDto {
    var contentSegments: List<String>? = null
    var formats: MainTitleInfoFormatsDto? = null
    var linkedEpisodes: List<MainTitleInfoLinkedEpisodesDto>? = null
    var nodeId: String? = null
    var programmeUuid: String? = null
    var providerSeriesId: String? = null
    var providerVariantId: String? = null
    var seriesUuid: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, a key "formats" gives 1 and goes to formatsAdapter, while an unlisted key
      // such as "title" gives -1 and its value is skipped whole, nested objects included.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> contentSegments = contentSegmentsAdapter.fromJson(reader)
        1 -> formats = formatsAdapter.fromJson(reader)
        2 -> linkedEpisodes = linkedEpisodesAdapter.fromJson(reader)
        // A repeated key overwrites the earlier value, and a JSON null is stored as returned since
        // none of these branches checks for null.
        3 -> nodeId = stringAdapter.fromJson(reader)
        4 -> programmeUuid = stringAdapter.fromJson(reader)
        5 -> providerSeriesId = stringAdapter.fromJson(reader)
        6 -> providerVariantId = stringAdapter.fromJson(reader)
        7 -> seriesUuid = stringAdapter.fromJson(reader)
        8 -> type = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MainTitleInfoDto(
      contentSegments = contentSegments,
      formats = formats,
      linkedEpisodes = linkedEpisodes,
      nodeId = nodeId,
      programmeUuid = programmeUuid,
      providerSeriesId = providerSeriesId,
      providerVariantId = providerVariantId,
      seriesUuid = seriesUuid,
      type = type,
    )
  }

  override fun toJson(writer: JsonWriter, value_: MainTitleInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written even when the property is null; the value is passed to its adapter
    // unchanged.
    writer.beginObject()
    writer.name("contentSegments")
    contentSegmentsAdapter.toJson(writer, value_.contentSegments)
    writer.name("formats")
    formatsAdapter.toJson(writer, value_.formats)
    writer.name("linkedEpisodes")
    linkedEpisodesAdapter.toJson(writer, value_.linkedEpisodes)
    writer.name("nodeId")
    stringAdapter.toJson(writer, value_.nodeId)
    writer.name("programmeUuid")
    stringAdapter.toJson(writer, value_.programmeUuid)
    writer.name("providerSeriesId")
    stringAdapter.toJson(writer, value_.providerSeriesId)
    writer.name("providerVariantId")
    stringAdapter.toJson(writer, value_.providerVariantId)
    writer.name("seriesUuid")
    stringAdapter.toJson(writer, value_.seriesUuid)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
