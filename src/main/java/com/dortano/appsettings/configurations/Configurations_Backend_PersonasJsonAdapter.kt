/*
 * Converts between a JSON object and Configurations.Backend.Personas, which has one Config
 * property, getAllPersonas. fromJson reads the object key by key and passes the single matching
 * value to a Config adapter obtained from Moshi. It records in a bitmask whether that key
 * appeared. If the key was read, it calls the normal constructor. If not, it calls a reflective
 * constructor that lets the class supply its default. toJson always writes the one key.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_Backend_PersonasJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Backend.Personas>() {
    /**
     * Filled on the first fromJson call that needs the reflective path and reused afterwards; the
     * volatile read lets other threads see the stored value.
     */
    @Volatile
    private var constructorCache: Constructor<Configurations.Backend.Personas>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("getAllPersonas")

    private val configAdapter: JsonAdapter<Configurations.Backend.Config> = moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "getAllPersonas")

    public override fun fromJson(reader: JsonReader): Configurations.Backend.Personas {
        reader.beginObject()
        var getAllPersonas: Configurations.Backend.Config? = null
        // Each set bit marks a property that was not read and takes its default
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so 0 means getAllPersonas, or -1
            // for any other key, which is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of being stored, so the constructor never
                    // receives a null that was read from the input.
                    getAllPersonas = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getAllPersonas", "getAllPersonas", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Bit 0 is the only bit that gets cleared, so 0xfffffffe means the key was read and the
        // plain constructor can take the value directly.
        if (mask0 == 0xfffffffe.toInt()) {
            return Configurations.Backend.Personas(
                getAllPersonas = getAllPersonas as Configurations.Backend.Config
            )
        }
        val cachedConstructor = constructorCache
        val localConstructor = if (cachedConstructor == null) {
            // Signature of Kotlin's synthetic default-argument constructor: the value, an int mask
            // and a marker.
            Configurations.Backend.Personas::class.java.getDeclaredConstructor(Configurations.Backend.Config::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorCache = it }
        } else {
            cachedConstructor
        }
        // When the key is absent, mask0 is still -1, so bit 0 tells the constructor to ignore the
        // null and use the default.
        return localConstructor.newInstance(
            getAllPersonas,
            mask0,
            /* DefaultConstructorMarker */ null,
          )
    }

    public override fun toJson(writer: JsonWriter, `value`: Configurations.Backend.Personas?): Unit {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getAllPersonas")
        configAdapter.toJson(writer, `value`.getAllPersonas)
        writer.endObject()
    }

    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("Configurations.Backend.Personas").append(')')
    }
}
