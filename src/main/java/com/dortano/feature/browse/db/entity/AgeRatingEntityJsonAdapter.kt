/*
 * Reads and writes AgeRatingEntity as a JSON object whose snake_case keys map onto camelCase
 * properties. fromJson picks the target property by the key's position in the options table and
 * builds the entity once the object closes. toJson writes the same four keys in the same order.
 * Every field is a nullable string, so one adapter handles them all.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AgeRatingEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AgeRatingEntity>() {
    /**
     * Positions 0 to 3 drive the when in fromJson, so reordering or inserting a key here without
     * changing the branches would put values in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display", "pictogram", "rating_system_logo", "rating_system_description")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "display")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AgeRatingEntity").append(')') }

    override fun fromJson(reader: JsonReader): AgeRatingEntity {
        reader.beginObject()
        var display: String? = null
        var pictogram: String? = null
        var ratingSystemLogo: String? = null
        var ratingSystemDescription: String? = null
        while (reader.hasNext()) {
            // An unknown key, such as an extra "id", is skipped together with its value so the
            // reader stays on the next key; missing keys leave their property null.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> display = stringAdapter.fromJson(reader)
                1 -> pictogram = stringAdapter.fromJson(reader)
                2 -> ratingSystemLogo = stringAdapter.fromJson(reader)
                3 -> ratingSystemDescription = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AgeRatingEntity(
            display = display,
            pictogram = pictogram,
            ratingSystemLogo = ratingSystemLogo,
            ratingSystemDescription = ratingSystemDescription
        )
    }

    /**
     * A null input throws instead of writing a JSON null; callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AgeRatingEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display")
        stringAdapter.toJson(writer, value_.display)

        writer.name("pictogram")
        stringAdapter.toJson(writer, value_.pictogram)

        writer.name("rating_system_logo")
        stringAdapter.toJson(writer, value_.ratingSystemLogo)

        writer.name("rating_system_description")
        stringAdapter.toJson(writer, value_.ratingSystemDescription)
        writer.endObject()
    }
}
