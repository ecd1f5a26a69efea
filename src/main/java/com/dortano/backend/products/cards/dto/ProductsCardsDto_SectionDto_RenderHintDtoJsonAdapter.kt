/*
 * Reads and writes RenderHintDto as a JSON object with the single key "style", handing the value
 * to Moshi's adapter for RenderHintStyle. When "style" is absent, fromJson builds the object
 * through the synthetic defaults constructor, so the property takes its declared default. When
 * "style" is present, it calls the constructor directly.
 */
package com.dortano.backend.products.cards.dto

import com.dortano.backend.products.cards.dto.ProductsCardsDto.SectionDto.RenderHintDto
import com.dortano.backend.products.cards.dto.ProductsCardsDto.SectionDto.RenderHintDto.RenderHintStyle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class ProductsCardsDto_SectionDto_RenderHintDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RenderHintDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("style")

    private val styleAdapter: JsonAdapter<RenderHintStyle?> = moshi.adapter<RenderHintStyle?>(RenderHintStyle::class.java,
        emptySet(), "style")

    @Volatile
    private var constructorRef: Constructor<RenderHintDto>? = null

    /**
     * 63 is the exact result length: a 21-character prefix, a 41-character type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("ProductsCardsDto.SectionDto.RenderHintDto").append(')')
    }

    override fun fromJson(reader: JsonReader): RenderHintDto {
        var style: RenderHintStyle? = null
        // Reading "style" clears bit 0 even when the value is JSON null. So {"style": null} gives
        // a null style, while {} leaves the mask at -1 and gives the default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // style
                    style = styleAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, the state after "style" was read.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RenderHintDto(
                style = style
            )
        } else {
            // Looked up once and kept in constructorRef. The lookup needs the RenderHintStyle
            // parameter, the Int mask and the marker type, in that order.
            val localConstructor: Constructor<RenderHintDto> =
                this.constructorRef ?: RenderHintDto::class.java.getDeclaredConstructor(
                    RenderHintStyle::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                style,
                mask,
                null
            )
        }
    }

    /**
     * The value goes through styleAdapter whether or not it is null; a null RenderHintDto itself
     * is rejected above.
     */
    override fun toJson(writer: JsonWriter, value_: RenderHintDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("style")
        styleAdapter.toJson(writer, value_.style)
        writer.endObject()
    }
}
