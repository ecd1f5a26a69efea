/*
 * Converts ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR to and from a JSON object with
 * one boolean key, sle. fromJson rejects a JSON null for sle, skips unknown keys, and clears bit 0
 * of mask0 when sle is read. If sle was read, the primary constructor is used; if not, the
 * reflective defaults constructor cached in constructorRef supplies sle's default.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ChromecastConfigsModel_Chromecast_ChromecastFeatures_PVRJsonAdapter(moshi: Moshi) : JsonAdapter<ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sle")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "sle")
    @Volatile
    private var `constructorRef`: Constructor<ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR>?
            = null

    override fun fromJson(reader: JsonReader):
            ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR? {
        // false is only a placeholder. When sle is absent, bit 0 stays set and the defaults
        // constructor uses the declared default instead.
        var `sle`: Boolean? = false
        var `mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                    0 -> {
                            `sle` = booleanAdapter.fromJson(reader) ?: throw
                                    MoshiUtil.unexpectedNull("sle", "sle", reader)
                            `mask0` = `mask0` and 0xfffffffe.toInt()
                        }
                    -1 -> {
                            // Unknown name, skip it.
                            reader.skipName()
                            reader.skipValue()
                        }
                }
        }
        reader.endObject()
        // Example: {"sle":true} leaves 0xfffffffe and takes the direct path, while {} leaves -1,
        // so the reflective call receives false with bit 0 set.
        if (mask0 == 0xfffffffe.toInt()) {
            return ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR(
                `sle` = `sle`!!
            )
        }
        // Reflectively invokes the synthetic defaults constructor.
        val localConstructor: Constructor<ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR> =
            this.`constructorRef` ?:
                    ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.`constructorRef` = it
                    }
        // The arguments follow the signature that was looked up: the boolean, then the mask, then
        // null for the marker parameter.
        return localConstructor.newInstance(`sle`, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value:
    ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sle")
        booleanAdapter.toJson(writer, `value`.`sle`)
        writer.endObject()
    }

    /**
     * Capacity 78 is the exact length: 21 for the prefix, 56 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(78) { append("GeneratedJsonAdapter(").append("ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR").append(')') }
}
