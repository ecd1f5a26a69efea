/*
 * Reads and writes AppLogosDto.Values JSON objects, passing the phone and tablet strings through
 * Moshi's String adapter. fromJson records in a bitmask which of the two keys appeared. When one
 * is missing, it builds the object with the default-argument constructor, which it looks up
 * reflectively once and then caches. toJson always writes both keys, phone first.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class AppLogosDto_ValuesJsonAdapter(moshi: Moshi) : JsonAdapter<AppLogosDto.Values>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone", "tablet")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "phone")

    /**
     * Cached after the first partial read; a concurrent first use may look it up twice, which
     * yields an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AppLogosDto.Values>? = null

    override fun fromJson(reader: JsonReader): AppLogosDto.Values {
        // Bit 0 tracks phone and bit 1 tracks tablet; a bit still set after the loop means that
        // string takes its default.
        var mask0 = -1
        var phone: String? = null
        var tablet: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws rather than using the default, while an
                    // unknown key is skipped in the branch below.
                    phone = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("phone", "phone",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tablet = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tablet",
                            "tablet", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has both low bits clear, so both strings arrived. For example, {"phone":"a"}
        // leaves 0xfffffffd, which takes the reflective path so that tablet gets its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            AppLogosDto.Values(
                    phone = phone as String,
                    tablet = tablet as String
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AppLogosDto.Values> = this.constructorRef ?:
                    AppLogosDto.Values::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    phone,
                    tablet,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppLogosDto.Values?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("tablet")
        stringAdapter.toJson(writer, value_.tablet)
        writer.endObject()
    }

    /**
     * Capacity 40 is 21 for the prefix, 18 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("AppLogosDto.Values").append(')')
        }

}
