/*
 * Reads and writes AppSettings.ConfigurationVersion as a JSON object with the keys "forceLoad" and
 * "version". fromJson walks the object once, keeps each recognised value and clears one mask bit
 * for each key it sees. If both keys appeared, it calls the constructor directly. Otherwise it
 * calls a defaults-aware constructor that it finds by reflection and caches in constructorRef.
 * toJson always writes both keys in the same order.
 */
package com.dortano.appsettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppSettings_ConfigurationVersionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppSettings.ConfigurationVersion>() {
    /**
     * The position of each name here is the index selectName returns, so reordering it means
     * changing the when branches and their mask bits as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("forceLoad", "version")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "forceLoad")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "version")

    /**
     * Looked up on the first read that misses a key and reused afterwards; Volatile makes a stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AppSettings.ConfigurationVersion>? = null

    override fun fromJson(reader: JsonReader): AppSettings.ConfigurationVersion {
        var forceLoad: Boolean? = false
        var version: Int? = 0
        // Starts with every bit set; bit 0 stands for forceLoad and bit 1 for version, and a bit
        // left set tells the reflective constructor to use that parameter's declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // forceLoad
                    val result = booleanAdapter.fromJson(reader)
                    if (result == null) {
                        // A JSON null is rejected rather than treated as a missing key, because
                        // both properties are non-null primitives.
                        throw Util.unexpectedNull("forceLoad", "forceLoad", reader)
                    }
                    forceLoad = result
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // version
                    val result = intAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                    version = result
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared. With only "version" present, the mask is
        // 0xFFFFFFFD, so this takes the reflective path and forceLoad gets its default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AppSettings.ConfigurationVersion(
                forceLoad = forceLoad!!,
                version = version!!
            )
        } else {
            val localConstructor: Constructor<AppSettings.ConfigurationVersion> = this.constructorRef ?:
                AppSettings.ConfigurationVersion::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                forceLoad,
                version,
                mask0, /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AppSettings.ConfigurationVersion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forceLoad")
        booleanAdapter.toJson(writer, value.forceLoad)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("AppSettings.ConfigurationVersion").append(')')
    }
}
