/*
 * Converts Configurations.FreeTierRoadblockV2 to and from JSON. The object has two integer reset
 * fields and a list of TierLevel objects, and each may be omitted in the input. fromJson clears
 * one bit of mask0 for each key it reads. Afterwards it calls the plain constructor if all three
 * keys appeared. Otherwise it makes a cached reflective call to the defaults constructor, which
 * fills the missing fields from their declared defaults. TierLevel elements go through whatever
 * adapter Moshi supplies for that type.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class Configurations_FreeTierRoadblockV2JsonAdapter(moshi: Moshi) :
        JsonAdapter<Configurations.FreeTierRoadblockV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("resetAppStarts",
            "resetLastViewAge", "tierLevels")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "resetAppStarts")

    /**
     * The list type is non-null, so fromJson rejects a JSON null for tierLevels.
     */
    private val tierLevelsAdapter: JsonAdapter<List<Configurations.FreeTierRoadblockV2.TierLevel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Configurations.FreeTierRoadblockV2.TierLevel::class.java), emptySet(), "tierLevels")

    @Volatile
    private var constructorRef: Constructor<Configurations.FreeTierRoadblockV2>? = null

    override public fun fromJson(reader: JsonReader): Configurations.FreeTierRoadblockV2 {
        // The placeholder zeros let these fields be passed to the primitive int parameters of the
        // defaults constructor when their keys are missing. tierLevels needs no placeholder
        // because its parameter is a List.
        var resetAppStarts: Int? = 0
        var resetLastViewAge: Int? = 0
        var tierLevels: List<Configurations.FreeTierRoadblockV2.TierLevel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resetAppStarts = intAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("resetAppStarts", "resetAppStarts", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    resetLastViewAge = intAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("resetLastViewAge", "resetLastViewAge", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tierLevels = tierLevelsAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("tierLevels", "tierLevels", reader)
                    // Clearing bit 2 (mask 0xfffffffb) marks tierLevels as read.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared. Example: if resetAppStarts and tierLevels are
        // present, bits 0 and 2 are cleared, leaving 0xfffffffa. Bit 1 stays set, so
        // resetLastViewAge comes from its default.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Configurations.FreeTierRoadblockV2(
                    resetAppStarts = resetAppStarts!!,
                    resetLastViewAge = resetLastViewAge!!,
                    tierLevels = tierLevels as List<Configurations.FreeTierRoadblockV2.TierLevel>
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Configurations.FreeTierRoadblockV2> =
                    this.constructorRef ?:
                    Configurations.FreeTierRoadblockV2::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The parameter types given to getDeclaredConstructor must match this argument order:
            // two ints, the list, the mask, then the marker.
            return localConstructor.newInstance(
                    resetAppStarts,
                    resetLastViewAge,
                    tierLevels,
                    mask0,
                    null)
        }
    }

    override public fun toJson(writer: JsonWriter, value_: Configurations.FreeTierRoadblockV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resetAppStarts")
        intAdapter.toJson(writer, value_.resetAppStarts)
        writer.name("resetLastViewAge")
        intAdapter.toJson(writer, value_.resetLastViewAge)
        writer.name("tierLevels")
        // The list adapter writes a JSON array, passing each element to the TierLevel adapter.
        tierLevelsAdapter.toJson(writer, value_.tierLevels)
        writer.endObject()
    }

    /**
     * 56 = 21 + 34 + 1.
     */
    override public fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("Configurations.FreeTierRoadblockV2").append(')') 
    }
}
