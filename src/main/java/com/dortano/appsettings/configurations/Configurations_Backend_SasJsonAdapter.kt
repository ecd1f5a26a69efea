/*
 * Converts between Configurations.Backend.Sas and a JSON object with one field, "myStuff", whose
 * value is handed to Moshi's adapter for Configurations.Backend.Config. fromJson notes in a bit
 * mask whether the field arrived, then calls either the normal constructor or a cached reflective
 * Kotlin defaults constructor. toJson always writes the field back.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_Backend_SasJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Backend.Sas>() {
    private val options: JsonReader.Options = JsonReader.Options.of("myStuff")

    private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
            moshi.adapter<Configurations.Backend.Config>(Configurations.Backend.Config::class.java, emptySet(),
            "myStuff")

    /**
     * Volatile, so a constructor cached on one thread is visible to other threads; two threads
     * that both find it null each run the lookup and store a constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<Configurations.Backend.Sas>? = null

    /**
     * The capacity of 48 is the exact length of the result: 21 for the prefix, 26 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("Configurations.Backend.Sas").append(')')
        }

    override fun fromJson(reader: JsonReader): Configurations.Backend.Sas {
        var config: Configurations.Backend.Config? = null
        // Every bit starts set, and bit 0 is cleared once myStuff is read. The mask therefore
        // stays -1 when the field is absent and becomes 0xfffffffe when it is present. If the
        // field repeats, the last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is not stored; it throws an exception that names the field and
                    // the reader path.
                    config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myStuff",
                            "myStuff", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return Configurations.Backend.Sas(
                myStuff = config as Configurations.Backend.Config
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor; cache the result for next time.
            val localConstructor: Constructor<Configurations.Backend.Sas> = this.cachedConstructor
            ?: Configurations.Backend.Sas::class.java.getDeclaredConstructor(Configurations.Backend.Config::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it}
            // Bit 0 is still set here, so the Kotlin defaults constructor supplies the declared
            // default for myStuff. The trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                config,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.Backend.Sas?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("myStuff")
        configAdapter.toJson(writer, value.myStuff)
        writer.endObject()
    }
}
