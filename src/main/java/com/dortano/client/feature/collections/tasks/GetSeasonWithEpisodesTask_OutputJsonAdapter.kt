/*
 * Converts GetSeasonWithEpisodesTask.Output to and from a JSON object with the single key season,
 * passing the value to a Moshi Season adapter. Reading requires season to be present and non-null.
 * Other keys are skipped, and a repeated season key keeps the last value.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.Season
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@OptIn(
    ExperimentalStdlibApi::class,
)
public class GetSeasonWithEpisodesTask_OutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSeasonWithEpisodesTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("season")

    private val seasonAdapter: JsonAdapter<Season> = moshi.adapter(Season::class.java, emptySet(), "season")

    /**
     * Capacity 54 matches the text exactly: 21 for the prefix, 32 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("GetSeasonWithEpisodesTask.Output").append(')')
    }

    override fun fromJson(reader: JsonReader): GetSeasonWithEpisodesTask.Output {
        var season: Season? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> season = seasonAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("season", "season", reader)
                -1 -> {
                    // selectName does not consume an unknown name, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetSeasonWithEpisodesTask.Output(
            season = season ?: throw MoshiUtil.missingProperty("season", "season", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetSeasonWithEpisodesTask.Output?) {
        // Null input is rejected here; callers that need to write nulls must use nullSafe() on
        // this adapter.
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("season")
        this.seasonAdapter.toJson(writer, value_.season)
        writer.endObject()
    }
}
