/*
 * Converts Configurations.Auth.ClientId to and from a JSON object with the string keys phone and
 * tablet, both handled by one shared String adapter. Reading records in a bit mask which keys
 * appeared. The mask then chooses between the plain constructor and a reflectively found one that
 * fills absent parameters with their defaults. Writing always emits both keys.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_Auth_ClientIdJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Auth.ClientId>() {
    /**
     * Index 0 is phone and index 1 is tablet, matching the when branches and mask bits 0 and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone", "tablet")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "phone")

    /**
     * Looked up once on first need. Volatile lets other threads see the stored constructor.
     */
    @Volatile
    private var constructorCache: Constructor<Configurations.Auth.ClientId>? = null

    override fun fromJson(reader: JsonReader): Configurations.Auth.ClientId {
        var phone: String? = null
        var tablet: String? = null
        // Starts with every bit set, so each bit means absent until its key is read. A duplicate
        // key overwrites the value without touching the mask.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phone = stringAdapter.fromJson(reader)
                    if (phone == null) {
                        // A JSON null for phone or tablet fails here with the field name and
                        // reader path.
                        throw MoshiUtil.unexpectedNull("phone", "phone", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    tablet = stringAdapter.fromJson(reader)
                    if (tablet == null) {
                        throw MoshiUtil.unexpectedNull("tablet", "tablet", reader)
                    }
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared. Example: with only tablet present the mask
        // is 0xfffffffe, so the reflective path runs and phone takes its default.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.Auth.ClientId(
                phone!!,
                tablet!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Configurations.Auth.ClientId> = this.constructorCache ?:
                Configurations.Auth.ClientId::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Passes the two values, with null for any absent one, then the mask whose set bits
            // select defaults, then null for the marker parameter.
            localConstructor.newInstance(
                phone,
                tablet,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.Auth.ClientId?) {
        if (value == null) {
            // Null is refused; nullSafe() wrapping handles nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("tablet")
        stringAdapter.toJson(writer, value.tablet)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 equals the length of the finished string
        // GeneratedJsonAdapter(Configurations.Auth.ClientId).
        return (50).let { sb ->
            StringBuilder(sb).apply {
                append("GeneratedJsonAdapter(").append("Configurations.Auth.ClientId").append(')')
            }
        }.toString()
    }
}
