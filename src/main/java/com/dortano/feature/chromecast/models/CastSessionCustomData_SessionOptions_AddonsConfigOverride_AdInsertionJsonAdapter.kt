/*
 * Maps the AdInsertion model to and from a JSON object with a single vac key, whose value goes
 * through the adapter Moshi returns for the nested type. While reading, a mask remembers whether
 * vac was present. The value read is passed to the plain constructor; when vac is absent, a
 * reflective call to the defaults constructor lets the class fill in its own default. toJson
 * always writes the vac name and hands its value to the nested adapter.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CastSessionCustomData_SessionOptions_AddonsConfigOverride_AdInsertionJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vac")

    private val vacAdapter: JsonAdapter<CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac?> = moshi.adapter(CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac::class.java, emptySet(), "vac")

    override fun toString(): String = buildString(91) {
        append("GeneratedJsonAdapter(").append("CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion").append(')')
    }

    override fun fromJson(reader: JsonReader): CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion {
        reader.beginObject()
        var mask0 = -1
        var vac: CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vac = vacAdapter.fromJson(reader)
                    // Clearing bit 0 marks vac as supplied, even if its JSON value was null, so
                    // that null is kept instead of the declared default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return when (mask0) {
            0xfffffffe.toInt() -> {
                CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion(
                    vac = vac,
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion> =
                    this.constructorRef ?: CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion::class.java.getDeclaredConstructor(CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                localConstructor.newInstance(
                    vac,
                    mask0,
                    null,
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("vac")
        vacAdapter.toJson(writer, value_.vac)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads using this
     * adapter.
     */
    @Volatile
    private var constructorRef: Constructor<CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion>? = null
}
