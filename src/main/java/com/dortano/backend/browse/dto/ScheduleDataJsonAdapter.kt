/*
 * Reads and writes ScheduleData with Moshi, passing the rail and the two lists to adapters that
 * are looked up once at construction. fromJson collects values while it scans the keys. It then
 * checks that rail was both present and non-null before building the result.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ScheduleDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScheduleData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("rail", "tiles", "tileLookaheads")

    private val railDtoAdapter: JsonAdapter<RailDto> =
        moshi.adapter(RailDto::class.java, emptySet(), "rail")

    /**
     * Types.newParameterizedType builds the List<TileDto> type, so Moshi returns a list adapter
     * that decodes each element as TileDto; the lookahead adapter below works the same way.
     */
    private val nullableListOfTileDtoAdapter: JsonAdapter<List<TileDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TileDto::class.java),
            emptySet(),
            "tiles",
        )

    private val nullableListOfTileLookaheadDtoAdapter: JsonAdapter<List<TileLookaheadDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TileLookaheadDto::class.java),
            emptySet(),
            "tileLookaheads",
        )

    override fun fromJson(reader: JsonReader): ScheduleData {
        var rail: RailDto? = null
        var tiles: List<TileDto>? = null
        var tileLookaheads: List<TileLookaheadDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for rail fails here at once with unexpectedNull, while a
                // missing rail key is caught later by missingProperty, so the two errors tell the
                // cases apart.
                0 -> {
                    rail = railDtoAdapter.fromJson(reader)
                    if (rail == null) {
                        throw MoshiUtil.unexpectedNull("rail", "rail", reader)
                    }
                }

                // Either list may be absent or null; it is passed through as null and not replaced
                // by an empty list.
                1 -> tiles = nullableListOfTileDtoAdapter.fromJson(reader)
                2 -> tileLookaheads = nullableListOfTileLookaheadDtoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ScheduleData(
            rail = rail ?: throw MoshiUtil.missingProperty("rail", "rail", reader),
            tiles = tiles,
            tileLookaheads = tileLookaheads,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ScheduleData?,
    ) {
        // A null value is rejected; wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rail")
        railDtoAdapter.toJson(writer, value.rail)
        writer.name("tiles")
        nullableListOfTileDtoAdapter.toJson(writer, value.tiles)
        writer.name("tileLookaheads")
        nullableListOfTileLookaheadDtoAdapter.toJson(writer, value.tileLookaheads)
        writer.endObject()
    }

    /**
     * The capacity of 34 matches the length of the built text.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("ScheduleData").append(')') }
}
