/*
 * Converts UpsellBackgroundImageDto to and from JSON with optional "portrait" and "landscape"
 * keys. Both constructor parameters have defaults, so reading records in a bitmask which keys
 * appeared. Unless both did, it builds the object through the defaults-aware constructor, so
 * absent properties take their declared defaults.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

import java.lang.reflect.Constructor

public class UpsellBackgroundImageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpsellBackgroundImageDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "portrait")

    @Volatile
    private var constructorRef: Constructor<UpsellBackgroundImageDto>? = null

    public override fun fromJson(reader: JsonReader): UpsellBackgroundImageDto {
        var portrait: String? = null
        var landscape: String? = null
        // All bits start set. Each bit that is still set at the end marks a parameter whose
        // default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    portrait = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (-2)
                }
                1 -> {
                    landscape = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (-3)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared, so every value came from JSON. Example: only
        // "portrait" present gives -1 and -2 = -2, which leaves bit 1 set, so landscape takes its
        // default.
        return if (mask0 == -4) {
            UpsellBackgroundImageDto(
                    portrait = portrait,
                    landscape = landscape
            )
        } else {
            val localConstructor = constructorRef ?: UpsellBackgroundImageDto::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil
                        .DEFAULT_CONSTRUCTOR_MARKER).
            also { constructorRef = it }
            // The arguments are the two values, the mask, and null for the marker parameter that
            // sets this constructor apart from the ordinary one.
            localConstructor.newInstance(portrait, landscape, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UpsellBackgroundImageDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        stringAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        stringAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UpsellBackgroundImageDto").append(')') }
}
