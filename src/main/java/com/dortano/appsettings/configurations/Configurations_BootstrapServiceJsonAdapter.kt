/*
 * Converts Configurations.BootstrapService to and from a JSON object with the single numeric key
 * cacheTtlMs, read and written through Moshi's primitive long adapter. When the key is present the
 * plain constructor is used. When it is missing, a reflectively found constructor is called with a
 * mask telling it to use the parameter's default. Unknown keys are skipped.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_BootstrapServiceJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.BootstrapService>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cacheTtlMs")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "cacheTtlMs")

    @Volatile
    private var constructorCache: Constructor<Configurations.BootstrapService>? = null

    override fun fromJson(reader: JsonReader): Configurations.BootstrapService {
        // 0L is only a placeholder. A missing key still passes it to the reflective call, and
        // newInstance cannot unbox null into the primitive long parameter.
        var cacheTtlMs: Long? = 0L
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cacheTtlMs = longAdapter.fromJson(reader)
                    if (cacheTtlMs == null) {
                        throw MoshiUtil.unexpectedNull("cacheTtlMs", "cacheTtlMs", reader)
                    }
                    // With one field the mask is assigned outright instead of cleared bit by bit;
                    // the result, bit 0 clear, is the same.
                    mask = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only two outcomes exist: 0xfffffffe when cacheTtlMs was read and -1 when it was not.
        // Example: an empty object {} leaves -1 and takes the reflective branch.
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.BootstrapService(
                cacheTtlMs!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Configurations.BootstrapService> = this.constructorCache ?:
                Configurations.BootstrapService::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Mask -1 has bit 0 set, so cacheTtlMs gets its declared default rather than the 0L
            // placeholder.
            localConstructor.newInstance(
                cacheTtlMs,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.BootstrapService?) {
        // Null is refused; wrap with nullSafe() for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cacheTtlMs")
        longAdapter.toJson(writer, value.cacheTtlMs)
        writer.endObject()
    }

    override fun toString(): String {
        // 53 is the length of GeneratedJsonAdapter(Configurations.BootstrapService).
        return (53).let { sb ->
            StringBuilder(sb).apply {
                append("GeneratedJsonAdapter(").append("Configurations.BootstrapService").append(')')
            }
        }.toString()
    }
}
