/*
 * Converts Configurations.CoreVideo.Prefetch to and from a JSON object holding one boolean,
 * "adsPrefetch". fromJson reads the value through the primitive Boolean adapter and throws on an
 * explicit null. Once the key is read, it clears bit 0 of mask0. A complete object goes to the
 * primary constructor, and an object without the key goes to a cached reflective default-argument
 * constructor together with the mask. toJson writes the key unconditionally.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class Configurations_CoreVideo_PrefetchJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.CoreVideo.Prefetch>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adsPrefetch",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "adsPrefetch",
    )

    @Volatile
    private var constructorRef: Constructor<Configurations.CoreVideo.Prefetch>? = null

    override fun fromJson(reader: JsonReader): Configurations.CoreVideo.Prefetch {
        // Starts as false, not null, because the synthetic constructor's first parameter is a
        // primitive boolean, so a non-null placeholder must be passed when the key is missing; bit
        // 0 then stays set and the declared default replaces it.
        var adsPrefetch: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adsPrefetch = booleanAdapter.fromJson(reader)
                    if (adsPrefetch == null) {
                        throw MoshiUtil.unexpectedNull(
                            "adsPrefetch",
                            "adsPrefetch",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // This branch is reached only when bit 0 was cleared, which happens only after the null
        // check, so the !! below cannot throw.
        if (mask0 == 0xfffffffe.toInt()) {
            return Configurations.CoreVideo.Prefetch(
                adsPrefetch = adsPrefetch!!,
            )
        } else {
            // Missing properties: use the synthetic constructor so their defaults apply
            val localConstructor: Constructor<Configurations.CoreVideo.Prefetch> =
                this.constructorRef ?:
                Configurations.CoreVideo.Prefetch::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                adsPrefetch,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.CoreVideo.Prefetch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
	    
        writer.beginObject()
        writer.name("adsPrefetch")
        booleanAdapter.toJson(writer, value_.adsPrefetch)
        writer.endObject()
    }

    /**
     * The argument is only the builder's initial capacity; the result is
     * "GeneratedJsonAdapter(Configurations.CoreVideo.Prefetch)".
     */
    override fun toString(): String = buildString(
	55,
    ) { append("GeneratedJsonAdapter(").append("Configurations.CoreVideo.Prefetch").append(')') }
}
