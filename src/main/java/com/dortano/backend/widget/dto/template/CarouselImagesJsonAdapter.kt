/*
 * Converts CarouselImages to and from a JSON object with optional landscape and portrait string
 * arrays. Both keys share one adapter obtained from Moshi for List<String>. fromJson uses it to
 * decode each matched value, and toJson uses it to write both keys in order.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CarouselImagesJsonAdapter(moshi: Moshi) : JsonAdapter<CarouselImages>() {
    private val options: JsonReader.Options = JsonReader.Options.of("landscape", "portrait")

    private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "landscape")

    override fun fromJson(reader: JsonReader): CarouselImages {
        var landscape: List<String>? = null
        var portrait: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key and a JSON null both leave the field null; unknown keys are
                // skipped, and a repeated key keeps its last value.
                0 -> landscape = listAdapter.fromJson(reader)

                1 -> portrait = listAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CarouselImages(landscape = landscape,portrait = portrait)
    }

    override fun toJson(writer: JsonWriter, value_: CarouselImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("landscape")
        listAdapter.toJson(writer, value_.landscape)
        writer.name("portrait")
        listAdapter.toJson(writer, value_.portrait)
        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 prefix characters, 14 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CarouselImages").append(')')
    }
}
