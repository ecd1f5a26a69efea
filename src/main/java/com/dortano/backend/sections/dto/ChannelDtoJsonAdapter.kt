/*
 * Reads and writes ChannelDto objects with Moshi, using one delegate adapter per field type that
 * is resolved once at construction. fromJson walks the object's names through the options table
 * and stores each value in a local variable. It skips names it does not know. Because every field
 * is optional, it never reports a missing property, and an empty object yields a ChannelDto whose
 * fields are all null. toJson writes the five names in declaration order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChannelDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelDto>() {

    /**
     * selectName returns the position of a name in this list, so "advisory" maps to branch 3; the
     * when branches depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "logos",
            "logoStyle",
            "advisory",
            "ageRating",
        )

    /**
     * The nullable String adapter is shared by name and logoStyle.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name",
    )

    private val listOfImageTemplateDtoAdapter = moshi.adapter<List<ImageTemplateDto>?>(
        Types.newParameterizedType(
            List::class.java,
            ImageTemplateDto::class.java,
        ),
        emptySet(),
        "logos",
    )

    private val listOfAdvisoryDtoAdapter = moshi.adapter<List<AdvisoryDto>?>(
        Types.newParameterizedType(
            List::class.java,
            AdvisoryDto::class.java,
        ),
        emptySet(),
        "advisory",
    )

    private val ageRatingDtoAdapter = moshi.adapter<AgeRatingDto?>(
        AgeRatingDto::class.java,
        emptySet(),
        "ageRating",
    )

    /**
     * No field is required, so the method builds the DTO even when every name is absent or null.
     */
    override fun fromJson(reader: JsonReader): ChannelDto {
        reader.beginObject()

        var name: String? = null
        var logos: List<ImageTemplateDto>? = null
        var logoStyle: String? = null
        var advisory: List<AdvisoryDto>? = null
        var ageRating: AgeRatingDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the value read earlier.
                0 -> name = stringAdapter.fromJson(reader)
                1 -> logos = listOfImageTemplateDtoAdapter.fromJson(reader)
                2 -> logoStyle = stringAdapter.fromJson(reader)
                3 -> advisory = listOfAdvisoryDtoAdapter.fromJson(reader)
                4 -> ageRating = ageRatingDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // skipValue consumes a nested value of any depth, which keeps the reader
                    // positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ChannelDto(
            name = name,
            logos = logos,
            logoStyle = logoStyle,
            advisory = advisory,
            ageRating = ageRating,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelDto?) {
        if (value_ == null) {
            // Only a non-null DTO can be written; nullSafe() handles null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logos")
        listOfImageTemplateDtoAdapter.toJson(writer, value_.logos)
        writer.name("logoStyle")
        stringAdapter.toJson(writer, value_.logoStyle)
        writer.name("advisory")
        listOfAdvisoryDtoAdapter.toJson(writer, value_.advisory)
        writer.name("ageRating")
        ageRatingDtoAdapter.toJson(writer, value_.ageRating)
        writer.endObject()
    }

    /**
     * The capacity 32 matches the result exactly: 21 characters for the prefix, 10 for
     * "ChannelDto" and 1 for ")".
     */
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(")
                .append("ChannelDto")
            append(')')
        }
}
