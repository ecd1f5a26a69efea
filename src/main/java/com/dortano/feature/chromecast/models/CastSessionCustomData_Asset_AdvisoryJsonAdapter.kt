/*
 * Reads and writes CastSessionCustomData.Asset.Advisory as a JSON object with Moshi, treating
 * description, abbreviation and pictogram as strings through one shared string adapter. fromJson
 * fills one nullable local per key and builds the Advisory only after the whole object is
 * consumed, and toJson writes the three keys back in a fixed order.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CastSessionCustomData_Asset_AdvisoryJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.Asset.Advisory>() {

    /**
     * selectName returns a position in this list, so the when branches in fromJson must follow the
     * same order; for example, "pictogram" comes back as 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "abbreviation", "pictogram")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): CastSessionCustomData.Asset.Advisory {
        reader.beginObject()
        var description: String? = null
        var abbreviation: String? = null
        var pictogram: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key that never appears leaves its
            // local null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> description = stringAdapter.fromJson(reader)
                1 -> abbreviation = stringAdapter.fromJson(reader)
                2 -> pictogram = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CastSessionCustomData.Asset.Advisory(description, abbreviation, pictogram)
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.Asset.Advisory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("abbreviation")
        stringAdapter.toJson(writer, value_.abbreviation)
        writer.name("pictogram")
        stringAdapter.toJson(writer, value_.pictogram)
        writer.endObject()
    }

    /**
     * Capacity 58 is the exact output length: 21 characters for the prefix, 36 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(58).append("GeneratedJsonAdapter(").append("CastSessionCustomData.Asset.Advisory")
            .append(')').toString()
    }
}
