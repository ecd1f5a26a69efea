/*
 * Converts BannerSetRelationshipsDto.Items to and from a JSON object whose required key data holds
 * an array of banners. Each element goes through the adapter Moshi supplies for BannerDto. Other
 * keys are skipped, and a null or absent data key fails the read.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class BannerSetRelationshipsDto_ItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerSetRelationshipsDto.Items>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The parameterized type makes Moshi return a list adapter, which reads a JSON array element
     * by element.
     */
    private val dataAdapter: JsonAdapter<List<BannerDto>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, BannerDto::class.java), emptySet(), "data")

    @Suppress("DEPRECATION")
    override
            /**
             * An empty array is accepted and yields an empty list. Only null or absence is
             * rejected.
             */
            fun fromJson(reader: JsonReader): BannerSetRelationshipsDto.Items {
        var data: List<BannerDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Error messages report the property as data_ and the JSON key as data.
                    data = dataAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data",
                            reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty fires only when the loop never met a data key.
        return BannerSetRelationshipsDto.Items(data = data ?: throw missingProperty(
                "data_", "data", reader))
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: BannerSetRelationshipsDto.Items?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity equals the output length: 21 + 31 for "BannerSetRelationshipsDto.Items" + 1 =
     * 53.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("BannerSetRelationshipsDto.Items").append(')')
    }
}
