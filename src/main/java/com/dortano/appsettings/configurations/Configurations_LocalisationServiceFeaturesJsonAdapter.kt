/*
 * Converts a LocalisationServiceFeatures value to and from a JSON object with the keys "cache" and
 * "fallback". Each nested object is handed to the adapter that Moshi supplies for its type.
 * Reading records in a bit mask which keys were seen. When both keys were seen, the constructor is
 * called directly. Otherwise the Kotlin default-argument constructor is found by reflection once,
 * cached, and given the mask. Writing always emits both keys in the same order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_LocalisationServiceFeaturesJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.LocalisationServiceFeatures>() {
    /**
     * Index order here fixes what selectName returns: 0 for "cache" and 1 for "fallback".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cache", "fallback")

    private val cacheAdapter: JsonAdapter<Configurations.LocalisationServiceFeatures.Cache> =
      moshi.adapter<Configurations.LocalisationServiceFeatures.Cache>(
          Configurations.LocalisationServiceFeatures.Cache::class.java, emptySet(), "cache")

    private val fallbackAdapter: JsonAdapter<Configurations.LocalisationServiceFeatures.Fallback> =
      moshi.adapter<Configurations.LocalisationServiceFeatures.Fallback>(
          Configurations.LocalisationServiceFeatures.Fallback::class.java, emptySet(), "fallback")

    @Volatile
    private var constructorCache: Constructor<Configurations.LocalisationServiceFeatures>? = null

    override fun fromJson(reader: JsonReader): Configurations.LocalisationServiceFeatures {
        reader.beginObject()
        // All 32 bits start set, and each key read clears its own bit (bit 0 for cache, bit 1 for
        // fallback), so a bit still set later means that key was absent. A repeated key overwrites
        // the value and leaves its bit cleared.
        var mask = -1
        var cacheValue: Configurations.LocalisationServiceFeatures.Cache? = null
        var fallbackValue: Configurations.LocalisationServiceFeatures.Fallback? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = cacheAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("cache", "cache", reader)
                    }
                    cacheValue = result
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val result = fallbackAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("fallback", "fallback", reader)
                    }
                    fallbackValue = result
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys are present. For example,
        // JSON with only "cache" leaves the mask at 0xfffffffd and takes the reflective branch.
        return if (mask == 0xfffffffc.toInt()) {
            Configurations.LocalisationServiceFeatures(
                cache = cacheValue!!,
                fallback = fallbackValue!!
            )
        } else {
            val localConstructor = constructorCache
                    ?: Configurations.LocalisationServiceFeatures::class.java.getDeclaredConstructor(
                        Configurations.LocalisationServiceFeatures.Cache::class.java,
                        Configurations.LocalisationServiceFeatures.Fallback::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtilExt.defaultConstructorMarker
                    ).also { constructorCache = it }
            localConstructor.newInstance(
                cacheValue,
                fallbackValue,
                mask,
                null
            )!!
        }
    }

    /**
     * A null value is refused with NullPointerException, so nullable callers wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Configurations.LocalisationServiceFeatures?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cache")
        cacheAdapter.toJson(writer, value.cache)
        writer.name("fallback")
        fallbackAdapter.toJson(writer, value.fallback)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(64)
            .append("GeneratedJsonAdapter(").append("Configurations.LocalisationServiceFeatures")
            .append(')')
            .toString()
    }
}
