/*
 * Converts the innermost search object between JSON and SearchResponse.Data.Search, which the Data
 * adapter reaches through its search adapter. Reading collects each known key into a nullable
 * local and builds the object only after the closing brace is consumed, so keys may arrive in any
 * order. pageSize, totalCount and results are required, while renderHint may be null or absent.
 * Writing emits all four keys in a fixed order.
 */
package com.dortano.backend.search.dto

import com.dortano.backend.sections.dto.RenderHintDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.sections.dto.RecommendationDto

public class SearchResponse_Data_SearchJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResponse.Data.Search>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageSize", "totalCount",
      "results", "renderHint")

  /**
   * A single Int adapter serves both pageSize and totalCount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageSize")

  /**
   * Types.newParameterizedType builds the List<RecommendationDto> type, so each element is decoded
   * by Moshi's adapter for RecommendationDto.
   */
  private val listAdapter: JsonAdapter<List<RecommendationDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendationDto::class.java), emptySet(),
      "results")

  private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
      moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SearchResponse.Data.Search {
    var pageSize_: Int? = null
    var totalCount_: Int? = null
    var results_: List<RecommendationDto>? = null
    var renderHint_: RenderHintDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order in options: 0 is pageSize, 1 is totalCount, 2 is results and 3 is
      // renderHint. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> pageSize_ = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("pageSize",
            "pageSize", reader)
        1 -> totalCount_ = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totalCount",
            "totalCount", reader)
        2 -> results_ = listAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("results",
            "results", reader)
        // There is no null check here, so a JSON null and a missing key both leave renderHint_
        // null.
        3 -> renderHint_ = renderHintAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResponse.Data.Search(
        pageSize_ ?: throw MoshiUtil.missingProperty("pageSize", "pageSize", reader),
        totalCount_ ?: throw MoshiUtil.missingProperty("totalCount", "totalCount", reader),
        results_ ?: throw MoshiUtil.missingProperty("results", "results", reader),
        renderHint_
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: SearchResponse.Data.Search?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("totalCount")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("results")
    listAdapter.toJson(writer, value_.results)
    writer.name("renderHint")
    // A null hint is written as a null value; whether the key then appears depends on the writer's
    // serializeNulls setting.
    renderHintAdapter.toJson(writer, value_.renderHint)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SearchResponse.Data.Search").append(')') }
}
