/*
 * Reads and writes Configurations.ChromecastTestApplication as a JSON object with the string keys
 * id and name, through one shared string adapter. fromJson throws on a JSON null for either key
 * and marks each key it saw in a two-bit mask. It then calls the primary constructor when both
 * keys were seen, or else the default-argument constructor found by reflection and kept in
 * constructorRef. toJson writes id and then name.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_ChromecastTestApplicationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.ChromecastTestApplication>() {
    /**
     * selectName returns 0 for id, 1 for name and -1 for any other key, which matches the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    @Volatile
    private var constructorRef: Constructor<Configurations.ChromecastTestApplication>? = null

    public override fun fromJson(reader: JsonReader): Configurations.ChromecastTestApplication {
        var result0: String? = null
        var result1: String? = null
        // Example: an input with only name clears bit 1, so mask0 ends as 0xfffffffd and id is
        // left to its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = stringAdapter.fromJson(reader)
                    if (result0 == null) {
                        // This throws before the bit is cleared, so a null id stops parsing
                        // instead of falling back to a default.
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw MoshiUtil.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because null values throw earlier, reaching 0xfffffffc means both results are non-null
        // and the !! operators cannot fail.
        return if (mask0 == 0xfffffffc.toInt()) {
            // Every field was read, so the primary constructor can be used.
            Configurations.ChromecastTestApplication(result0!!, result1!!)
        } else {
            // On the first call with a missing key, the constructor taking two strings, the mask
            // int and the marker is looked up and stored; later calls reuse it.
            val localConstructor = this.constructorRef ?: Configurations.ChromecastTestApplication::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                result0,
                result1,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter,
        `value`: Configurations.ChromecastTestApplication?): Unit {
        // Null is rejected before anything is written.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("name")
        stringAdapter.toJson(writer, `value`.name)
        writer.endObject()
    }

    /**
     * The capacity of 62 is the exact length of
     * "GeneratedJsonAdapter(Configurations.ChromecastTestApplication)".
     */
    public override fun toString(): String =
        buildString(62) {
            append("GeneratedJsonAdapter(").append("Configurations.ChromecastTestApplication").append(')')
        }
}
