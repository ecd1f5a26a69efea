/*
 * Serializes Node, which has a nullable "url" and a "nonFallbackStatusCodes" integer list, to and
 * from JSON with Moshi. fromJson takes the keys in any order and skips unknown ones. It stores a
 * JSON null for url, but throws Moshi's missing-property error for a null list. A two-bit mask
 * records which keys were read. The primary constructor is used when both are present, and a
 * cached default-argument constructor when either is missing.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_NodeJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.ClientSDK.Node>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url",
            "nonFallbackStatusCodes")

    /**
     * Nullable String adapter, so "url": null is kept as null and still marks url as present.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "url")

    /**
     * The list element type is boxed Integer, built with Types so that Moshi can resolve a
     * parameterized List.
     */
    private val listAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    Int::class.javaObjectType), emptySet(), "nonFallbackStatusCodes")

    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.Node>? = null

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.Node {
        reader.beginObject()
        var url: String? = null
        var nonFallbackStatusCodes: List<Int>? = null
        // Bit 0 tracks url and bit 1 tracks nonFallbackStatusCodes; -1 means nothing has been read
        // yet.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nonFallbackStatusCodes = listAdapter.fromJson(reader)
                    // Unlike url, the status-code list may not be null, so a JSON null aborts
                    // parsing here.
                    if (nonFallbackStatusCodes == null) {
                        throw MoshiUtil.missingProperty("nonFallbackStatusCodes",
                                "nonFallbackStatusCodes", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Keys the options do not match are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"url": null, "nonFallbackStatusCodes": [404]} clears both bits, giving
        // 0xfffffffc, so Node(null, [404]) is built directly; omitting the list leaves 0xfffffffe
        // and takes the reflective path.
        if (mask0 == 0xfffffffc.toInt()) {
            return Configurations.ClientSDK.Node(url, nonFallbackStatusCodes!!)
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: Configurations.ClientSDK.Node::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also{constructorRef = it}
            // The list is passed as null when absent; bit 1 of mask0 is still set in that case, so
            // the constructor substitutes its default.
            return localConstructor.newInstance(url, nonFallbackStatusCodes, mask0,
                    null)
        }
    }

    /**
     * Writes url before nonFallbackStatusCodes; a null url's appearance depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.Node?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("nonFallbackStatusCodes")
        listAdapter.toJson(writer, value_.nonFallbackStatusCodes)
        writer.endObject()
    }

    /**
     * 51 matches the length of "GeneratedJsonAdapter(Configurations.ClientSDK.Node)".
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("Configurations.ClientSDK.Node").append(')')
    }
}
