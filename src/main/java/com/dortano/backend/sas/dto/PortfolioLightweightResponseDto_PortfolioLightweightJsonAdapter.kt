/*
 * Reads and writes one entry of the portfolio list, an object whose four string keys map in order
 * to id, partner, state and staticId. All four fields share one String adapter, and an absent key
 * leaves its field null. Keys are matched exactly, so an "id" key without the underscore is
 * treated as unknown and skipped. The Options order fixes the case numbers used in fromJson, and
 * toJson writes the same four names in the same order.
 */
package com.dortano.backend.sas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class PortfolioLightweightResponseDto_PortfolioLightweightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PortfolioLightweightResponseDto.PortfolioLightweight>() {
    /**
     * A name's position in this list is its case number in fromJson: _id is 0, partner 1, state 2,
     * staticId 3. Reordering or inserting a name requires renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "partner", "state",
        "staticId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("PortfolioLightweightResponseDto.PortfolioLightweight").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PortfolioLightweightResponseDto.PortfolioLightweight {
        var idValue: String? = null
        var partnerValue: String? = null
        var stateValue: String? = null
        var staticIdValue: String? = null
        reader.beginObject()
        // The loop ends only when hasNext reports that the object has no more pairs, so it behaves
        // the same as a plain while on hasNext.
        while (true) {
            if (!reader.hasNext()) break
            when (reader.selectName(options)) {
                0 -> idValue = stringAdapter.fromJson(reader)

                1 -> partnerValue = stringAdapter.fromJson(reader)

                2 -> stateValue = stringAdapter.fromJson(reader)

                3 -> staticIdValue = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader is positioned after this item's closing
        // brace before the list adapter reads the next element.
        reader.endObject()
        return PortfolioLightweightResponseDto.PortfolioLightweight(
            id = idValue,
            partner = partnerValue,
            state = stateValue,
            staticId = staticIdValue,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PortfolioLightweightResponseDto.PortfolioLightweight?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("partner")
        stringAdapter.toJson(writer, value.partner)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("staticId")
        stringAdapter.toJson(writer, value.staticId)
        writer.endObject()
    }
}
