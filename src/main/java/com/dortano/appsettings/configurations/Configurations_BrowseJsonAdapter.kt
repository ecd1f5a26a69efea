/*
 * Converts Configurations.Browse to and from a JSON object holding one long,
 * databaseCleanupIntervalMinutes. A present key leads to the plain constructor. An absent key
 * leads to a reflectively found constructor whose mask argument makes it fall back to the field's
 * declared default. Other keys are skipped, and writing always emits the one key.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_BrowseJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Browse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("databaseCleanupIntervalMinutes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "databaseCleanupIntervalMinutes")

    /**
     * Filled on the first object read without the key, then reused. Volatile lets other threads
     * see it.
     */
    @Volatile
    private var constructorCache: Constructor<Configurations.Browse>? = null

    override fun fromJson(reader: JsonReader): Configurations.Browse {
        // 0L only stands in so the reflective call has a non-null value to unbox into the
        // primitive long parameter.
        var databaseCleanupIntervalMinutes: Long? = 0L
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    databaseCleanupIntervalMinutes = longAdapter.fromJson(reader)
                    if (databaseCleanupIntervalMinutes == null) {
                        throw MoshiUtil.unexpectedNull("databaseCleanupIntervalMinutes",
                            "databaseCleanupIntervalMinutes", reader)
                    }
                    // Assigning 0xfffffffe directly is equivalent to clearing bit 0, since no
                    // other field shares the mask.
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
        // A JSON object containing the key yields 0xfffffffe. One without it, such as {"other":1},
        // keeps -1 and goes to the reflective branch.
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.Browse(
                databaseCleanupIntervalMinutes!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Configurations.Browse> = this.constructorCache ?:
                Configurations.Browse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Bit 0 set in -1 tells the constructor to ignore the passed 0L and use the default;
            // null fills the marker parameter.
            localConstructor.newInstance(
                databaseCleanupIntervalMinutes,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.Browse?) {
        // A null Browse cannot be written; wrap with nullSafe() for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("databaseCleanupIntervalMinutes")
        longAdapter.toJson(writer, value.databaseCleanupIntervalMinutes)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 matches the length of GeneratedJsonAdapter(Configurations.Browse).
        return (43).let { sb ->
            StringBuilder(sb).apply {
                append("GeneratedJsonAdapter(").append("Configurations.Browse").append(')')
            }
        }.toString()
    }
}
