/*
 * Reads and writes the middle SearchResponse.Data layer, whose only member is the search object,
 * and delegates that object to the adapter Moshi returns for SearchResponse.Data.Search. It
 * follows the same pattern as the outer layer: unknown keys are skipped on read, and a null or
 * absent search value stops parsing with an exception.
 */
package com.dortano.backend.search.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util as MoshiUtil

public class SearchResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("search")

  private val searchAdapter: JsonAdapter<SearchResponse.Data.Search> =
      moshi.adapter(SearchResponse.Data.Search::class.java, emptySet(), "search")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SearchResponse.Data {
    var search_: SearchResponse.Data.Search? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> search_ = searchAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("search",
            "search", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The missing-property check runs after endObject, so an object that lacks search is fully
    // consumed before missingProperty is thrown.
    reader.endObject()
    return SearchResponse.Data(
        search_ ?: throw MoshiUtil.missingProperty("search", "search", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: SearchResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search")
    searchAdapter.toJson(writer, value_.search)
    writer.endObject()
  }

  /**
   * 41 = 21 prefix characters + 19 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SearchResponse.Data").append(')') }
}
