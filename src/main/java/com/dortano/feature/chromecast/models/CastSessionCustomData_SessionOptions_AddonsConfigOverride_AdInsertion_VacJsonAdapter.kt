/*
 * Serializes the Vac model as a JSON object carrying one requestData entry; the nested RequestData
 * value is read and written by the adapter Moshi resolves for that class. fromJson skips
 * unrecognized keys and tracks through mask0 whether requestData was seen. It then builds the
 * result either directly or through a cached reflective defaults constructor. toJson rejects a
 * null Vac and otherwise emits the single named field.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CastSessionCustomData_SessionOptions_AddonsConfigOverride_AdInsertion_VacJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestData")

    private val requestDataAdapter: JsonAdapter<CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac.RequestData?> = moshi.adapter(CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac.RequestData::class.java, emptySet(), "requestData")

    override fun toString(): String = buildString(95) {
        append("GeneratedJsonAdapter(").append("CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac").append(')')
    }

    override fun fromJson(reader: JsonReader): CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac {
        reader.beginObject()
        var mask0 = -1
        var requestData: CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac.RequestData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    requestData = requestDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // A body whose only key is requestData gives mask 0xfffffffe and uses the direct
        // constructor. A body such as {"other":1} leaves the mask at -1 and goes through
        // reflection, so requestData takes its Kotlin default.
        return when (mask0) {
            0xfffffffe.toInt() -> {
                CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac(
                    requestData = requestData,
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac> =
                    this.constructorRef ?: CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac::class.java.getDeclaredConstructor(CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac.RequestData::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                localConstructor.newInstance(
                    requestData,
                    mask0,
                    null,
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("requestData")
        requestDataAdapter.toJson(writer, value_.requestData)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac>? = null
}
