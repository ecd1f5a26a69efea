/*
 * Converts ImagesCarouselDto to and from a JSON object with four required string keys. fromJson
 * collects each value into a local and rejects JSON nulls as they are read. After the object
 * closes it rejects any key that never appeared, and only then builds the DTO. toJson writes the
 * four keys back, in the same order as the options table, through one shared string adapter.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Moshi adapter for ImagesCarouselDto.
 */
public class ImagesCarouselDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ImagesCarouselDto>() {
    /**
     * Indices 0 to 3 follow this order and select the branches in fromJson, so adding a key means
     * adding both a name here and a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tabletPortrait", "tabletLandscape", "mobilePortrait", "accessibility")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "tabletPortrait")

    override fun fromJson(reader: JsonReader): ImagesCarouselDto {
        var tabletPortrait: String? = null
        var tabletLandscape: String? = null
        var mobilePortrait: String? = null
        var acccessibility: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once as an unexpected null, and a repeated key overwrites
                // the earlier value.
                0 -> tabletPortrait = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tabletPortrait", "tabletPortrait", reader)
                1 -> tabletLandscape = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tabletLandscape", "tabletLandscape", reader)
                2 -> mobilePortrait = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("mobilePortrait", "mobilePortrait", reader)
                3 -> acccessibility = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("accessibility", "accessibility", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that was never read is still null and throws as a missing property, e.g. an object
        // lacking mobilePortrait fails on that name even when the other three are present.
        return ImagesCarouselDto(
                tabletPortrait = tabletPortrait ?: throw MoshiUtil.missingProperty("tabletPortrait", "tabletPortrait", reader),
                tabletLandscape = tabletLandscape ?: throw MoshiUtil.missingProperty("tabletLandscape", "tabletLandscape", reader),
                mobilePortrait = mobilePortrait ?: throw MoshiUtil.missingProperty("mobilePortrait", "mobilePortrait", reader),
                accessibility = acccessibility ?: throw MoshiUtil.missingProperty("accessibility", "accessibility", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImagesCarouselDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tabletPortrait")
        stringAdapter.toJson(writer, value_.tabletPortrait)
        writer.name("tabletLandscape")
        stringAdapter.toJson(writer, value_.tabletLandscape)
        writer.name("mobilePortrait")
        stringAdapter.toJson(writer, value_.mobilePortrait)
        writer.name("accessibility")
        stringAdapter.toJson(writer, value_.accessibility)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 prefix characters, 17 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ImagesCarouselDto").append(')')
    }
}
