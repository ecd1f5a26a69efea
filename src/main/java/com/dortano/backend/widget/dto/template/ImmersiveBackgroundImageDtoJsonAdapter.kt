/*
 * Converts ImmersiveBackgroundImageDto to and from a JSON object with keys portrait, landscape and
 * accessibility. fromJson reads the keys in any order into locals and requires both image strings.
 * It tracks in a bit mask whether accessibility was seen, and that mask picks either the plain
 * constructor or the Kotlin default-arguments constructor found by reflection. toJson writes all
 * three keys in a fixed order.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ImmersiveBackgroundImageDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImmersiveBackgroundImageDto>() {
    /**
     * selectName returns the index in this list: 0 for portrait, 1 for landscape, 2 for
     * accessibility, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "portrait",
        "landscape",
        "accessibility"
    )
    private val portraitAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "portrait")
    private val accessibilityAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessibility")

    /**
     * Looked up on the first call that takes the defaults path and reused afterwards; volatile
     * makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ImmersiveBackgroundImageDto>? = null

    override fun fromJson(reader: JsonReader): ImmersiveBackgroundImageDto {
        var portrait: String? = null
        var landscape: String? = null
        var accessibility: String? = null
        // A set bit marks a parameter left to its default; only bit 2, for accessibility, is ever
        // cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> portrait = portraitAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "portrait",
                    "portrait",
                    reader
                )
                // Landscape reuses the portrait adapter because both are non-null strings; an
                // explicit null fails here, while an absent key fails only after the object ends.
                1 -> landscape = portraitAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "landscape",
                    "landscape",
                    reader
                )
                2 -> {
                    accessibility = accessibilityAdapter.fromJson(reader)
                    // Cleared even for an explicit JSON null, so null is passed through rather
                    // than the default.
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with accessibility present, -1 and 0xfffffffb gives 0xfffffffb and the direct
        // constructor runs; otherwise mask stays -1.
        if (mask == 0xfffffffb.toInt()) {
            return ImmersiveBackgroundImageDto(
                portrait = portrait ?: throw MoshiUtil.missingProperty("portrait", "portrait", reader),
                landscape = landscape ?: throw MoshiUtil.missingProperty(
                    "landscape",
                    "landscape",
                    reader
                ),
                accessibility = accessibility
            )
        } else {
            // Fields with defaults were missing, go through the synthetic defaults constructor
            val localConstructor = constructorRef ?: ImmersiveBackgroundImageDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter, and the mask tells the constructor
            // which arguments to replace with defaults.
            return localConstructor.newInstance(
                portrait ?: throw MoshiUtil.missingProperty("portrait", "portrait", reader),
                landscape ?: throw MoshiUtil.missingProperty(
                    "landscape",
                    "landscape",
                    reader
                ),
                accessibility,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ImmersiveBackgroundImageDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        portraitAdapter.toJson(writer, value.portrait)
        writer.name("landscape")
        portraitAdapter.toJson(writer, value.landscape)
        writer.name("accessibility")
        accessibilityAdapter.toJson(writer, value.accessibility)
        writer.endObject()
    }

    /**
     * 49 is the exact length: 21 + 27 + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ImmersiveBackgroundImageDto").append(')')
    }
}
