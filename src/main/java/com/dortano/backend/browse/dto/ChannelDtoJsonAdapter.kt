/*
 * Converts ChannelDto to and from JSON with Moshi. fromJson matches each key to its index in the
 * options table, reads it with the matching adapter into a local, skips unknown keys, and builds
 * the DTO after endObject. Because every property is nullable, there is no required-field check,
 * so an empty object {} yields a ChannelDto with all fields null. toJson writes all five keys in
 * table order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ChannelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "logos", "logoStyle",
            "advisory", "ageRating")

    /**
     * One nullable String adapter serves both name and logoStyle; a JSON null reads as null rather
     * than failing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val imageTemplateDtoListAdapter: JsonAdapter<List<ImageTemplateDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ImageTemplateDto::class.java), emptySet(), "logos")

    private val advisoryDtoListAdapter: JsonAdapter<List<AdvisoryDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AdvisoryDto::class.java), emptySet(), "advisory")

    private val ageRatingDtoAdapter: JsonAdapter<AgeRatingDto?> =
            moshi.adapter(AgeRatingDto::class.java, emptySet(), "ageRating")

    /**
     * Capacity 32 is the exact label length: a 21-character prefix, 10 for ChannelDto and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ChannelDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelDto {
        var name: String? = null
        var logos: List<ImageTemplateDto>? = null
        var logoStyle: String? = null
        var advisory: List<AdvisoryDto>? = null
        var ageRating: AgeRatingDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the options order; for a repeated key the last value wins, and
            // a JSON null overwrites any earlier value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> logos = imageTemplateDtoListAdapter.fromJson(reader)
                2 -> logoStyle = stringAdapter.fromJson(reader)
                3 -> advisory = advisoryDtoListAdapter.fromJson(reader)
                4 -> ageRating = ageRatingDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so it is skipped before the
                    // value, which is skipped whole even when it is an object or array.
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
                ageRating = ageRating
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to their adapters rather than left out here; the writer's
        // serializeNulls setting decides whether they reach the output.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logos")
        imageTemplateDtoListAdapter.toJson(writer, value_.logos)
        writer.name("logoStyle")
        stringAdapter.toJson(writer, value_.logoStyle)
        writer.name("advisory")
        advisoryDtoListAdapter.toJson(writer, value_.advisory)
        writer.name("ageRating")
        ageRatingDtoAdapter.toJson(writer, value_.ageRating)
        writer.endObject()
    }
}
