/*
 * Converts PortfolioLightweightDto to and from a JSON object with four optional string keys.
 * fromJson matches each name against a fixed options table and decodes every value with one shared
 * String adapter, while toJson writes the same four keys in a fixed order.
 */
package com.dortano.backend.sas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PortfolioLightweightDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PortfolioLightweightDto>() {
    /**
     * The index order here sets the when branches in fromJson (0 is _id, 1 partner, 2 state, 3
     * staticId), so reordering one means changing the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "partner", "state",
        "staticId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PortfolioLightweightDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PortfolioLightweightDto {
        var id: String? = null
        var partner: String? = null
        var state: String? = null
        var staticId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name outside options. A key repeated in the input
            // overwrites the earlier value, and a key never seen leaves its field null.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> partner = stringAdapter.fromJson(reader)
                2 -> state = stringAdapter.fromJson(reader)
                3 -> staticId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped to reach the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioLightweightDto(
            id = id,
            partner = partner,
            state = state,
            staticId = staticId
        )
    }

    override fun toJson(writer: JsonWriter, value_: PortfolioLightweightDto?) {
        // Null is rejected rather than written, and callers wanting null output wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("partner")
        stringAdapter.toJson(writer, value_.partner)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("staticId")
        stringAdapter.toJson(writer, value_.staticId)
        writer.endObject()
    }
}
