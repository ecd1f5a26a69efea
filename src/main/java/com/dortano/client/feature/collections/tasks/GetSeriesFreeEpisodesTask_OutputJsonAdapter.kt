/*
 * Converts GetSeriesFreeEpisodesTaskOutput to and from a JSON object holding a freeEpisodes array,
 * with the list and its Episode items handled by an adapter taken from the Moshi instance. Unknown
 * keys are skipped, and the list is required.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.Episode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import kotlin.collections.emptySet

class GetSeriesFreeEpisodesTask_OutputJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetSeriesFreeEpisodesTaskOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("freeEpisodes")

  private val freeEpisodesAdapter: JsonAdapter<List<Episode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Episode::class.java), emptySet(),
      "freeEpisodes")

  override fun fromJson(reader: JsonReader): GetSeriesFreeEpisodesTaskOutput {
    reader.beginObject()
    var freeEpisodes: List<Episode>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If freeEpisodes appears twice, the later value replaces the earlier one; a value of
          // JSON null throws at once.
          val freeEpisodesValue: List<Episode>? = freeEpisodesAdapter.fromJson(reader)
          freeEpisodes = freeEpisodesValue
              ?: throw Util.unexpectedNull("freeEpisodes", "freeEpisodes", reader)
        }
      }
    }

    // An object with no freeEpisodes key is read to its end first and then fails with a
    // missing-property error.
    reader.endObject()
    return GetSeriesFreeEpisodesTaskOutput(
        freeEpisodes = freeEpisodes
            ?: throw Util.missingProperty("freeEpisodes", "freeEpisodes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetSeriesFreeEpisodesTaskOutput?) {
    // A null value is refused instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("freeEpisodes")
    freeEpisodesAdapter.toJson(writer, value_.freeEpisodes)
    writer.endObject()
  }

  /**
   * Capacity 54 is the exact length of the result: 21 characters for the prefix, 32 for the type
   * name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GetSeriesFreeEpisodesTask.Output").append(')') }
}
