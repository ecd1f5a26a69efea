/*
 * Converts AdvisoryDto to and from JSON using three delegate adapters: one for strings, one for
 * the Terms list and one for the integer rank. fromJson routes each known key to its adapter and
 * skips unknown ones, then builds the DTO from whatever was seen. toJson writes all four keys in
 * declaration order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdvisoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdvisoryDto>() {
    /**
     * Indices 0 to 3 follow this order, so the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "terms", "pictogram", "rank")

    /**
     * Requested under "id" but reused for pictogram as well.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableListOfTermsAdapter: JsonAdapter<List<AdvisoryDto.Terms>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryDto.Terms::class.java),
            emptySet(), "terms")

    /**
     * javaObjectType asks for the boxed Integer adapter, which can carry null, instead of the
     * primitive int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")

    override fun fromJson(reader: JsonReader): AdvisoryDto {
        var id: String? = null
        var terms: List<AdvisoryDto.Terms>? = null
        var pictogram: String? = null
        var rank: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 1 hands the whole array to the list adapter, and index 3 reads a number into
            // rank. Keys not present leave their field null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> terms = nullableListOfTermsAdapter.fromJson(reader)
                2 -> pictogram = nullableStringAdapter.fromJson(reader)
                3 -> rank = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name has to be consumed before its value, or skipValue would
                    // land on the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdvisoryDto(
            id = id,
            terms = terms,
            pictogram = pictogram,
            rank = rank
        )
    }

    override fun toJson(writer: JsonWriter, value: AdvisoryDto?) {
        if (value == null) {
            // Writing requires a non-null DTO; nullSafe() is the way to allow null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("terms")
        nullableListOfTermsAdapter.toJson(writer, value.terms)
        writer.name("pictogram")
        nullableStringAdapter.toJson(writer, value.pictogram)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value.rank)
        writer.endObject()
    }

    /**
     * 33 is exact: 21 prefix characters, 11 for "AdvisoryDto" and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AdvisoryDto").append(')')
    }
}
