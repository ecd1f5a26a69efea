/*
 * Reads and writes Configurations.CastSize as a JSON object with the int keys currentCastSize,
 * increasedCastSize and maxLines, using one int adapter for all three. fromJson records in a bit
 * mask which keys it saw. When all three appear, it calls the primary constructor. Otherwise it
 * calls Kotlin's default-argument constructor through reflection and caches that constructor in
 * constructorRef. toJson writes all three keys, always in the same fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_CastSizeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.CastSize>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * currentCastSize, 1 for increasedCastSize, 2 for maxLines and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentCastSize",
        "increasedCastSize", "maxLines")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "currentCastSize")

    @Volatile
    private var constructorRef: Constructor<Configurations.CastSize>? = null

    public override fun fromJson(reader: JsonReader): Configurations.CastSize {
        var result0: Int? = 0
        var result1: Int? = 0
        var result2: Int? = 0
        // Bit i set means field i has not been seen yet. Each branch clears its own bit, and a key
        // repeated in the input simply overwrites the earlier result.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = intAdapter.fromJson(reader)
                    if (result0 == null) {
                        throw MoshiUtil.unexpectedNull("currentCastSize", "currentCastSize", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = intAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw MoshiUtil.unexpectedNull("increasedCastSite", "increasedCastSize",
                            reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = intAdapter.fromJson(reader)
                    if (result2 == null) {
                        throw MoshiUtil.unexpectedNull("maxLines", "maxLines", reader)
                    }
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
        // 0xfffffff8 is -1 with bits 0 to 2 cleared. If only currentCastSize and maxLines arrive,
        // mask0 ends as 0xfffffffa, bit 1 stays set, and the else branch runs.
        return if (mask0 == 0xfffffff8.toInt()) {
            // Every field was read, so the primary constructor can be used.
            Configurations.CastSize(result0!!, result1!!, result2!!)
        } else {
            // Kotlin's default-argument constructor takes the three field ints, then the mask int,
            // then a marker passed as null. For every bit still set, it uses the declared default
            // of that parameter.
            val localConstructor = this.constructorRef ?: Configurations.CastSize::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                result0,
                result1,
                result2,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value`: Configurations.CastSize?): Unit {
        // A null can't be written here; the message points to nullSafe(), which wraps an adapter
        // so that it writes JSON null.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentCastSize")
        intAdapter.toJson(writer, `value`.currentCastSize)
        writer.name("increasedCastSize")
        intAdapter.toJson(writer, `value`.increasedCastSite)
        writer.name("maxLines")
        intAdapter.toJson(writer, `value`.maxLines)
        writer.endObject()
    }

    /**
     * The capacity of 45 is the exact length of "GeneratedJsonAdapter(Configurations.CastSize)".
     */
    public override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("Configurations.CastSize").append(')')
        }
}
