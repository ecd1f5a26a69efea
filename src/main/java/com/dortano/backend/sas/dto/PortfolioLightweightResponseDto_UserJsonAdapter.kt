/*
 * Reads and writes the "user" object, whose one known key holds the portfolio list. The list
 * adapter is requested from Moshi for the parameterized type List<PortfolioLightweight>, so each
 * array element is decoded in turn by the PortfolioLightweight adapter. Unknown keys are skipped,
 * a missing key leaves the list null, and toJson writes the one key back.
 */
package com.dortano.backend.sas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

internal class PortfolioLightweightResponseDto_UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PortfolioLightweightResponseDto.User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portfolioLightweight")

    /**
     * Types.newParameterizedType keeps the element type that List::class.java alone would lose,
     * and that element type is what lets Moshi choose the per-element adapter.
     */
    private val nullablePortfolioLightweightListAdapter:
            JsonAdapter<List<PortfolioLightweightResponseDto.PortfolioLightweight>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PortfolioLightweightResponseDto.PortfolioLightweight::class.java),
            emptySet(), "portfolioLightweight")

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("PortfolioLightweightResponseDto.User").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PortfolioLightweightResponseDto.User {
        var portfolioLightweightValue: List<PortfolioLightweightResponseDto.PortfolioLightweight>?
                = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty JSON array gives an empty list, which is distinct from the null
                    // that is left when the key is missing entirely.
                    portfolioLightweightValue = nullablePortfolioLightweightListAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioLightweightResponseDto.User(
            portfolioLightweight = portfolioLightweightValue,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PortfolioLightweightResponseDto.User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portfolioLightweight")
        nullablePortfolioLightweightListAdapter.toJson(writer, value.portfolioLightweight)
        writer.endObject()
    }
}
