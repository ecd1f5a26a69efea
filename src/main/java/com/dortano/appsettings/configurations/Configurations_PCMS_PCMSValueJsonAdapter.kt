/*
 * Converts Configurations.PCMS.PCMSValue to and from a JSON object that holds a required string
 * "path" and a nullable list of longs, "timeout". fromJson marks each name it sees in a two-bit
 * mask and skips unknown names. It builds the value directly when both names were present, or
 * through a cached reflective constructor otherwise. toJson writes path and then timeout.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_PCMS_PCMSValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.PCMS.PCMSValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path", "timeout")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "path")

    /**
     * Built from a parameterized List<Long> type with boxed Long elements, since a Java List
     * cannot hold primitives.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter<List<Long>?>(Types.newParameterizedType(List::class.java,
        Long::class.javaObjectType), emptySet(), "timeout")

    @Volatile
    private var constructorRef: Constructor<Configurations.PCMS.PCMSValue>? = null

    override fun fromJson(reader: JsonReader): Configurations.PCMS.PCMSValue {
        var path: String? = null
        var timeout: List<Long>? = null
        // Each cleared bit marks a property that was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for path raises Moshi's unexpected-null error.
                    path = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("path", "path",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // There is no null check: an explicit null is accepted and still clears the
                    // bit, so the constructor receives null rather than any declared default.
                    timeout = listOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only "path" leaves the mask at 0xfffffffe, so the reflective
        // branch runs and timeout is left to the constructor's default handling.
        if (mask0 == 0xfffffffc.toInt()) {
            return Configurations.PCMS.PCMSValue(
                path!!,
                timeout)
        } else {
            // The parameter types use the raw List class because generic arguments are erased at
            // runtime; the constructor is cached after the first lookup.
            val localConstructor: Constructor<Configurations.PCMS.PCMSValue> =
                this.constructorRef ?:
                    Configurations.PCMS.PCMSValue::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            return localConstructor.newInstance(
                path,
                timeout,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.PCMS.PCMSValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("timeout")
        listOfLongAdapter.toJson(writer, value_.timeout)
        writer.endObject()
    }

    /**
     * Capacity 51 is the exact length: 21 for the prefix, 29 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("Configurations.PCMS.PCMSValue").append(')') }
}
