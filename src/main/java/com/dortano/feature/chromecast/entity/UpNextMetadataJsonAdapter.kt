/*
 * Reads and writes UpNextMetadata as a JSON object with five keys, each mapped to a nullable
 * field. fromJson walks the object once, routing each recognised key by its position in the
 * options table to one of three value adapters and ignoring the rest, then builds the data class
 * from whatever was collected. toJson emits all five keys in table order. The value adapters are
 * resolved from the supplied Moshi once, in the constructor, and reused on every call.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpNextMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpNextMetadata>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "subtitle",
            "backgroundUrl",
            "isUserEntitled",
            "ratings",
        )

    /**
     * This single adapter serves title, subtitle and backgroundUrl alike, although it was
     * requested under the name "title".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * javaObjectType asks for java.lang.Boolean rather than the primitive boolean, so the
     * adapter's type can carry the null that the nullable isUserEntitled field allows.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isUserEntitled",
        )

    private val nullableRatingsAdapter: JsonAdapter<UpNextMetadata.Ratings?> =
        moshi.adapter(
            UpNextMetadata.Ratings::class.java,
            emptySet(),
            "ratings",
        )

    override fun toString(): String =
        buildString(
            capacity = 36,
        ) {
            append("GeneratedJsonAdapter(").append("UpNextMetadata").append(')')
        }

    override fun fromJson(reader: JsonReader): UpNextMetadata {
        reader.beginObject()

        var title: String? = null
        var subtitle: String? = null
        var backgroundUrl: String? = null
        var isUserEntitled: Boolean? = null
        var ratings: UpNextMetadata.Ratings? = null

        while (reader.hasNext()) {
            // The returned index follows the options order: an "isUserEntitled" key gives 3 and
            // lands in the Boolean branch, "ratings" gives 4, and any unlisted key gives -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the unmatched name has not been consumed, so it must be skipped before
                    // its value or the next selectName would see the old value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = nullableStringAdapter.fromJson(reader)

                1 -> subtitle = nullableStringAdapter.fromJson(reader)

                2 -> backgroundUrl = nullableStringAdapter.fromJson(reader)

                3 -> isUserEntitled = nullableBooleanAdapter.fromJson(reader)

                4 -> ratings = nullableRatingsAdapter.fromJson(reader)
            }
        }

        // endObject needs every member consumed, which the loop guarantees before the constructor
        // receives the collected values, nulls included.
        reader.endObject()
        return UpNextMetadata(
            title = title,
            subtitle = subtitle,
            backgroundUrl = backgroundUrl,
            isUserEntitled = isUserEntitled,
            ratings = ratings,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpNextMetadata?,
    ) {
        // A null UpNextMetadata is refused here instead of being written as JSON null; nullSafe()
        // is the wrapper for that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options table, and each field, null or not, is
        // handed to its value adapter.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(
            writer,
            value_.title,
        )
        writer.name("subtitle")
        nullableStringAdapter.toJson(
            writer,
            value_.subtitle,
        )
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(
            writer,
            value_.backgroundUrl,
        )
        writer.name("isUserEntitled")
        nullableBooleanAdapter.toJson(
            writer,
            value_.isUserEntitled,
        )
        writer.name("ratings")
        nullableRatingsAdapter.toJson(
            writer,
            value_.ratings,
        )
        writer.endObject()
    }
}
