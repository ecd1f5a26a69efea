/*
 * Reads and writes the tile refresh payload, whose one required key tiles holds a list of TileDto
 * parsed by a Moshi list adapter. fromJson skips any other keys and throws if tiles is null or
 * absent. toJson writes the list back under tiles.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class RefreshTileDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshTileData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("tiles")

    /**
     * The label tile is the Kotlin property name, while the JSON key is tiles.
     */
    private val tilesAdapter: JsonAdapter<List<TileDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TileDto::class.java), emptySet(), "tile")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTileData)"

    override fun fromJson(reader: JsonReader): RefreshTileData {
        reader.beginObject()

        var tiles: List<TileDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tiles = tilesAdapter.fromJson(reader)
                    // A JSON null for tiles throws right away. An empty array [] passes and gives
                    // an empty list.
                    if (tiles == null) {
                        throw MoshiUtil.unexpectedNull("tile", "tiles", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Reached for an object such as {"other":1}, where the unknown key is skipped and tiles
        // stays null.
        if (tiles == null) {
            throw MoshiUtil.missingProperty("tile", "tiles", reader)
        }

        return RefreshTileData(tiles)
    }

    /**
     * A null value throws. Callers that need JSON null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RefreshTileData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tiles")
        tilesAdapter.toJson(writer, value_.tile)
        writer.endObject()
    }
}
