/*
 * Converts Configurations.FlexForm to and from a JSON object with a single endpoint string.
 * fromJson records in mask0 whether endpoint was read. If it was, fromJson calls the constructor
 * directly. Otherwise it reflectively calls the defaults constructor so that endpoint takes its
 * declared default. The reflective constructor is cached in constructorRef after the first lookup.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class Configurations_FlexFormJsonAdapter(moshi: Moshi) :
        JsonAdapter<Configurations.FlexForm>() {
    private val options: JsonReader.Options = JsonReader.Options.of("endpoint")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "endpoint")

    /**
     * Stays null until an object without endpoint is parsed, then holds the constructor for reuse.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.FlexForm>? = null

    override public fun fromJson(reader: JsonReader): Configurations.FlexForm {
        var endpoint: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected rather than treated as absent, so only a missing key
                    // falls back to the default.
                    endpoint = stringAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("endpoint", "endpoint", reader)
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
        // 0xfffffffe means bit 0 was cleared by reading endpoint. An object with no endpoint
        // leaves mask0 at -1.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Configurations.FlexForm(
                    endpoint = endpoint as String
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Configurations.FlexForm> =
                    this.constructorRef ?: Configurations.FlexForm::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Passes endpoint as null with bit 0 set, so the constructor substitutes the default.
            // The final null is the marker argument.
            return localConstructor.newInstance(
                    endpoint,
                    mask0,
                    null)
        }
    }

    override public fun toJson(writer: JsonWriter, value_: Configurations.FlexForm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endpoint")
        stringAdapter.toJson(writer, value_.endpoint)
        writer.endObject()
    }

    /**
     * 45 = 21 + 23 + 1, the label's exact length.
     */
    override public fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Configurations.FlexForm").append(')') 
    }
}
