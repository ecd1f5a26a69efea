/*
 * Converts AgeRatingDto to and from a JSON object with four string keys. Every value goes through
 * one shared String adapter. fromJson matches each key by its index in options, skips unknown keys
 * and then builds the DTO from the collected locals. toJson writes the keys in the same order they
 * are declared in.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AgeRatingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AgeRatingDto>() {
    /**
     * Each name's position is the index selectName returns: display is 0 and
     * ratingSystemDescription is 3. Changing the order requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display", "pictogram", "ratingSystemLogo",
        "ratingSystemDescription")

    /**
     * Named for display but shared by all four properties, since each is a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "display")

    override fun fromJson(reader: JsonReader): AgeRatingDto {
        var display: String? = null
        var pictogram: String? = null
        var ratingSystemLogo: String? = null
        var ratingSystemDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A key that appears twice keeps its last value, and
            // absent keys stay null.
            when (reader.selectName(options)) {
                0 -> display = nullableStringAdapter.fromJson(reader)
                1 -> pictogram = nullableStringAdapter.fromJson(reader)
                2 -> ratingSystemLogo = nullableStringAdapter.fromJson(reader)
                3 -> ratingSystemDescription = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AgeRatingDto(
            display = display,
            pictogram = pictogram,
            ratingSystemLogo = ratingSystemLogo,
            ratingSystemDescription = ratingSystemDescription
        )
    }

    override fun toJson(writer: JsonWriter, value: AgeRatingDto?) {
        // A null DTO throws; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("display")
        nullableStringAdapter.toJson(writer, value.display)
        writer.name("pictogram")
        nullableStringAdapter.toJson(writer, value.pictogram)
        writer.name("ratingSystemLogo")
        nullableStringAdapter.toJson(writer, value.ratingSystemLogo)
        writer.name("ratingSystemDescription")
        nullableStringAdapter.toJson(writer, value.ratingSystemDescription)
        writer.endObject()
    }

    /**
     * 34 is exact: 21 for the prefix, 12 for "AgeRatingDto" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AgeRatingDto").append(')')
    }
}
