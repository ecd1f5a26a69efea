/*
 * Maps a JSON object to OptOutPreferencesEntity by reading only the nfl key through a nested
 * NflEntity adapter and skipping every other key with its value. toJson writes the single nfl name
 * back.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

internal class OptOutPreferencesEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptOutPreferencesEntity>() {
    /**
     * This is a single-entry table, so selectName returns 0 for nfl and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("nfl")

    private val nflAdapter: JsonAdapter<NflEntity?> =
        moshi.adapter(NflEntity::class.java, emptySet(), "nfl")

    override fun fromJson(reader: JsonReader): OptOutPreferencesEntity {
        reader.beginObject()

        // Stays null if nfl is missing or JSON null, so an empty object still parses.
        var nfl: NflEntity? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nfl = nflAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OptOutPreferencesEntity(
            nfl = nfl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: OptOutPreferencesEntity?) {
        // A null entity throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nfl")
        nflAdapter.toJson(writer, value_.nfl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"OptOutPreferencesEntity"})"
    }
}
