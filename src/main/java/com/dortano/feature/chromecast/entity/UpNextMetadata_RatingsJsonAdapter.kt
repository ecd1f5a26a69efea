/*
 * Converts UpNextMetadata.Ratings to and from a JSON object holding four nullable strings and a
 * nullable list of strings under "pictograms". Construction resolves two value adapters from the
 * given Moshi, one shared by every string key and one for the list. fromJson dispatches each
 * member by its index in the options table, skips unknown members and builds Ratings from what was
 * found, while toJson writes the five keys back in the same fixed order.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UpNextMetadata_RatingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpNextMetadata.Ratings>() {
    /**
     * Positions 0 to 3 are the string keys and 4 is "pictograms"; the when branches in fromJson
     * depend on exactly this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ageRating",
            "ageRatingPictogram",
            "ottCertificate",
            "ratingSystemLogo",
            "pictograms",
        )

    /**
     * Shared by ageRating, ageRatingPictogram, ottCertificate and ratingSystemLogo, although it
     * was requested under the name "ageRating".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "ageRating",
        )

    /**
     * List::class.java alone erases the element type, so newParameterizedType builds List<String>
     * and Moshi supplies an adapter for a JSON array of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "pictograms",
        )

    override fun toString(): String =
        buildString(
            capacity = 44,
        ) {
            append("GeneratedJsonAdapter(").append("UpNextMetadata.Ratings").append(')')
        }

    override fun fromJson(reader: JsonReader): UpNextMetadata.Ratings {
        reader.beginObject()

        var ageRating: String? = null
        var ageRatingPictogram: String? = null
        var ottCertificate: String? = null
        var ratingSystemLogo: String? = null
        var pictograms: List<String>? = null

        // For example, an object holding only "ageRating" yields Ratings with that value and the
        // other four fields null; a repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is matched as -1 without consuming its name, so both the name
                    // and the value are skipped before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> ageRating = nullableStringAdapter.fromJson(reader)

                1 -> ageRatingPictogram = nullableStringAdapter.fromJson(reader)

                2 -> ottCertificate = nullableStringAdapter.fromJson(reader)

                3 -> ratingSystemLogo = nullableStringAdapter.fromJson(reader)

                4 -> pictograms = nullableListOfStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return UpNextMetadata.Ratings(
            ageRating = ageRating,
            ageRatingPictogram = ageRatingPictogram,
            ottCertificate = ottCertificate,
            ratingSystemLogo = ratingSystemLogo,
            pictograms = pictograms,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpNextMetadata.Ratings?,
    ) {
        // A null Ratings is refused rather than written as JSON null; nullSafe() is the wrapper
        // for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ageRating")
        nullableStringAdapter.toJson(
            writer,
            value_.ageRating,
        )
        writer.name("ageRatingPictogram")
        nullableStringAdapter.toJson(
            writer,
            value_.ageRatingPictogram,
        )
        writer.name("ottCertificate")
        nullableStringAdapter.toJson(
            writer,
            value_.ottCertificate,
        )
        writer.name("ratingSystemLogo")
        nullableStringAdapter.toJson(
            writer,
            value_.ratingSystemLogo,
        )
        // pictograms is written last, and an empty list is still written as an empty JSON array.
        writer.name("pictograms")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.pictograms,
        )
        writer.endObject()
    }
}
