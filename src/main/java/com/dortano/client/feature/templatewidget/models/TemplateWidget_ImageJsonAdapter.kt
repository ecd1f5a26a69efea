/*
 * Converts a TemplateWidget.Image between JSON and the model, with required portrait and landscape
 * strings and an optional accessibility string. fromJson records in a bitmask whether
 * accessibility appeared. If it did, the result comes from the primary constructor; if not, from a
 * reflectively found constructor that applies the declared default. That constructor is looked up
 * on first need and kept in constructorRef. toJson emits the three keys in a fixed order.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class TemplateWidget_ImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemplateWidget.Image>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("portrait", "landscape", "accessibility")

    /**
     * Shared by portrait and landscape. It is non-null, so a JSON null for either is caught in
     * fromJson with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "portrait")

    private val accessibilityAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessibility")

    @Volatile
    private var constructorRef: Constructor<TemplateWidget.Image>? = null

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("TemplateWidget.Image")
            append(')')
        }

    override fun fromJson(reader: JsonReader): TemplateWidget.Image {
        var portrait: String? = null
        var landscape: String? = null
        var accessibility: String? = null
        // Bit 2 tracks accessibility, the third constructor parameter; -1 means no defaulted value
        // has been read yet.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    portrait =
                        stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("portrait", "portrait", reader)
                }

                1 -> {
                    landscape =
                        stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("landscape", "landscape", reader)
                }

                2 -> {
                    accessibility = accessibilityAdapter.fromJson(reader)
                    // Example: -1 and 0xfffffffb give 0xfffffffb, the value the check after the
                    // loop tests for; a JSON null here still counts as supplied.
                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When every defaulted property was read, the primary constructor is used directly
        return if (mask == 0xfffffffb.toInt()) {
            TemplateWidget.Image(
                portrait = portrait ?: throw MoshiUtil.missingProperty("portrait", "portrait", reader),
                landscape = landscape ?: throw MoshiUtil.missingProperty("landscape", "landscape", reader),
                accessibility = accessibility,
            )
        } else {
            // Only reached when accessibility was absent. The cached reference is read into a
            // local once, so a concurrent write cannot change it mid-call.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef =
                    TemplateWidget.Image::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            }
            // Where bit 2 is still set, the mask tells the constructor to use accessibility's
            // default. Missing required keys still fail first, and the trailing null fills the
            // marker parameter.
            constructorRef.newInstance(
                portrait ?: throw MoshiUtil.missingProperty("portrait", "portrait", reader),
                landscape ?: throw MoshiUtil.missingProperty("landscape", "landscape", reader),
                accessibility,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TemplateWidget.Image?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("portrait")
        stringAdapter.toJson(writer, value_.portrait)

        writer.name("landscape")
        stringAdapter.toJson(writer, value_.landscape)

        writer.name("accessibility")
        accessibilityAdapter.toJson(writer, value_.accessibility)

        writer.endObject()
    }
}
