/*
 * Converts an EpisodeRelationshipsDto.TrailersRecommendation to and from a JSON object whose
 * single key "data" carries a list of ShortFormDto. Other keys are skipped on reading.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated File
 */
@Suppress("WildcardImport", "NoUnusedImports", "MaxLineLength")
internal class EpisodeRelationshipsDto_TrailersRecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeRelationshipsDto.TrailersRecommendation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Resolved once at construction, so Moshi's adapter lookup is not repeated on every call. The
   * last argument names the field in lookup error messages.
   */
  private val shortFormListAdapter: JsonAdapter<List<ShortFormDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ShortFormDto::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): EpisodeRelationshipsDto.TrailersRecommendation {
    reader.beginObject()
    var _data: List<ShortFormDto>? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> _data = shortFormListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EpisodeRelationshipsDto.TrailersRecommendation(
      _data)
  }

  override fun toJson(writer: JsonWriter, value_: EpisodeRelationshipsDto.TrailersRecommendation?) {
    // A null top-level value is rejected rather than written. Callers that need null support wrap
    // this adapter with nullSafe().
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    shortFormListAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 68 = 21 prefix characters + 46 for the type name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(68) {
		append("GeneratedJsonAdapter(").append("EpisodeRelationshipsDto.TrailersRecommendation").append(')')
	}

}
