/*
 * Maps Configurations.Channel.ErrorBackground to and from a JSON object with two string keys,
 * mobile and tablet, both handled by one string adapter. Unlike the other adapters here, fromJson
 * has no null check, so a JSON null is kept as the field's value. A two-bit mask chooses between
 * the primary constructor and the cached default-argument constructor. toJson writes mobile and
 * then tablet.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_Channel_ErrorBackgroundJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.Channel.ErrorBackground>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "tablet")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mobile")

    @Volatile
    private var constructorRef: Constructor<Configurations.Channel.ErrorBackground>? = null

    public override fun fromJson(reader: JsonReader): Configurations.Channel.ErrorBackground {
        var result0: String? = null
        var result1: String? = null
        // Bit 0 tracks mobile and bit 1 tracks tablet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // counts as present and replaces the declared default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. With only tablet in the input, mask0 ends as
        // 0xfffffffd, and mobile takes its declared default.
        return if (mask0 == 0xfffffffc.toInt()) {
            Configurations.Channel.ErrorBackground(result0, result1)
        } else {
            // The lookup lists the two strings, the mask int and the marker type, matching
            // Kotlin's default-argument constructor; it is cached after the first miss.
            val localConstructor = this.constructorRef ?: Configurations.Channel.ErrorBackground::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                result0,
                result1,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter,
        `value`: Configurations.Channel.ErrorBackground?): Unit {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, `value`.mobile)
        writer.name("tablet")
        stringAdapter.toJson(writer, `value`.tablet)
        writer.endObject()
    }

    /**
     * The capacity of 60 is the exact length of
     * "GeneratedJsonAdapter(Configurations.Channel.ErrorBackground)".
     */
    public override fun toString(): String =
        buildString(60) {
            append("GeneratedJsonAdapter(").append("Configurations.Channel.ErrorBackground").append(')')
        }
}
