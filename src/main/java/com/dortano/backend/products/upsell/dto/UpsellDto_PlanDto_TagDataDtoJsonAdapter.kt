/*
 * Converts UpsellDto.PlanDto.TagDataDto, which has a text and a style, to and from a JSON object
 * with Moshi. Only style has a mask bit. When style is present fromJson calls the constructor
 * directly, and otherwise it calls the cached defaults constructor by reflection.
 */
package com.dortano.backend.products.upsell.dto

import com.dortano.backend.products.upsell.dto.UpsellDto.PlanDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [UpsellDto.PlanDto.TagDataDto].
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class UpsellDto_PlanDto_TagDataDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlanDto.TagDataDto>() {
    /**
     * Index 0 is "text" and index 1 is "style", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("text", "style")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * A JSON null for style is accepted and passed as null.
     */
    private val styleAdapter: JsonAdapter<PlanDto.TagDataDto.Style?> =
        moshi.adapter(PlanDto.TagDataDto.Style::class.java, emptySet(), "style")

    /**
     * Holds the defaults constructor once it has been looked up, so later reads skip the
     * reflection lookup.
     */
    @Volatile
    private var constructor: Constructor<PlanDto.TagDataDto>? = null

    /**
     * Capacity 50 equals 21 for the prefix, 28 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("UpsellDto.PlanDto.TagDataDto").append(')')
        }

    override fun fromJson(reader: JsonReader): PlanDto.TagDataDto {
        var result0: String? = null
        var result1: PlanDto.TagDataDto.Style? = null
        // A cleared bit marks a parameter with a default value that was read.
        var mask0 = -1
        // Unknown keys are skipped, and a repeated key overwrites the earlier value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // text has no mask bit, so an absent text becomes null.
                0 -> result0 = this.stringAdapter.fromJson(reader)
                1 -> {
                    result1 = this.styleAdapter.fromJson(reader)
                    // Clears bit 1, the index of style, even when the value read is null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                else -> {
                }
            }
        }
        reader.endObject()
        // Equal to 0xfffffffd only when style was read. If style is absent, mask0 stays -1 and the
        // reflective path applies style's default.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return PlanDto.TagDataDto(
                result0,
                result1
            )
        }
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<PlanDto.TagDataDto> = this.constructor ?:
                PlanDto.TagDataDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    PlanDto.TagDataDto.Style::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                // Caching here means getDeclaredConstructor runs again only while the field is
                // still null.
                this.constructor = it
            }
        // mask0 tells the constructor which parameters take defaults, and the trailing null fills
        // the marker slot.
        return localConstructor.newInstance(
            result0,
            result1,
            mask0,
            null
        )
    }

    /**
     * Writes text and then style, and throws on a null value.
     */
    override fun toJson(writer: JsonWriter, value: PlanDto.TagDataDto?) {
        var value_ = value
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("style")
        this.styleAdapter.toJson(writer, value_.style)
        writer.endObject()
    }
}
