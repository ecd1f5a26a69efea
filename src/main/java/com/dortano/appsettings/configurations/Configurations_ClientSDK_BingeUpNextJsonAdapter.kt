/*
 * Serializes Configurations.ClientSDK.BingeUpNext to and from a JSON object with a "timeouts"
 * integer list and a "url" string. While fromJson reads, a mask loses one bit per recognised key.
 * The final mask decides between the plain constructor and a reflectively obtained
 * default-arguments constructor, which is stored in constructorRef after its first use. toJson
 * always writes timeouts and then url.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_BingeUpNextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.ClientSDK.BingeUpNext>() {
    /**
     * The when branches below key off these indexes: 0 for timeouts and 1 for url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeouts", "url")

    private val timeoutsAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Integer::class.javaObjectType),
        emptySet(),
        "timeouts"
    )

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    /**
     * Filled lazily the first time a partial object is read; volatile so a constructor stored by
     * one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.BingeUpNext>? = null

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.BingeUpNext {
        var timeouts: List<Int>? = null
        var url: String? = null
        // Both low bits start set; 0x1 is cleared for timeouts and 0x2 for url.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed along with their values so that parsing continues
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    timeouts = timeoutsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "timeouts",
                        "timeouts",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A null url throws with the key name; a repeated url key just replaces the
                    // earlier value.
                    url = urlAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "url",
                        "url",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xFFFFFFFC, the only case where the !! assertions below cannot
        // fail.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            Configurations.ClientSDK.BingeUpNext(
                timeouts = timeouts!!,
                url = url!!,
            )
        } else {
            // Example: a payload with timeouts alone ends with mask 0xFFFFFFFE. The 0x2 bit tells
            // the default-arguments constructor to supply url's default in place of the null
            // passed here.
            val localConstructor = constructorRef ?: Configurations
                .ClientSDK.BingeUpNext::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Call the constructor passing all parameters
            localConstructor.newInstance(
                timeouts,
                url,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.BingeUpNext?) {
        // Writing null throws; nullable values need this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeouts")
        timeoutsAdapter.toJson(writer, value_.timeouts)
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Configurations.ClientSDK.BingeUpNext)"
    }
}
