/*
 * Reads and writes GetSectionResponse.CollectionData as a JSON object whose only recognised key is
 * rail, handing the Section value to the adapter Moshi returns for Section. Other keys are
 * skipped. If rail is missing or null, reading throws. Writing emits just the rail key.
 */
package com.dortano.backend.sections.dto.responses

import com.dortano.backend.sections.dto.Section
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("ktlint:standard:class-naming")
internal class GetSectionResponse_CollectionDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSectionResponse.CollectionData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rail")

    /**
     * Looked up once at construction and reused for every read and write.
     */
    private val railAdapter: JsonAdapter<Section> = moshi.adapter(Section::class.java, emptySet(), "rail")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("GetSectionResponse.CollectionData").append(')')
    }

    override fun fromJson(reader: JsonReader): GetSectionResponse.CollectionData {
        var rail: Section? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns 0 only for rail, matching its position in options; any other key
            // gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    rail = railAdapter.fromJson(reader)
                    if (rail == null) {
                        throw unexpectedNull("rail", "rail", reader)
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

        // Example: {"rail":{...},"x":1} builds CollectionData from the rail object and drops x,
        // while {"x":1} throws missingProperty.
        return GetSectionResponse.CollectionData(
            rail = rail ?: throw missingProperty("rail", "rail", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetSectionResponse.CollectionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rail")
        railAdapter.toJson(writer, value_.rail)
        writer.endObject()
    }
}
