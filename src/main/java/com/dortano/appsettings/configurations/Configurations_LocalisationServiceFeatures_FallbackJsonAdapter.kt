/*
 * Reads and writes the Fallback object, which has six String fields, as JSON. Five of the fields
 * are required non-null strings read through stringAdapter. broadcastRegions uses its own adapter
 * and accepts JSON null. fromJson records seen keys in a mask, then picks either the direct
 * constructor or a cached reflective default-argument constructor. toJson writes all six keys in
 * options order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_LocalisationServiceFeatures_FallbackJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.LocalisationServiceFeatures.Fallback>() {
    /**
     * Indexes 0 to 5 returned by selectName map to bits 0 to 5 of the mask, in this same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("territory", "activeTerritory", "language",
                "bouquetId", "subBouquetId", "broadcastRegions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "territory")

    /**
     * This adapter is kept separate because broadcastRegions is the one nullable property; its
     * result is stored without a null check.
     */
    private val broadcastRegionsAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "broadcastRegions")

    @Volatile
    private var constructorCache: Constructor<Configurations.LocalisationServiceFeatures.Fallback>? = null

    override fun fromJson(reader: JsonReader): Configurations.LocalisationServiceFeatures.Fallback {
        reader.beginObject()
        var mask = -1
        // These nulls stand for "not seen yet", but it is the mask, not the nulls, that decides
        // which path builds the object.
        var territoryValue: String? = null
        var activeTerritoryValue: String? = null
        var languageValue: String? = null
        var bouquetIdValue: String? = null
        var subBouquetIdValue: String? = null
        var broadcastRegionsValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        // A required key that is present but null fails at once rather than
                        // falling back to a default.
                        throw MoshiUtil.unexpectedNull("territory", "territory", reader)
                    }
                    territoryValue = result
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("activeTerritory", "activeTerritory", reader)
                    }
                    activeTerritoryValue = result
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("language", "language", reader)
                    }
                    languageValue = result
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("bouquetId", "bouquetId", reader)
                    }
                    bouquetIdValue = result
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("subBouquetId", "subBouquetId", reader)
                    }
                    subBouquetIdValue = result
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    // JSON null is accepted here and still clears bit 5 (0xffffffdf), so an
                    // explicit null reaches the constructor as null rather than being replaced by
                    // a default.
                    broadcastRegionsValue = broadcastRegionsAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means bits 0 to 5 are cleared. For example, a missing "language" key keeps
        // bit 2 set, giving 0xffffffc4 and the reflective branch. A missing "broadcastRegions" key
        // gives 0xffffffe0, so its default is used instead of null.
        return if (mask == 0xffffffc0.toInt()) {
            // These five assertions hold because each of their bits was cleared only after a
            // non-null check.
            Configurations.LocalisationServiceFeatures.Fallback(
                territory = territoryValue!!,
                activeTerritory = activeTerritoryValue!!,
                language = languageValue!!,
                bouquetId = bouquetIdValue!!,
                subBouquetId = subBouquetIdValue!!,
                broadcastRegions = broadcastRegionsValue
            )
        } else {
            // Six String parameter types, then int and the marker type, must mirror Fallback's
            // properties one to one.
            val localConstructor = constructorCache
                    ?: Configurations.LocalisationServiceFeatures.Fallback::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtilExt.defaultConstructorMarker
                    ).also { constructorCache = it }
            // Arguments follow the same order. A parameter whose bit is still set takes its
            // declared default wherever Fallback declares one.
            localConstructor.newInstance(
                territoryValue,
                activeTerritoryValue,
                languageValue,
                bouquetIdValue,
                subBouquetIdValue,
                broadcastRegionsValue,
                mask,
                null
            )!!
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.LocalisationServiceFeatures.Fallback?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("territory")
        stringAdapter.toJson(writer, value.territory)
        writer.name("activeTerritory")
        stringAdapter.toJson(writer, value.activeTerritory)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("bouquetId")
        stringAdapter.toJson(writer, value.bouquetId)
        writer.name("subBouquetId")
        stringAdapter.toJson(writer, value.subBouquetId)
        writer.name("broadcastRegions")
        // broadcastRegions goes through its own adapter and may be null here.
        broadcastRegionsAdapter.toJson(writer, value.broadcastRegions)
        writer.endObject()
    }

    override fun toString(): String {
        // 73 = 21 + 51 + 1, the exact length of the result.
        return StringBuilder(73)
            .append("GeneratedJsonAdapter(").append("Configurations.LocalisationServiceFeatures.Fallback")
            .append(')')
            .toString()
    }
}
