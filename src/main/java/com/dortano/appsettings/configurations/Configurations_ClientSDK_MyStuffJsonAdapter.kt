/*
 * Reads and writes MyStuff, a pair of a "timeout" list of integers and a "url" string, as a JSON
 * object through Moshi. fromJson accepts the keys in any order, skips unknown ones, and throws
 * Moshi's missing-property error on an explicit null for either key. Each key read clears one bit
 * of a mask. If both were read, the primary constructor is used; otherwise a cached reflective
 * default-argument constructor fills in whichever values are missing.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_MyStuffJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.ClientSDK.MyStuff>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timeout", "url")

    /**
     * The element type is boxed Integer, built with Types, because a parameterized List type
     * cannot be written as a plain Class; the result is a JSON array of numbers.
     */
    private val listAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType), emptySet(),
            "timeout")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Resolved once on the first fromJson call that lacks a key and then reused; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.MyStuff>? = null

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.MyStuff {
        reader.beginObject()
        var timeout: List<Int>? = null
        var url: String? = null
        // Bit 0 tracks timeout and bit 1 tracks url; each is cleared only after a non-null value
        // was read, and a repeated key overwrites the earlier value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for timeout throws here instead of storing null, which is what
                    // makes timeout!! below safe.
                    timeout = listAdapter.fromJson(reader)
                        ?: throw MoshiUtil.missingProperty("timeout", "timeout", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.missingProperty("url", "url", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // Values of unknown keys are skipped whole, including arrays or objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"url":"x"} clears only bit 1, giving 0xfffffffe, which is not 0xfffffffc,
        // so the reflective path runs with timeout passed as null and its default applied.
        if (mask0 == 0xfffffffc.toInt()) {
            return Configurations.ClientSDK.MyStuff(timeout!!, url!!)
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                ?: Configurations.ClientSDK.MyStuff::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            // Argument order must match getDeclaredConstructor above: the two fields, then the
            // mask, then the marker, passed as null.
            return localConstructor.newInstance(
                timeout,
                url,
                mask0,
                null,
            )
        }
    }

    /**
     * Keys are written in declaration order, timeout then url, and the list is emitted as a JSON
     * array.
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.MyStuff?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeout")
        listAdapter.toJson(writer, value_.timeout)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 54 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("Configurations.ClientSDK.MyStuff")
            .append(')')
    }
}
