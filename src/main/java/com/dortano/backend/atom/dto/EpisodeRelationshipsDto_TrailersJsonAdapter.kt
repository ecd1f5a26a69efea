/*
 * Converts an EpisodeRelationshipsDto.Trailers to and from a JSON object whose only recognised
 * key, "data", holds a list of ShortFormDto. The list itself is read and written by an adapter
 * obtained from Moshi, and any other key is skipped.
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
internal class EpisodeRelationshipsDto_TrailersJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeRelationshipsDto.Trailers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val shortFormListAdapter: JsonAdapter<List<ShortFormDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ShortFormDto::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): EpisodeRelationshipsDto.Trailers {
    reader.beginObject()
    var _data: List<ShortFormDto>? = null
    while(reader.hasNext()) {
      // Unknown keys give -1 and are skipped, both name and value, so the reader stays aligned. A
      // repeated "data" key overwrites the earlier list, and an absent one leaves it null.
      when(reader.selectName(options)) {
        0 -> _data = shortFormListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EpisodeRelationshipsDto.Trailers(
      _data)
  }

  override fun toJson(writer: JsonWriter, value_: EpisodeRelationshipsDto.Trailers?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    shortFormListAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 54 is exact: 21 characters of prefix, 32 of type name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(54) {
		append("GeneratedJsonAdapter(").append("EpisodeRelationshipsDto.Trailers").append(')')
	}

}
