/*
 * Reads and writes the Cache object, which has five Long time-to-live fields, as a flat JSON
 * object. One Long adapter from Moshi serves every field. fromJson takes keys in any order, keeps
 * each value in a local and clears that key's bit in a mask. After endObject, the mask chooses
 * between the plain constructor and a default-argument constructor found by reflection and held in
 * constructorCache. toJson writes all five fields in the order of the options list.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_LocalisationServiceFeatures_CacheJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.LocalisationServiceFeatures.Cache>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fallbackTtlMs", "fixedNetworkBouquetTtlMs",
        "fixedNetworkTerritoryTtlMs", "mobileNetworkBouquetTtlMs", "mobileNetworkTerritoryTtlMs")

    /**
     * A single adapter serves all five fields because they share the Long type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
        "fallbackTtlMs")

    @Volatile
    private var constructorCache: Constructor<Configurations.LocalisationServiceFeatures.Cache>? = null

    override fun fromJson(reader: JsonReader): Configurations.LocalisationServiceFeatures.Cache {
        reader.beginObject()
        var mask = -1
        // These zeros only reach the reflective call when a key is absent. There, the set mask bit
        // makes the Kotlin default-argument constructor use the declared default for that
        // parameter.
        var fallbackTtlMsValue: Long = 0
        var fixedNetworkBouquetTtlMsValue: Long = 0
        var fixedNetworkTerritoryTtlMsValue: Long = 0
        var mobileNetworkBouquetTtlMsValue: Long = 0
        var mobileNetworkTerritoryTtlMsValue: Long = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = longAdapter.fromJson(reader)
                    // A JSON null for a non-null Long is an error; unexpectedNull builds an
                    // exception naming the property, the JSON key and the reader's path.
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("fallbackTtlMs", "fallbackTtlMs", reader)
                    }
                    fallbackTtlMsValue = result
                    // Bits follow options order: 0xfffffffe clears bit 0, 0xfffffffd bit 1,
                    // 0xfffffffb bit 2, 0xfffffff7 bit 3 and 0xffffffef bit 4.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val result = longAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("fixedNetworkBouquetTtlMs",
                                "fixedNetworkBouquetTtlMs", reader)
                    }
                    fixedNetworkBouquetTtlMsValue = result
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    val result = longAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("fixedNetworkTerritoryTtlMs",
                                "fixedNetworkTerritoryTtlMs", reader)
                    }
                    fixedNetworkTerritoryTtlMsValue = result
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    val result = longAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("mobileNetworkBouquetTtlMs",
                                "mobileNetworkBouquetTtlMs", reader)
                    }
                    mobileNetworkBouquetTtlMsValue = result
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    val result = longAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("mobileNetworkTerritoryTtlMs",
                                "mobileNetworkTerritoryTtlMs", reader)
                    }
                    mobileNetworkTerritoryTtlMsValue = result
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 are all cleared. For example, JSON without
        // "mobileNetworkBouquetTtlMs" keeps bit 3 set, so the mask is 0xffffffe8 and the
        // reflective branch runs.
        return if (mask == 0xffffffe0.toInt()) {
            Configurations.LocalisationServiceFeatures.Cache(
                fallbackTtlMs = fallbackTtlMsValue,
                fixedNetworkBouquetTtlMs = fixedNetworkBouquetTtlMsValue,
                fixedNetworkTerritoryTtlMs = fixedNetworkTerritoryTtlMsValue,
                mobileNetworkBouquetTtlMs = mobileNetworkBouquetTtlMsValue,
                mobileNetworkTerritoryTtlMs = mobileNetworkTerritoryTtlMsValue
            )
        } else {
            // The parameter list must match the default-argument constructor exactly: five
            // primitive longs, the int mask, then the marker type. A change to Cache's properties
            // needs the same change here and in newInstance.
            val localConstructor = constructorCache
                    ?: Configurations.LocalisationServiceFeatures.Cache::class.java.getDeclaredConstructor(
                        Long::class.java,
                        Long::class.java,
                        Long::class.java,
                        Long::class.java,
                        Long::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtilExt.defaultConstructorMarker
                    ).also { constructorCache = it }
            // The trailing null fills the marker parameter, and the mask's set bits pick which
            // arguments give way to defaults.
            localConstructor.newInstance(
                fallbackTtlMsValue,
                fixedNetworkBouquetTtlMsValue,
                fixedNetworkTerritoryTtlMsValue,
                mobileNetworkBouquetTtlMsValue,
                mobileNetworkTerritoryTtlMsValue,
                mask,
                null
            )!!
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.LocalisationServiceFeatures.Cache?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fallbackTtlMs")
        longAdapter.toJson(writer, value.fallbackTtlMs)
        writer.name("fixedNetworkBouquetTtlMs")
        longAdapter.toJson(writer, value.fixedNetworkBouquetTtlMs)
        writer.name("fixedNetworkTerritoryTtlMs")
        longAdapter.toJson(writer, value.fixedNetworkTerritoryTtlMs)
        writer.name("mobileNetworkBouquetTtlMs")
        longAdapter.toJson(writer, value.mobileNetworkBouquetTtlMs)
        writer.name("mobileNetworkTerritoryTtlMs")
        longAdapter.toJson(writer, value.mobileNetworkTerritoryTtlMs)
        writer.endObject()
    }

    override fun toString(): String {
        // 70 is the exact length of the result: 21 for the prefix, 48 for the type name and 1 for
        // the closing parenthesis.
        return StringBuilder(70)
            .append("GeneratedJsonAdapter(").append("Configurations.LocalisationServiceFeatures.Cache")
            .append(')')
            .toString()
    }
}
