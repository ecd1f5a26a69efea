/*
 * Converts between Configurations.Backend.WatchNext and a JSON object with the single field
 * "getWatchNext", whose value goes through Moshi's Config adapter. fromJson clears mask bit 0 when
 * the field is read and calls the direct constructor in that case. Otherwise it calls a reflective
 * defaults constructor, cached after the first lookup. toJson always emits the one field.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_Backend_WatchNextJsonAdapter(moshi: Moshi) :
        JsonAdapter<Configurations.Backend.WatchNext>() {
    private val options: JsonReader.Options = JsonReader.Options.of("getWatchNext")

    private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
            moshi.adapter<Configurations.Backend.Config>(Configurations.Backend.Config::class.java,
            emptySet(), "getWatchNext")

    /**
     * Volatile so a cached constructor is visible across threads. Concurrent first calls can each
     * do the lookup, and each one stores a constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<Configurations.Backend.WatchNext>? = null

    /**
     * The capacity of 54 is 21 for the prefix, 32 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("Configurations.Backend.WatchNext").append(')')
            }

    override fun fromJson(reader: JsonReader): Configurations.Backend.WatchNext {
        var getWatchNext: Configurations.Backend.Config? = null
        // The mask stays -1 if getWatchNext never appears and becomes 0xfffffffe once it is read.
        // A second occurrence only replaces the value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws an exception naming the field and reader path.
                    getWatchNext = configAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("getWatchNext", "getWatchNext", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown fields are consumed whole, including nested objects, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return Configurations.Backend.WatchNext(
                    getWatchNext = getWatchNext as Configurations.Backend.Config
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor; cache the result for next time.
            val localConstructor: Constructor<Configurations.Backend.WatchNext> =
                    this.cachedConstructor ?: Configurations.Backend.WatchNext::class.java.getDeclaredConstructor(Configurations.Backend.Config::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it
                    }
            // Bit 0 is still set here, which makes the Kotlin defaults constructor use
            // getWatchNext's declared default. The null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                    getWatchNext,
                    mask0,
                    null
            )
        }
    }

    /**
     * Rejects a null value. A nullable value must go through nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Configurations.Backend.WatchNext?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getWatchNext")
        configAdapter.toJson(writer, value.getWatchNext)
        writer.endObject()
    }
}
