/*
 * Reads and writes GetSectionResponse as a JSON object with a single data key, passing the nested
 * object to the CollectionData adapter that Moshi supplies at construction. Reading ignores every
 * other key and requires data to be present and non-null. Writing emits only data.
 */
package com.dortano.backend.sections.dto.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class GetSectionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSectionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Fetched from Moshi once, so parsing of the nested object goes through whatever adapter is
     * registered for CollectionData.
     */
    private val collectionDataAdapter: JsonAdapter<GetSectionResponse.CollectionData> =
        moshi.adapter(GetSectionResponse.CollectionData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetSectionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetSectionResponse {
        var data: GetSectionResponse.CollectionData? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under data throws at once, while a missing data key is caught
                    // only after endObject, by missingProperty.
                    data = collectionDataAdapter.fromJson(reader)
                    if (data == null) {
                        throw unexpectedNull("data_", "data", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return GetSectionResponse(
            data = data ?: throw missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetSectionResponse?) {
        // A null top-level value throws here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        collectionDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
