/*
 * Converts the GoogleSignIn configuration between JSON objects and instances through Moshi.
 * fromJson reads the two known keys in any order, skips any other key, and records in a bit mask
 * which keys it saw. If both keys were seen it calls the primary constructor. Otherwise it calls
 * the Kotlin default-argument constructor, which it looks up by reflection once and then caches.
 * toJson writes both keys back in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_GoogleSignInJsonAdapter(moshi: Moshi) :
        JsonAdapter<Configurations.ClientSDK.GoogleSignIn>() {
    private val options: JsonReader.Options = JsonReader.Options.of("silentSignInHost",
            "partner")

    /**
     * One nullable String adapter serves both keys, so an explicit JSON null is stored as null
     * rather than rejected, and it still counts as the key being present.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "silentSignInHost")

    /**
     * Filled in on the first fromJson call that needs defaults; if two threads race on that first
     * call, each does the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.GoogleSignIn>? = null

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.GoogleSignIn {
        reader.beginObject()
        var silentSignInHost: String? = null
        var partner: String? = null
        // Starts with every bit set, and reading key i clears bit i; if a key appears twice, its
        // later value overwrites the earlier one and the bit simply stays cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    silentSignInHost = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    partner = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // A result of -1 means the name matched no option, so both the name and its
                    // whole value, even a nested object, are consumed to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has the two low bits clear, meaning both keys were read; for example, JSON
        // with only "partner" leaves 0xfffffffe, so the reflective path below runs.
        if (mask0 == 0xfffffffc.toInt()) {
            return Configurations.ClientSDK.GoogleSignIn(silentSignInHost, partner)
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: Configurations.ClientSDK.GoogleSignIn::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also{constructorRef = it}
            // Set bits in mask0 tell the default-argument constructor which parameters to replace
            // with their declared defaults, and the marker argument is passed as null.
            return localConstructor.newInstance(silentSignInHost, partner, mask0, null)

        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.GoogleSignIn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call; whether a null value appears in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("silentSignInHost")
        stringAdapter.toJson(writer, value_.silentSignInHost)
        writer.name("partner")
        stringAdapter.toJson(writer, value_.partner)
        writer.endObject()
    }

    /**
     * 59 is the exact length of "GeneratedJsonAdapter(Configurations.ClientSDK.GoogleSignIn)", so
     * the builder never has to grow.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("Configurations.ClientSDK.GoogleSignIn").append(')')
    }
}
