/*
 * Converts between a JSON object and `Configurations.Gaming`, which has the single key
 * "vendorDomainWhitelist" read as a list of strings. `fromJson` tracks whether the key appeared in
 * `mask0`. When it did, it calls the constructor directly; when it did not, it uses a cached
 * reflective constructor that applies the class default. `toJson` writes the key back through the
 * same list adapter.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_GamingJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Gaming>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vendorDomainWhitelist")

    /**
     * The list type is built with `Types.newParameterizedType` because a `List<String>` class
     * literal carries no element type at runtime.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "vendorDomainWhitelist")

    @Volatile
    private var constructorCache: Constructor<Configurations.Gaming>? = null

    override fun fromJson(reader: JsonReader): Configurations.Gaming {
        reader.beginObject()
        var vendorDomainWhitelist: List<String>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // No null check is made here, so a JSON null is stored as null and still
                    // counts as present.
                    vendorDomainWhitelist = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, that is, the key was present, even if its value was
        // null.
        if (mask0 == -2) {
            // All parameters present, invoke the constructor.
            return Configurations.Gaming(
                    vendorDomainWhitelist
            )
        } else {
            // This branch is reached only when the key was missing (mask0 still -1). The masked
            // constructor is then told to use the class default for the list, and the cached
            // constructor is reused on later calls.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache ?:
                Configurations.Gaming::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }

            // Call the constructor using a mask and varargs.
            val instance = localConstructor.newInstance(
                    vendorDomainWhitelist,
                    mask0,
                    null
                    )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.Gaming?) {
        // Null input throws; wrap the adapter with `nullSafe()` to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vendorDomainWhitelist")
        stringListAdapter.toJson(writer, value.vendorDomainWhitelist)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Configurations.Gaming").append(')')
    }
}
