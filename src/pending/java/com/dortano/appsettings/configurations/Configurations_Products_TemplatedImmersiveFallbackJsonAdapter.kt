/*
 * Converts Configurations.Products.TemplatedImmersiveFallback to and from a JSON object with two
 * string keys, compact and medium, through Moshi. fromJson accepts the keys in any order and
 * records in a bit mask which ones arrived. It then builds the value with the primary constructor,
 * or with a cached reflective constructor that fills defaults when a key is absent. toJson always
 * writes both keys.
 */
package com.dortano.appsettings.configurations

import json.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class Configurations_Products_TemplatedImmersiveFallbackJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Products.TemplatedImmersiveFallback>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "compact",
        "medium"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "compact")

    @Volatile
    private var constructorRef: Constructor<Configurations.Products.TemplatedImmersiveFallback>? =
        null

    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("Configurations.Products.TemplatedImmersiveFallback")
            .append(')')
    }

    override fun fromJson(reader: JsonReader):
        Configurations.Products.TemplatedImmersiveFallback {
        var compact: String? = null
        var medium: String? = null
        // Every bit starts set, and each key read clears its own bit, so a bit still set marks a
        // parameter that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but holds JSON null throws here instead of falling
                    // back to a default.
                    compact = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("compact",
                        "compact", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    medium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medium",
                        "medium", reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys read, -1 and ~1 and ~2 gives -4, so every argument is known; if only
        // medium arrives, the mask stays -3 and the reflective path runs.
        return if (mask0 == -4) {
            Configurations.Products.TemplatedImmersiveFallback(
                compact = compact as String,
                medium = medium as String
            )
        } else {
            // The constructor is looked up once and kept in constructorRef; concurrent first calls
            // may each look it up, and each stores an equivalent constructor.
            val localConstructor: Constructor<Configurations.Products.TemplatedImmersiveFallback> =
                this.constructorRef ?:
                    Configurations.Products.TemplatedImmersiveFallback::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask and null marker let the constructor substitute defaults for the
            // parameters whose bits are still set.
            localConstructor.newInstance(
                compact,
                medium,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Configurations.Products.TemplatedImmersiveFallback?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("compact")
        stringAdapter.toJson(writer, value_.compact)
        writer.name("medium")
        stringAdapter.toJson(writer, value_.medium)
        writer.endObject()
    }
}
