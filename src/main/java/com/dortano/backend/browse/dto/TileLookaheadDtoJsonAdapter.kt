/*
 * Reads and writes TileLookaheadDto as a two-key JSON object and skips unknown keys. Both tileId
 * and tileInfo must be present and non-null, or fromJson throws.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class TileLookaheadDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TileLookaheadDto>() {
    /**
     * Index 0 is tileId and index 1 is tileInfo, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tileId", "tileInfo")

    private val tileIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val tileInfoAdapter: JsonAdapter<TileLookaheadInfoDto> =
        moshi.adapter<TileLookaheadInfoDto>(TileLookaheadInfoDto::class.java, emptySet(), "tileInfo")

    /**
     * An explicit null for either key fails at once with unexpectedNull. A key that never appears
     * fails with missingProperty after endObject. Repeated keys keep the last value.
     */
    override fun fromJson(reader: JsonReader): TileLookaheadDto {
        reader.beginObject()

        var tileId: String? = null
        var tileInfo: TileLookaheadInfoDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tileId = tileIdAdapter.fromJson(reader)
                    if (tileId == null) throw MoshiUtil.unexpectedNull("id", "tileId", reader)
                }

                1 -> {
                    tileInfo = tileInfoAdapter.fromJson(reader)
                    if (tileInfo == null) throw MoshiUtil.unexpectedNull("tileInfo", "tileInfo", reader)
                }
            }
        }
        reader.endObject()
        if (tileId == null) throw MoshiUtil.missingProperty("id", "tileId", reader)
        if (tileInfo == null) throw MoshiUtil.missingProperty("tileInfo", "tileInfo", reader)
        return TileLookaheadDto(tileId, tileInfo)
    }

    /**
     * Writes tileId and then tileInfo. A null value is rejected with an exception instead of being
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: TileLookaheadDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tileId")
        tileIdAdapter.toJson(writer, value.id)
        writer.name("tileInfo")
        tileInfoAdapter.toJson(writer, value.tileInfo)
        writer.endObject()
    }

    /**
     * The capacity 38 equals 21 prefix characters, the 16-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String =
        StringBuilder(38).append("GeneratedJsonAdapter(").append("TileLookaheadDto")
            .append(')').toString()
}
