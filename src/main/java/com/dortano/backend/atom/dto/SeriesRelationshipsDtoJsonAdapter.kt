/*
 * Reads and writes a SeriesRelationshipsDto with Moshi's streaming JsonReader and JsonWriter. Each
 * of the eight keys is handed to an adapter for its wrapper type, and those adapters are looked up
 * once when this adapter is built. Reading matches keys against a fixed Options table by index.
 * Writing emits all eight keys under the same names, so a written object reads back to an equal
 * value.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every member adapter below is resolved from this Moshi during construction, so any lookup error
 * appears here rather than on the first read.
 */
internal class SeriesRelationshipsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeriesRelationshipsDto>() {
  /**
   * Each name's position is the index that selectName returns in fromJson, so first_ep is 5 and
   * lands in the firstEpisode branch. Adding or reordering names means renumbering those branches
   * to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "collections",
      "campaigns",
      "items",
      "free_episodes",
      "next_items",
      "first_ep",
      "trailers",
      "recs",
  )

  private val collectionsAdapter: JsonAdapter<SeriesRelationshipsDto.Collections?> =
      moshi.adapter<SeriesRelationshipsDto.Collections?>(SeriesRelationshipsDto.Collections::class.java,
      emptySet(), "collections")


  private val campaignsAdapter: JsonAdapter<SeriesRelationshipsDto.Campaigns?> =
      moshi.adapter<SeriesRelationshipsDto.Campaigns?>(SeriesRelationshipsDto.Campaigns::class.java,
      emptySet(), "campaigns")


  private val itemsAdapter: JsonAdapter<SeriesRelationshipsDto.Items?> =
      moshi.adapter<SeriesRelationshipsDto.Items?>(SeriesRelationshipsDto.Items::class.java,
      emptySet(), "items")


  /**
   * The third argument is the property name, which Moshi uses in error messages, not the JSON key;
   * here it is freeEpisodes while the key is free_episodes.
   */
  private val freeEpisodesAdapter: JsonAdapter<SeriesRelationshipsDto.FreeEpisodes?> =
      moshi.adapter<SeriesRelationshipsDto.FreeEpisodes?>(SeriesRelationshipsDto.FreeEpisodes::class.java,
      emptySet(), "freeEpisodes")


  private val nextItemsAdapter: JsonAdapter<SeriesRelationshipsDto.NextItems?> =
      moshi.adapter<SeriesRelationshipsDto.NextItems?>(SeriesRelationshipsDto.NextItems::class.java,
      emptySet(), "nextItems")


  private val firstEpisodeAdapter: JsonAdapter<SeriesRelationshipsDto.FirstEpisode?> =
      moshi.adapter<SeriesRelationshipsDto.FirstEpisode?>(SeriesRelationshipsDto.FirstEpisode::class.java,
      emptySet(), "firstEpisode")


  private val trailersAdapter: JsonAdapter<SeriesRelationshipsDto.Trailers?> =
      moshi.adapter<SeriesRelationshipsDto.Trailers?>(SeriesRelationshipsDto.Trailers::class.java,
      emptySet(), "trailers")


  private val recsAdapter: JsonAdapter<SeriesRelationshipsDto.Recs?> =
      moshi.adapter<SeriesRelationshipsDto.Recs?>(SeriesRelationshipsDto.Recs::class.java,
      emptySet(), "recs")


  override fun fromJson(reader: JsonReader): SeriesRelationshipsDto {
    // Every slot starts null, so a key absent from the input yields a null property; no key is
    // required.
    var collections: SeriesRelationshipsDto.Collections? = null
    var campaigns: SeriesRelationshipsDto.Campaigns? = null
    var items: SeriesRelationshipsDto.Items? = null
    var freeEpisodes: SeriesRelationshipsDto.FreeEpisodes? = null
    var nextItems: SeriesRelationshipsDto.NextItems? = null
    var firstEpisode: SeriesRelationshipsDto.FirstEpisode? = null
    var trailers: SeriesRelationshipsDto.Trailers? = null
    var recs: SeriesRelationshipsDto.Recs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites its earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> collections = collectionsAdapter.fromJson(reader)
        1 -> campaigns = campaignsAdapter.fromJson(reader)
        2 -> items = itemsAdapter.fromJson(reader)
        3 -> freeEpisodes = freeEpisodesAdapter.fromJson(reader)
        4 -> nextItems = nextItemsAdapter.fromJson(reader)
        5 -> firstEpisode = firstEpisodeAdapter.fromJson(reader)
        6 -> trailers = trailersAdapter.fromJson(reader)
        7 -> recs = recsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so it must be skipped before its value.
          // The whole value, including any nested objects, is then discarded.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeriesRelationshipsDto(
        collections = collections,
        campaigns = campaigns,
        items = items,
        freeEpisodes = freeEpisodes,
        nextItems = nextItems,
        firstEpisode = firstEpisode,
        trailers = trailers,
        recs = recs,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SeriesRelationshipsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the Options table, and a null property is still passed
    // to its adapter after its name is written.
    writer.beginObject()
    writer.name("collections")
    collectionsAdapter.toJson(writer, value_.collections)
    writer.name("campaigns")
    campaignsAdapter.toJson(writer, value_.campaigns)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("free_episodes")
    freeEpisodesAdapter.toJson(writer, value_.freeEpisodes)
    writer.name("next_items")
    nextItemsAdapter.toJson(writer, value_.nextItems)
    writer.name("first_ep")
    firstEpisodeAdapter.toJson(writer, value_.firstEpisode)
    writer.name("trailers")
    trailersAdapter.toJson(writer, value_.trailers)
    writer.name("recs")
    recsAdapter.toJson(writer, value_.recs)
    writer.endObject()
  }

  /**
   * 44 is the exact length: the 21-character prefix, the 22-character type name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SeriesRelationshipsDto").append(')')
  }
}
