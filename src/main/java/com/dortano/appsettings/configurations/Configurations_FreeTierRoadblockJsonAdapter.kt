/*
 * Converts Configurations.FreeTierRoadblock to and from JSON with two integer fields, either of
 * which may be omitted. fromJson tracks which keys it read in mask0. When both are present it
 * calls the constructor directly. Otherwise it reflectively invokes the defaults constructor so
 * that missing fields take their declared defaults. One int adapter serves both keys, and the
 * reflective constructor is cached in constructorRef.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class Configurations_FreeTierRoadblockJsonAdapter(moshi: Moshi) :
        JsonAdapter<Configurations.FreeTierRoadblock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("frequencyIntervalInAppStarts",
            "frequencyIntervalInDays")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "frequencyIntervalInAppStarts")

    @Volatile
    private var constructorRef: Constructor<Configurations.FreeTierRoadblock>? = null

    override public fun fromJson(reader: JsonReader): Configurations.FreeTierRoadblock {
        // The 0 is only a placeholder. The defaults constructor takes primitive ints, so a
        // non-null value must be passed even for a field whose default will replace it.
        var frequencyIntervalInAppStarts: Int? = 0
        var frequencyIntervalInDays: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this int fails immediately. A real value clears bit 0 to
                    // mark the key as supplied.
                    frequencyIntervalInAppStarts = intAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("frequencyIntervalInAppStarts",
                        "frequencyIntervalInAppStarts", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    frequencyIntervalInDays = intAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("frequencyIntervalInDays", "frequencyIntervalInDays",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. Example: if only frequencyIntervalInDays is
        // present, only bit 1 is cleared, giving 0xfffffffd. The reflective path then runs, and
        // frequencyIntervalInAppStarts uses its default instead of the placeholder 0.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Configurations.FreeTierRoadblock(
                    frequencyIntervalInAppStarts = frequencyIntervalInAppStarts!!,
                    frequencyIntervalInDays = frequencyIntervalInDays!!
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Configurations.FreeTierRoadblock> =
                    this.constructorRef ?:
                    Configurations.FreeTierRoadblock::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the declared parameter order, then the mask, then null for the
            // marker.
            return localConstructor.newInstance(
                    frequencyIntervalInAppStarts,
                    frequencyIntervalInDays,
                    mask0,
                    null)
        }
    }

    /**
     * Both fields are always written because the int properties always hold a value.
     */
    override public fun toJson(writer: JsonWriter, value_: Configurations.FreeTierRoadblock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frequencyIntervalInAppStarts")
        intAdapter.toJson(writer, value_.frequencyIntervalInAppStarts)
        writer.name("frequencyIntervalInDays")
        intAdapter.toJson(writer, value_.frequencyIntervalInDays)
        writer.endObject()
    }

    /**
     * 54 = 21 + 32 + 1.
     */
    override public fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("Configurations.FreeTierRoadblock").append(')') 
    }
}
