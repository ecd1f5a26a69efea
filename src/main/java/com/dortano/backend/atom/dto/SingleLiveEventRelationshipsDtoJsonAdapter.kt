/*
 * Reads and writes SingleLiveEventRelationshipsDto for Moshi. Each of the five keys maps by its
 * index in optionsX to a delegate adapter resolved in the constructor. Every key is optional, so
 * an empty JSON object yields a DTO with all fields null. toJson writes the five names in
 * declaration order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** @see [SingleLiveEventRelationshipsDto] */
internal class SingleLiveEventRelationshipsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SingleLiveEventRelationshipsDto>() {

  /**
   * Index order here must match branches 0 to 4 in fromJson.
   */
  private val optionsX: JsonReader.Options =
    JsonReader.Options.of("collections", "campaigns", "trailers", "recs", "binge")
  private val collectionsAdapter: JsonAdapter<SingleLiveEventRelationshipsDto.Collections?> =
    moshi.adapter(SingleLiveEventRelationshipsDto.Collections::class.java, emptySet(), "collections")
  private val campaignsAdapter: JsonAdapter<SingleLiveEventRelationshipsDto.Campaigns?> =
    moshi.adapter(SingleLiveEventRelationshipsDto.Campaigns::class.java, emptySet(), "campaigns")
  private val trailersAdapter: JsonAdapter<SingleLiveEventRelationshipsDto.Trailers?> =
    moshi.adapter(SingleLiveEventRelationshipsDto.Trailers::class.java, emptySet(), "trailers")
  private val recsAdapter: JsonAdapter<SingleLiveEventRelationshipsDto.Recs?> =
    moshi.adapter(SingleLiveEventRelationshipsDto.Recs::class.java, emptySet(), "recs")
  private val bingeAdapter: JsonAdapter<SingleLiveEventRelationshipsDto.Binge?> =
    moshi.adapter(SingleLiveEventRelationshipsDto.Binge::class.java, emptySet(), "binge")

  /**
   * None of the fields is required, so no missing or null check follows the loop.
   */
  override fun fromJson(reader: JsonReader): SingleLiveEventRelationshipsDto {
    reader.beginObject()
    var collections: SingleLiveEventRelationshipsDto.Collections? = null
    var campaigns: SingleLiveEventRelationshipsDto.Campaigns? = null
    var trailers: SingleLiveEventRelationshipsDto.Trailers? = null
    var recs: SingleLiveEventRelationshipsDto.Recs? = null
    var binge: SingleLiveEventRelationshipsDto.Binge? = null

    // A key seen twice keeps its last value, and keys outside the five are skipped along with
    // their whole value, nested objects included.
    while (reader.hasNext()) {
      when (reader.selectName(optionsX)) {
        -1 -> {
          // The unmatched name is still pending after selectName, which is why skipName comes
          // before skipValue.
          reader.skipName(); reader.skipValue()
        }
        0 -> collections = collectionsAdapter.fromJson(reader)
        1 -> campaigns = campaignsAdapter.fromJson(reader)
        2 -> trailers = trailersAdapter.fromJson(reader)
        3 -> recs = recsAdapter.fromJson(reader)
        4 -> binge = bingeAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return SingleLiveEventRelationshipsDto(collections, campaigns, trailers, recs, binge)
  }

  override fun toJson(writer: JsonWriter, value_: SingleLiveEventRelationshipsDto?) {
    // Null input is refused rather than written as JSON null, so wrap this adapter with nullSafe
    // to allow it.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("collections"); collectionsAdapter.toJson(writer, value_.collections)
    writer.name("campaigns"); campaignsAdapter.toJson(writer, value_.campaigns)
    writer.name("trailers"); trailersAdapter.toJson(writer, value_.trailers)
    writer.name("recs"); recsAdapter.toJson(writer, value_.recs)
    writer.name("binge"); bingeAdapter.toJson(writer, value_.binge)
    writer.endObject()
  }

  /**
   * Capacity 53 is the exact output length: 21 for the prefix, 31 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString() = buildString(capacity = 53) {
    append("GeneratedJsonAdapter(").append("SingleLiveEventRelationshipsDto").append(')')
  }
}
