/*
 * Converts Configurations.CVSDK to and from a JSON object with one long key, bufferingLimitMillis.
 * Reading tracks through a one-bit mask whether the key appeared. It then calls the plain
 * constructor or a reflective one that substitutes the parameter's default. Unrecognised keys are
 * skipped, and a JSON null for the key fails.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_CVSDKJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.CVSDK>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bufferingLimitMillis")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "bufferingLimitMillis")

    /**
     * Cached after the first reflective lookup. Volatile makes the stored reference visible across
     * threads.
     */
    @Volatile
    private var constructorCache: Constructor<Configurations.CVSDK>? = null

    override fun fromJson(reader: JsonReader): Configurations.CVSDK {
        // The 0L start value lets the reflective call unbox a real long when the key is missing.
        var bufferingLimitMillis: Long? = 0L
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bufferingLimitMillis = longAdapter.fromJson(reader)
                    if (bufferingLimitMillis == null) {
                        throw MoshiUtil.unexpectedNull("bufferingLimitMillis",
                            "bufferingLimitMillis", reader)
                    }
                    // Set outright rather than by clearing bit 0; with a single field both give
                    // 0xfffffffe.
                    mask = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Name and value are both consumed so that unknown keys leave the reader
                    // positioned on the next one.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"bufferingLimitMillis":500} gives 0xfffffffe and the direct constructor with
        // 500, while {} keeps -1 and uses the reflective branch.
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.CVSDK(
                bufferingLimitMillis!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Configurations.CVSDK> = this.constructorCache ?:
                Configurations.CVSDK::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // The set bit 0 in -1 selects bufferingLimitMillis's declared default over the passed
            // 0L; the final null fills the marker parameter.
            localConstructor.newInstance(
                bufferingLimitMillis,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.CVSDK?) {
        // Null input is refused; nullSafe() wrapping handles nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bufferingLimitMillis")
        longAdapter.toJson(writer, value.bufferingLimitMillis)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the length of GeneratedJsonAdapter(Configurations.CVSDK).
        return (42).let { sb ->
            StringBuilder(sb).apply {
                append("GeneratedJsonAdapter(").append("Configurations.CVSDK").append(')')
            }
        }.toString()
    }
}
