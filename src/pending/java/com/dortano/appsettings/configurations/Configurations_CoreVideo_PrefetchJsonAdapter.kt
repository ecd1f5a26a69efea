package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.MoshiUtil
import java.lang.reflect.Constructor

internal class Configurations_CoreVideo_PrefetchJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.CoreVideo.Prefetch>() {
    private val options: JsonReader.Options = JsonReader.Options.a(
        "adsPrefetch",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.f(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "adsPrefetch",
    )

    @Volatile
    private var constructorRef: Constructor<Configurations.CoreVideo.Prefetch>? = null

    override fun fromJson(reader: JsonReader): Configurations.CoreVideo.Prefetch {
        // This starts as false, not null, because the synthetic constructor's parameter is a
        // primitive boolean. When the key is absent, bit 0 stays set and the declared default
        // replaces this false.
        var adsPrefetch: Boolean? = false
        var mask0 = -1
        reader.c()
        while (reader.r()) {
            when (reader.X0(options)) {
                -1 -> {
                    reader.b1()
                    reader.c1()
                }
                0 -> {
                    adsPrefetch = booleanAdapter.fromJson(reader)
                    // A JSON null for adsPrefetch fails instead of becoming false or the default.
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
        reader.m()
        // 0xfffffffe (-2) means adsPrefetch was read, so the value is non-null and the plain
        // constructor applies.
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
	    
        writer.k()
        writer.N0("adsPrefetch")
        booleanAdapter.toJson(writer, value_.adsPrefetch)
        writer.t()
    }

    /**
     * 55 is 21 for the prefix, 33 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(
	55,
    ) { append("GeneratedJsonAdapter(").append("Configurations.CoreVideo.Prefetch").append(')') }
}
