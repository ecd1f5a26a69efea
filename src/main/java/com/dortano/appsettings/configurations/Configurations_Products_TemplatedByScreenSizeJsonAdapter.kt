/*
 * Converts a two-string JSON object with keys "compact" and "medium" to and from
 * Configurations.Products.TemplatedByScreenSize using Moshi. toJson writes both keys in that
 * order. fromJson reads the keys in any order, skips unknown ones and rejects a JSON null for
 * either. It also keeps a bitmask of the keys it has not yet read. When both keys were read it
 * calls the plain constructor; otherwise it calls, through reflection, the Kotlin constructor that
 * takes that mask so absent parameters get their defaults, and caches that constructor in
 * constructorRef.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

import java.lang.reflect.Constructor

/**
 * JsonAdapter for TemplatedByScreenSize.
 */
class Configurations_Products_TemplatedByScreenSizeJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Products.TemplatedByScreenSize>() {
    /**
     * The position of each name is the index selectName returns, so 0 selects the compact branch
     * and 1 the medium branch in fromJson.
     */
    private val options = JsonReader.Options.of("compact", "medium")

    /**
     * One String adapter serves both properties; the name passed only labels a failed adapter
     * lookup.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "compact")

    /**
     * Cached after the first partial read; volatile so other threads see it, and two threads
     * racing just look it up twice.
     */
    @Volatile private var constructorRef: Constructor<Configurations.Products.TemplatedByScreenSize>? = null

    override fun toJson(writer: JsonWriter, value_: Configurations.Products.TemplatedByScreenSize?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("compact")
        this.stringAdapter.toJson(
            writer,
            value_.compact,
        )
        writer.name("medium")
        this.stringAdapter.toJson(
            writer,
            value_.medium,
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Configurations.Products.TemplatedByScreenSize? {
        // Read the first brace.
        reader.beginObject()

        // All 32 bits start set; bit 0 stands for compact and bit 1 for medium, and a set bit
        // means that key has not been read.
        var mutablePropertyInitializationTracker: Int = -1
        var instance_compact: String? = null
        var instance_medium: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required type: String.
                0 -> {
                    instance_compact = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_compact == null) {
                        throw MoshiUtil.unexpectedNull(
                            "compact",
                            "compact",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 1.inv()
                }
                // Required type: String.
                1 -> {
                    instance_medium = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_medium == null) {
                        throw MoshiUtil.unexpectedNull(
                            "medium",
                            "medium",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 of -1 leaves 0xFFFFFFFC, which is -4, so this means both keys were
        // read.
        if (mutablePropertyInitializationTracker == -4) {
            return Configurations.Products.TemplatedByScreenSize(
                compact = instance_compact as String,
                medium = instance_medium as String,
            )
        }

        val currentConstructor = constructorRef
        return if (currentConstructor === null) {
            val newConstructor = Configurations.Products.TemplatedByScreenSize::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = newConstructor
            // Example: {"compact":"a"} leaves the tracker at -2, so bit 1 is still set and the
            // constructor takes medium from its default, ignoring the null passed for it.
            newConstructor.newInstance(
                instance_compact,
                instance_medium,
                mutablePropertyInitializationTracker,
                null,
            )
        } else {
            currentConstructor.newInstance(
                instance_compact,
                instance_medium,
                mutablePropertyInitializationTracker,
                null,
            )
        }
    }

    /**
     * Capacity 67 is the exact length: 21 characters of prefix, 45 of type name and the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(67).apply { append("GeneratedJsonAdapter(").append("Configurations.Products.TemplatedByScreenSize").append(')') }.toString()
}
