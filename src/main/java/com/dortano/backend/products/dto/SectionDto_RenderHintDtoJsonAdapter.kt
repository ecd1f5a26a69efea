/*
 * Reads and writes SectionDto.RenderHintDto, a JSON object with one optional style key holding a
 * BorderStyle. fromJson clears mask bit 0 only when style appears. It then calls the primary
 * constructor or a cached default-arguments constructor, and toJson writes the style back.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

internal class SectionDto_RenderHintDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionDto.RenderHintDto>() {

    /**
     * style is the only recognised name, so selectName returns 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("style")
    private val nullableBorderStyleAdapter = moshi.adapter<SectionDto.RenderHintDto.BorderStyle?>(SectionDto.RenderHintDto.BorderStyle::class.java, emptySet(), "style")

    @Volatile
    private var constructorRef: Constructor<SectionDto.RenderHintDto>? = null

    /**
     * Capacity 46 is the exact length of "GeneratedJsonAdapter(SectionDto.RenderHintDto)": 21 + 24
     * + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SectionDto.RenderHintDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SectionDto.RenderHintDto? {
        reader.beginObject()
        // A set bit tells the synthetic constructor to use that parameter's default
        var mask = -1
        var style: SectionDto.RenderHintDto.BorderStyle? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is stored as a null style and still counts as present,
                    // so the default is not used.
                    style = nullableBorderStyleAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unmatched names are not consumed by selectName, so the name and its value
                    // are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -2 is -1 with only bit 0 cleared, meaning the style key appeared. If it never appeared,
        // mask stays -1 and the reflective constructor supplies style's default.
        if (mask == -2) {
            return SectionDto.RenderHintDto(style)
        } else {
            // Looked up on first need with the BorderStyle type, the Int mask and the marker type,
            // then reused for later calls.
            val constructor = constructorRef ?: SectionDto.RenderHintDto::class.java.getDeclaredConstructor(
                SectionDto.RenderHintDto.BorderStyle::class.java, Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            return constructor.newInstance(
                style,
                mask,
                null
            )
        }
    }

    /**
     * value_ must be non-null; nullable writes need nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: SectionDto.RenderHintDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("style")
        nullableBorderStyleAdapter.toJson(writer, value_.style)
        writer.endObject()
    }
}
