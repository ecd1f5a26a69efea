/*
 * Reads and writes LowBandwidthModeConfig, whose only property is the nullable Int imageQuality.
 * fromJson notes whether the key appeared. If it did, the value, including JSON null, goes
 * straight to the constructor. If it did not, a cached reflective default-argument constructor
 * receives a fully set mask, so the parameter's declared default applies. toJson always writes the
 * key.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_LowBandwidthModeConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.LowBandwidthModeConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageQuality")

    /**
     * Int::class.javaObjectType requests the boxed Integer so a JSON null can come back as null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "imageQuality")

    @Volatile
    private var constructorCache: Constructor<Configurations.LowBandwidthModeConfig>? = null

    override fun fromJson(reader: JsonReader): Configurations.LowBandwidthModeConfig {
        reader.beginObject()
        var mask = -1
        var imageQualityValue: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imageQualityValue = integerAdapter.fromJson(reader)
                    // Assigning here rather than ANDing gives the same 0xfffffffe because only bit
                    // 0 is tracked, and a repeated key leaves it unchanged.
                    mask = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {} leaves the mask at -1, so the reflective branch runs with
        // imageQualityValue null.
        return if (mask == 0xfffffffe.toInt()) {
            Configurations.LowBandwidthModeConfig(
                imageQuality = imageQualityValue
            )
        } else {
            val localConstructor = constructorCache
                    ?: Configurations.LowBandwidthModeConfig::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        MoshiUtilExt.defaultConstructorMarker
                    ).also { constructorCache = it }
            localConstructor.newInstance(
                imageQualityValue,
                mask,
                null
            )!!
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.LowBandwidthModeConfig?) {
        // Null input is refused here, so callers that need nulls wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageQuality")
        integerAdapter.toJson(writer, value.imageQuality)
        writer.endObject()
    }

    override fun toString(): String {
        // 59 = 21 + 37 + 1, the exact length of the result.
        return StringBuilder(59)
            .append("GeneratedJsonAdapter(").append("Configurations.LowBandwidthModeConfig")
            .append(')')
            .toString()
    }
}
