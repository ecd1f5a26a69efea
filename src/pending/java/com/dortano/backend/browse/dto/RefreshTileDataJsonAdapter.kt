package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.MoshiUtil

/**
 * The JSON key is tiles while the Kotlin property is tile, and error messages carry both names.
 */
class RefreshTileDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshTileData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("tiles")

    private val tilesAdapter: JsonAdapter<List<TileDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TileDto::class.java), emptySet(), "tile")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTileData)"

    override fun fromJson(reader: JsonReader): RefreshTileData {
        reader.c()

        var tiles: List<TileDto>? = null

        while (reader.r()) {
            when (reader.X0(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.b1()
                    reader.c1()
                }

                0 -> {
                    // A null tiles value fails here, while an empty array is accepted as an empty
                    // list.
                    tiles = tilesAdapter.fromJson(reader)
                    if (tiles == null) {
                        throw MoshiUtil.unexpectedNull("tile", "tiles", reader)
                    }
                }
            }
        }
        reader.m()

        // Rejects an object with no tiles key, including an empty object.
        if (tiles == null) {
            throw MoshiUtil.missingProperty("tile", "tiles", reader)
        }

        return RefreshTileData(tiles)
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTileData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.k()
        writer.N0("tiles")
        tilesAdapter.toJson(writer, value_.tile)
        writer.t()
    }
}
