/*
 * Converts GetSeriesEpisodesTask.Output to and from a JSON object holding one key, episodes, whose
 * value goes through a Moshi adapter for List<Episode> built from a parameterized type. On read
 * the list is required and may not be JSON null, unknown keys are skipped, and a repeated key
 * keeps the last list. On write the object always has exactly that key.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.Episode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@OptIn(
    ExperimentalStdlibApi::class,
)
public class GetSeriesEpisodesTask_OutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSeriesEpisodesTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("episodes")

    private val episodesAdapter: JsonAdapter<List<Episode>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Episode::class.java), emptySet(),
            "episodes")

    /**
     * 50 matches the text length: 21 for the prefix, 28 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("GetSeriesEpisodesTask.Output").append(')')
    }

    override fun fromJson(reader: JsonReader): GetSeriesEpisodesTask.Output {
        var episodes: List<Episode>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> episodes = episodesAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("episodes", "episodes", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetSeriesEpisodesTask.Output(
            episodes = episodes ?: throw MoshiUtil.missingProperty("episodes", "episodes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetSeriesEpisodesTask.Output?) {
        // No null output is written here; wrapping with nullSafe() handles null values.
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("episodes")
        this.episodesAdapter.toJson(writer, value_.episodes)
        writer.endObject()
    }
}
