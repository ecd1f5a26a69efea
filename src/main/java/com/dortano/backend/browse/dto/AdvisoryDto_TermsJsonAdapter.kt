package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Converts one AdvisoryDto.Terms entry to and from a JSON object with abbreviation and description
 * keys, using one shared String adapter. It is also the element adapter behind the Terms list in
 * AdvisoryDtoJsonAdapter. fromJson gathers both values and then builds the entry, and toJson
 * writes both keys in a fixed order.
 */
class AdvisoryDto_TermsJsonAdapter(moshi: Moshi) : JsonAdapter<AdvisoryDto.Terms>() {
    private val options: JsonReader.Options = JsonReader.Options.of("abbreviation", "description")

    /**
     * Requested under "abbreviation" but used for description too.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "abbreviation")

    override fun fromJson(reader: JsonReader): AdvisoryDto.Terms {
        var abbreviation: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is abbreviation and 1 is description, per the Options order. Unknown keys
            // fall to -1, and a missing key leaves its field null.
            when (reader.selectName(options)) {
                0 -> abbreviation = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdvisoryDto.Terms(
            abbreviation = abbreviation,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value: AdvisoryDto.Terms?) {
        // A null element reaching this method throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value.abbreviation)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 for the prefix, 17 for "AdvisoryDto.Terms" and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdvisoryDto.Terms").append(')')
    }
}
