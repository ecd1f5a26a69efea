/*
 * Reads and writes Configurations.CoreVideo.DvrWindowMode as a JSON object with the string keys
 * "sle" and "linear", and one String adapter serves both. fromJson rejects an explicit null for
 * either key and clears a bit in mask0 for each key it reads. With both keys present it calls the
 * normal constructor. Otherwise it passes the mask to the Kotlin default-argument constructor so
 * that missing values take their declared defaults. toJson always emits both keys.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class Configurations_CoreVideo_DvrWindowModeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.CoreVideo.DvrWindowMode>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sle",
        "linear",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sle",
    )

    @Volatile
    private var constructorRef: Constructor<Configurations.CoreVideo.DvrWindowMode>? = null

    override fun fromJson(reader: JsonReader): Configurations.CoreVideo.DvrWindowMode {
        var sle: String? = null
        var linear: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, or -1 for a name not
            // listed there, which is then skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sle = stringAdapter.fromJson(reader)
                    // A JSON null is an error rather than "missing": unexpectedNull throws, so the
                    // mask bit is never cleared for it.
                    if (sle == null) {
                        throw MoshiUtil.unexpectedNull(
                            "sle",
                            "sle",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    linear = stringAdapter.fromJson(reader)
                    if (linear == null) {
                        throw MoshiUtil.unexpectedNull(
                            "linear",
                            "linear",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were read; for example, an
        // object with only "sle" leaves 0xfffffffd and takes the else branch.
        if (mask0 == 0xfffffffc.toInt()) {
            return Configurations.CoreVideo.DvrWindowMode(
                sle = sle as String,
                linear = linear as String,
            )
        } else {
            // Missing properties: use the synthetic constructor so their defaults apply
            val localConstructor: Constructor<Configurations.CoreVideo.DvrWindowMode> =
                this.constructorRef ?:
                Configurations.CoreVideo.DvrWindowMode::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bits that are still set tell the synthetic constructor which parameters to replace
            // with defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                sle,
                linear,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.CoreVideo.DvrWindowMode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
	    
        writer.beginObject()
        writer.name("sle")
        stringAdapter.toJson(writer, value_.sle)
        writer.name("linear")
        stringAdapter.toJson(writer, value_.linear)
        writer.endObject()
    }

    override fun toString(): String = buildString(
	60,
    ) { append("GeneratedJsonAdapter(").append("Configurations.CoreVideo.DvrWindowMode").append(')') }
}
