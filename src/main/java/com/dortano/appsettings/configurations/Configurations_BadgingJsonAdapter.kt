/*
 * Converts Configurations.Badging to and from a JSON object of five string fields: hdr, logo4k,
 * dolbyAtmos, dolbyVisionAtmos and dolbyVision. One String adapter serves every field. Reading
 * fills local variables in whatever order the keys arrive and clears one mask bit per key. It then
 * builds the object directly when all five were present, or through a reflectively found
 * constructor that supplies defaults for the missing ones. That constructor is looked up once and
 * kept in a volatile field, and writing emits all five keys in the order listed.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_BadgingJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Badging>() {
    /**
     * Index order here fixes the when branches and the mask bits, from hdr at bit 0 to dolbyVision
     * at bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hdr", "logo4k", "dolbyAtmos",
        "dolbyVisionAtmos", "dolbyVision")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "hdr")

    @Volatile
    private var constructorCache: Constructor<Configurations.Badging>? = null

    override fun fromJson(reader: JsonReader): Configurations.Badging {
        var hdr: String? = null
        var logo4k: String? = null
        var dolbyAtmos: String? = null
        var dolbyVisionAtmos: String? = null
        var dolbyVision: String? = null
        // Starts at -1, so every bit means absent until its key is read. A duplicate key
        // overwrites the value without changing the mask.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hdr = stringAdapter.fromJson(reader)
                    if (hdr == null) {
                        // A JSON null for any field fails immediately, naming the field and the
                        // reader path.
                        throw MoshiUtil.unexpectedNull("hdr", "hdr", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    logo4k = stringAdapter.fromJson(reader)
                    if (logo4k == null) {
                        throw MoshiUtil.unexpectedNull("logo4k", "logo4k", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    dolbyAtmos = stringAdapter.fromJson(reader)
                    if (dolbyAtmos == null) {
                        throw MoshiUtil.unexpectedNull("dolbyAtmos", "dolbyAtmos", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    dolbyVisionAtmos = stringAdapter.fromJson(reader)
                    if (dolbyVisionAtmos == null) {
                        throw MoshiUtil.unexpectedNull("dolbyVisionAtmos", "dolbyVisionAtmos",
                            reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    dolbyVision = stringAdapter.fromJson(reader)
                    if (dolbyVision == null) {
                        throw MoshiUtil.unexpectedNull("dolbyVision", "dolbyVision", reader)
                    }
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the whole value keeps unknown keys, including
                    // nested objects or arrays, from breaking the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has the low five bits clear. Example: with only hdr and dolbyVision present,
        // bits 0 and 4 are cleared, giving 0xffffffee, so the reflective branch runs with bits 1
        // to 3 still set.
        return if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.Badging(
                hdr!!,
                logo4k!!,
                dolbyAtmos!!,
                dolbyVisionAtmos!!,
                dolbyVision!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Configurations.Badging> = this.constructorCache ?:
                Configurations.Badging::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // In that example the set bits make logo4k, dolbyAtmos and dolbyVisionAtmos take their
            // declared defaults instead of the nulls passed. The final null fills the marker
            // parameter.
            localConstructor.newInstance(
                hdr,
                logo4k,
                dolbyAtmos,
                dolbyVisionAtmos,
                dolbyVision,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.Badging?) {
        if (value == null) {
            // A null Badging is refused; wrap with nullSafe() for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hdr")
        stringAdapter.toJson(writer, value.hdr)
        writer.name("logo4k")
        stringAdapter.toJson(writer, value.logo4k)
        writer.name("dolbyAtmos")
        stringAdapter.toJson(writer, value.dolbyAtmos)
        writer.name("dolbyVisionAtmos")
        stringAdapter.toJson(writer, value.dolbyVisionAtmos)
        writer.name("dolbyVision")
        stringAdapter.toJson(writer, value.dolbyVision)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the length of GeneratedJsonAdapter(Configurations.Badging), so the builder is
        // sized exactly.
        return (44).let { sb ->
            StringBuilder(sb).apply {
                append("GeneratedJsonAdapter(").append("Configurations.Badging").append(')')
            }
        }.toString()
    }
}
