/*
 * Converts between Configurations.Backend.SendVerificationEmailConfig and a JSON object with three
 * string fields: "url", "contextUrl" and "serviceName". fromJson reads the fields in any order
 * through one shared String adapter and clears one mask bit per field. It then calls the
 * constructor directly when all three are present, or a cached reflective defaults constructor
 * when some are missing. toJson writes all three fields back in declaration order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_Backend_SendVerificationEmailConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<Configurations.Backend.SendVerificationEmailConfig>() {
    /**
     * The position of each name is both its selectName result and its mask bit: url is 0,
     * contextUrl is 1 and serviceName is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "contextUrl",
            "serviceName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "url")

    /**
     * Volatile so other threads see the cached constructor. A race between first calls only
     * repeats the reflective lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<Configurations.Backend.SendVerificationEmailConfig>? =
            null

    /**
     * The capacity of 72 is 21 for the prefix, 50 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(72) {
            append("GeneratedJsonAdapter(").append("Configurations.Backend.SendVerificationEmailConfig").append(')')
            }

    override fun fromJson(reader: JsonReader): Configurations.Backend.SendVerificationEmailConfig {
        var url: String? = null
        var contextUrl: String? = null
        var serviceName: String? = null
        // Each field clears its own bit with the matching mask: 0xfffffffe for url, 0xfffffffd for
        // contextUrl and 0xfffffffb for serviceName. Unknown names leave the mask untouched.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of these strings throws an exception naming the field,
                    // instead of leaving the variable null.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    contextUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("contextUrl", "contextUrl", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    serviceName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("serviceName", "serviceName", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three low bits are cleared only when every field was read: -1 and 0xfffffffe and
        // 0xfffffffd and 0xfffffffb gives 0xfffffff8.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return Configurations.Backend.SendVerificationEmailConfig(
                    url = url as String,
                    contextUrl = contextUrl as String,
                    serviceName = serviceName as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor; cache the result for next time.
            val localConstructor: Constructor<Configurations.Backend.SendVerificationEmailConfig> =
                    this.cachedConstructor ?: Configurations.Backend.SendVerificationEmailConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it
                    }
            // For example, when serviceName is missing the mask is 0xfffffffc. Bit 2 is still set,
            // so the defaults constructor substitutes serviceName's default and uses the url and
            // contextUrl values as given.
            return localConstructor.newInstance(
                    url,
                    contextUrl,
                    serviceName,
                    mask0,
                    null
            )
        }
    }

    /**
     * The output always contains all three fields, even when the input JSON lacked some of them
     * and defaults were used.
     */
    override fun toJson(writer: JsonWriter,
            value: Configurations.Backend.SendVerificationEmailConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("contextUrl")
        stringAdapter.toJson(writer, value.contextUrl)
        writer.name("serviceName")
        stringAdapter.toJson(writer, value.serviceName)
        writer.endObject()
    }
}
