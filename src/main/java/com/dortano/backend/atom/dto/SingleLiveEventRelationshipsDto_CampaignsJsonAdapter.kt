/*
 * Reads and writes SingleLiveEventRelationshipsDto.Campaigns as a JSON object whose one known key,
 * "data", holds a list of SponsorDto. fromJson passes that value to a list adapter fetched from
 * Moshi and skips every other key, while toJson writes the same key back through that adapter.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SingleLiveEventRelationshipsDto_CampaignsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleLiveEventRelationshipsDto.Campaigns>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<List<SponsorDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SponsorDto::class.java), emptySet(), "data")

  /**
   * The capacity 63 equals the result length: 21 for "GeneratedJsonAdapter(", 41 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("SingleLiveEventRelationshipsDto.Campaigns").append(')')
      }

  public override fun fromJson(reader: JsonReader): SingleLiveEventRelationshipsDto.Campaigns {
    reader.beginObject()
    var data: List<SponsorDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "data" key replaces the earlier list, so the last one wins; a missing key
        // leaves data null.
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleLiveEventRelationshipsDto.Campaigns(
        data = data,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SingleLiveEventRelationshipsDto.Campaigns?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
