/*
 * Reads and writes ImageDto as a JSON object with four optional string keys. fromJson records in a
 * bit mask whether "accessibility" was present. If it was, fromJson calls the ImageDto constructor
 * directly; if not, it uses the Kotlin default-argument constructor, looked up once by reflection
 * and cached in a field. toJson always writes all four keys.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [ImageDto].
 */
internal class ImageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "mobilePortrait",
        "tabletPortrait",
        "tabletLandscape",
        "accessibility",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobilePortrait")

    @Volatile
    private var constructor: Constructor<ImageDto>? = null

    override fun fromJson(reader: JsonReader): ImageDto {
        var mobilePortrait: String? = null
        var tabletPortrait: String? = null
        var tabletLandscape: String? = null
        var accessibility: String? = null
        // Each bit set in mask0 asks the default-argument constructor to use ImageDto's declared
        // default for the matching parameter. Starting at -1 sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    mobilePortrait = this.stringAdapter.fromJson(reader)
                }
                1 -> {
                    tabletPortrait = this.stringAdapter.fromJson(reader)
                }
                2 -> {
                    tabletLandscape = this.stringAdapter.fromJson(reader)
                }
                3 -> {
                    accessibility = this.stringAdapter.fromJson(reader)
                    // Clearing bit 3 (value 8), which belongs to the fourth parameter,
                    // accessibility, marks it as supplied: -1 and -9 gives -9, which is
                    // 0xfffffff7.
                    mask0 = mask0 and -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equality holds only when "accessibility" was read, so the direct constructor
        // receives all four values. Otherwise mask0 stays -1 and the reflective path runs.
        if (mask0 == 0xfffffff7.toInt()) {
            return ImageDto(
                mobilePortrait = mobilePortrait,
                tabletPortrait = tabletPortrait,
                tabletLandscape = tabletLandscape,
                accessibility = accessibility,
            )
        } else {
            var localConstructor = this.constructor
            if (localConstructor == null) {
                localConstructor = (ImageDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructor = it })
            }
            // mask0 fills the Int parameter. The trailing null fills the marker parameter, which
            // exists only to make this constructor's signature distinct.
            return localConstructor.newInstance(
                mobilePortrait,
                tabletPortrait,
                tabletLandscape,
                accessibility,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobilePortrait")
        this.stringAdapter.toJson(writer, value_.mobilePortrait)
        writer.name("tabletPortrait")
        this.stringAdapter.toJson(writer, value_.tabletPortrait)
        writer.name("tabletLandscape")
        this.stringAdapter.toJson(writer, value_.tabletLandscape)
        writer.name("accessibility")
        this.stringAdapter.toJson(writer, value_.accessibility)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ImageDto").append(')')
    }
}
