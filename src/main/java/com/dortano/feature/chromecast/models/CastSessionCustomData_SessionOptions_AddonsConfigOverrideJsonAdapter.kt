/*
 * Reads and writes the AddonsConfigOverride model as a JSON object holding one nested adInsertion
 * value, which it hands to the adapter Moshi supplies for that type. fromJson records in a bit
 * mask whether the key appeared. It then calls the ordinary constructor, or, when the key was
 * missing, the synthetic defaults constructor. That constructor is found by reflection and cached
 * in constructorRef, so Kotlin's default value for adInsertion applies.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CastSessionCustomData_SessionOptions_AddonsConfigOverrideJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.SessionOptions.AddonsConfigOverride>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adInsertion")

    private val adInsertionAdapter: JsonAdapter<CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion?> = moshi.adapter(CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion::class.java, emptySet(), "adInsertion")

    override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(").append("CastSessionCustomData.SessionOptions.AddonsConfigOverride").append(')')
    }

    override fun fromJson(reader: JsonReader): CastSessionCustomData.SessionOptions.AddonsConfigOverride {
        reader.beginObject()
        // All bits start set, and bit 0 is cleared once adInsertion is read, so -1 means the key
        // never appeared.
        var mask0 = -1
        var adInsertion: CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adInsertion = adInsertionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For {} the mask stays -1 and the else branch runs. For {"adInsertion":null} the mask is
        // 0xfffffffe, and the field is set to null explicitly rather than defaulted.
        return when (mask0) {
            0xfffffffe.toInt() -> {
                CastSessionCustomData.SessionOptions.AddonsConfigOverride(
                    adInsertion = adInsertion,
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<CastSessionCustomData.SessionOptions.AddonsConfigOverride> =
                    this.constructorRef ?: CastSessionCustomData.SessionOptions.AddonsConfigOverride::class.java.getDeclaredConstructor(CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                // The arguments follow the synthetic constructor's shape: the field value, the
                // mask telling it which parameters to default, and null for the marker parameter.
                localConstructor.newInstance(
                    adInsertion,
                    mask0,
                    null,
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.SessionOptions.AddonsConfigOverride?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("adInsertion")
        adInsertionAdapter.toJson(writer, value_.adInsertion)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<CastSessionCustomData.SessionOptions.AddonsConfigOverride>? = null
}
