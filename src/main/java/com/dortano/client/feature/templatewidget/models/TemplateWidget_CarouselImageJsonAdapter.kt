/*
 * Converts a carousel image entry between JSON and TemplateWidget.CarouselImage, which holds three
 * required image strings (mobilePortrait, tabletPortrait, tabletLandscape) and one optional
 * accessibility string. fromJson collects the values in locals and tracks in a bitmask whether
 * accessibility was seen. It then calls either the primary constructor or a reflective constructor
 * that lets the class fill in accessibility's default. The reflective constructor is looked up
 * once and cached in constructorRef for later calls. toJson writes all four keys in a fixed order.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class TemplateWidget_CarouselImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemplateWidget.CarouselImage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("mobilePortrait", "tabletPortrait", "tabletLandscape", "accessibility")

    /**
     * Non-null adapter for the three required strings, so a JSON null for any of them is rejected
     * in fromJson rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mobilePortrait")

    private val accessibilityAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessibility")

    /**
     * Cached defaults-aware constructor. It is volatile so a value set by one thread is seen by
     * others, and if two threads race, the double lookup only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<TemplateWidget.CarouselImage>? = null

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(")
            append("TemplateWidget.CarouselImage")
            append(')')
        }

    override fun fromJson(reader: JsonReader): TemplateWidget.CarouselImage {
        var mobilePortrait: String? = null
        var tabletPortrait: String? = null
        var tabletLandscape: String? = null
        var accessibility: String? = null
        // All bits start set, meaning every defaulted parameter is missing; bit 3 stands for
        // accessibility, the fourth constructor parameter.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    mobilePortrait =
                        stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("mobilePortrait", "mobilePortrait", reader)
                }

                1 -> {
                    tabletPortrait =
                        stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("tabletPortrait", "tabletPortrait", reader)
                }

                2 -> {
                    tabletLandscape =
                        stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("tabletLandscape", "tabletLandscape", reader)
                }

                3 -> {
                    accessibility = accessibilityAdapter.fromJson(reader)
                    // Clears bit 3 only: -1 and 0xfffffff7 give 0xfffffff7, which marks
                    // accessibility as supplied even when its JSON value was null.
                    mask = mask and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When every defaulted property was read, the primary constructor is used directly
        return if (mask == 0xfffffff7.toInt()) {
            TemplateWidget.CarouselImage(
                mobilePortrait = mobilePortrait
                    ?: throw MoshiUtil.missingProperty("mobilePortrait", "mobilePortrait", reader),
                tabletPortrait = tabletPortrait
                    ?: throw MoshiUtil.missingProperty("tabletPortrait", "tabletPortrait", reader),
                tabletLandscape = tabletLandscape
                    ?: throw MoshiUtil.missingProperty("tabletLandscape", "tabletLandscape", reader),
                accessibility = accessibility,
            )
        } else {
            // Reached when accessibility was absent, so mask is still -1. The constructor takes
            // the four strings, the mask and a marker, and substitutes the declared default for
            // each parameter whose bit is still set.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef =
                    TemplateWidget.CarouselImage::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            }
            // Required strings are checked again here, so a missing key fails with a
            // missing-property error before any object is built; null is passed for the marker
            // argument.
            constructorRef.newInstance(
                mobilePortrait
                    ?: throw MoshiUtil.missingProperty("mobilePortrait", "mobilePortrait", reader),
                tabletPortrait
                    ?: throw MoshiUtil.missingProperty("tabletPortrait", "tabletPortrait", reader),
                tabletLandscape
                    ?: throw MoshiUtil.missingProperty("tabletLandscape", "tabletLandscape", reader),
                accessibility,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TemplateWidget.CarouselImage?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("mobilePortrait")
        stringAdapter.toJson(writer, value_.mobilePortrait)

        writer.name("tabletPortrait")
        stringAdapter.toJson(writer, value_.tabletPortrait)

        writer.name("tabletLandscape")
        stringAdapter.toJson(writer, value_.tabletLandscape)

        writer.name("accessibility")
        accessibilityAdapter.toJson(writer, value_.accessibility)

        writer.endObject()
    }
}
