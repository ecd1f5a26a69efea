/*
 * Converts CarouselObject to and from JSON, where title and tagline are strings and tiles is a
 * nested object. fromJson hands the tiles value to a CarouselImages adapter obtained from Moshi,
 * so the inner keys are parsed there. Title and tagline share one string adapter. Every field is
 * optional, and toJson writes all three keys in a fixed order.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CarouselObjectJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CarouselObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "tagline", "tiles")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val carouselImagesAdapter: JsonAdapter<CarouselImages?> =
            moshi.adapter(CarouselImages::class.java, emptySet(), "tiles")

    override fun fromJson(reader: JsonReader): CarouselObject {
        var title: String? = null
        var tagline: String? = null
        var tiles: CarouselImages? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> tagline = stringAdapter.fromJson(reader)
                // The same reader is passed straight through, so the tiles adapter must consume
                // the whole nested value for the loop to resume at the next key.
                2 -> tiles = carouselImagesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CarouselObject(
                title = title,
                tagline = tagline,
                tiles = tiles
        )
    }

    override fun toJson(writer: JsonWriter, value_: CarouselObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("tagline")
        stringAdapter.toJson(writer, value_.tagline)
        writer.name("tiles")
        carouselImagesAdapter.toJson(writer, value_.tiles)
        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 prefix characters, 14 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CarouselObject").append(')')
    }
}
