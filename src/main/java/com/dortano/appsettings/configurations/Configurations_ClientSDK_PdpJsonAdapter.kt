/*
 * Converts the Pdp configuration, three endpoint strings, between JSON and objects using Moshi.
 * fromJson matches the three known keys by index, skips any other key, and throws Moshi's
 * missing-property error when any of them is an explicit null. Each key read clears its own bit in
 * a mask. When all three bits are cleared, the primary constructor is called. Otherwise a
 * default-argument constructor, looked up reflectively on first need and cached in constructorRef,
 * supplies defaults for the unread keys. toJson writes all three back in option order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_PdpJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.ClientSDK.Pdp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("programmeNodeEndpoint",
            "seriesNodeEndpoint", "singleLiveEventNodeEndpoint")

    /**
     * A single nullable String adapter is shared by all three keys; the null checks in fromJson,
     * not the adapter, enforce non-null values.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(),
                    "programmeNodeEndpoint")

    /**
     * Cached after the first lookup; concurrent first lookups yield equivalent constructors, so
     * the last write wins harmlessly.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.Pdp>? = null

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.Pdp {
        reader.beginObject()
        var programmeNodeEndpoint: String? = null
        var seriesNodeEndpoint: String? = null
        var singleLiveEventNodeEndpoint: String? = null
        // Bits 0, 1 and 2 track programmeNodeEndpoint, seriesNodeEndpoint and
        // singleLiveEventNodeEndpoint, matching their indices in options.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    programmeNodeEndpoint = stringAdapter.fromJson(reader)
                    // A JSON null is treated as missing, so a cleared bit always implies a
                    // non-null string and the !! calls below cannot throw.
                    if (programmeNodeEndpoint == null) {
                        throw MoshiUtil.missingProperty("programmeNodeEndpoint",
                                "programmeNodeEndpoint", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    seriesNodeEndpoint = stringAdapter.fromJson(reader)
                    if (seriesNodeEndpoint == null) {
                        throw MoshiUtil.missingProperty("seriesNodeEndpoint", "seriesNodeEndpoint",
                                reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    singleLiveEventNodeEndpoint = stringAdapter.fromJson(reader)
                    if (singleLiveEventNodeEndpoint == null) {
                        throw MoshiUtil.missingProperty("singleLiveEventNodeEndpoint",
                                "singleLiveEventNodeEndpoint", reader)
                    }
                    // 0xfffffffb clears bit 2 only, leaving the other tracking bits unchanged.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed entirely, which keeps later keys aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the three low bits cleared, so all three keys were read; for example, a
        // JSON object with only programmeNodeEndpoint and seriesNodeEndpoint leaves 0xfffffffb and
        // takes the reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            return Configurations.ClientSDK.Pdp(programmeNodeEndpoint!!, seriesNodeEndpoint!!,
                    singleLiveEventNodeEndpoint!!)
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: Configurations.ClientSDK.Pdp::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also{constructorRef = it}
            // Unread fields are passed as null, and their set bits in mask0 tell the constructor
            // to use their defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(programmeNodeEndpoint, seriesNodeEndpoint,
                    singleLiveEventNodeEndpoint, mask0, null)
        }
    }

    /**
     * Always writes all three keys, in the same order as the options used for reading.
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.Pdp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("programmeNodeEndpoint")
        stringAdapter.toJson(writer, value_.programmeNodeEndpoint)
        writer.name("seriesNodeEndpoint")
        stringAdapter.toJson(writer, value_.seriesNodeEndpoint)
        writer.name("singleLiveEventNodeEndpoint")
        stringAdapter.toJson(writer, value_.singleLiveEventNodeEndpoint)
        writer.endObject()
    }

    /**
     * 50 is the exact length of the string built below.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("Configurations.ClientSDK.Pdp").append(')')
    }
}
