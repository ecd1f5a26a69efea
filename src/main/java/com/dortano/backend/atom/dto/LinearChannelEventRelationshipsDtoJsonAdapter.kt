/*
 * Reads and writes LinearChannelEventRelationshipsDto as a JSON object with four keys, each
 * delegated to the adapter for its wrapper class. Every key is optional: a missing key and an
 * explicit null both leave the field null, and fromJson has no missing or null check for any of
 * them. Unknown keys are skipped, and toJson writes all four keys in the same order as the options
 * list.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class LinearChannelEventRelationshipsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinearChannelEventRelationshipsDto>() {
  /**
   * Indices 0 to 3 here match the when branches in fromJson, so adding or reordering names must
   * change both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("collections",
      "campaigns", "trailers", "recs")

  /**
   * Each nested adapter is fetched from Moshi once per instance and reused for every read and
   * write.
   */
  private val collectionsAdapter: JsonAdapter<LinearChannelEventRelationshipsDto.Collections?> =
      moshi.adapter<LinearChannelEventRelationshipsDto.Collections?>(LinearChannelEventRelationshipsDto.Collections::class.java,
      emptySet(), "collections")

  private val campaignsAdapter: JsonAdapter<LinearChannelEventRelationshipsDto.Campaigns?> =
      moshi.adapter<LinearChannelEventRelationshipsDto.Campaigns?>(LinearChannelEventRelationshipsDto.Campaigns::class.java,
      emptySet(), "campaigns")

  private val trailersAdapter: JsonAdapter<LinearChannelEventRelationshipsDto.Trailers?> =
      moshi.adapter<LinearChannelEventRelationshipsDto.Trailers?>(LinearChannelEventRelationshipsDto.Trailers::class.java,
      emptySet(), "trailers")

  private val recsAdapter: JsonAdapter<LinearChannelEventRelationshipsDto.Recs?> =
      moshi.adapter<LinearChannelEventRelationshipsDto.Recs?>(LinearChannelEventRelationshipsDto.Recs::class.java,
      emptySet(), "recs")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): LinearChannelEventRelationshipsDto {
    var _reader = reader
    _reader.beginObject()
    var collections: LinearChannelEventRelationshipsDto.Collections? = null
    var campaigns: LinearChannelEventRelationshipsDto.Campaigns? = null
    var trailers: LinearChannelEventRelationshipsDto.Trailers? = null
    var recs: LinearChannelEventRelationshipsDto.Recs? = null
    // A repeated key overwrites the earlier value, so {"recs":{...},"recs":null} ends with recs
    // null.
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> collections = collectionsAdapter.fromJson(_reader)
        1 -> campaigns = campaignsAdapter.fromJson(_reader)
        2 -> trailers = trailersAdapter.fromJson(_reader)
        3 -> recs = recsAdapter.fromJson(_reader)
        -1 -> {
          // Skipping both name and value leaves the reader at the next key, which the loop needs
          // in order to continue.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return LinearChannelEventRelationshipsDto(
        collections = collections,
        campaigns = campaigns,
        trailers = trailers,
        recs = recs
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: LinearChannelEventRelationshipsDto?) {
    // Null input is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collections")
    collectionsAdapter.toJson(writer, value_.collections)
    writer.name("campaigns")
    campaignsAdapter.toJson(writer, value_.campaigns)
    writer.name("trailers")
    trailersAdapter.toJson(writer, value_.trailers)
    writer.name("recs")
    recsAdapter.toJson(writer, value_.recs)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LinearChannelEventRelationshipsDto)"
}
