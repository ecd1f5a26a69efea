/*
 * Converts Configurations.Channel to and from a JSON object with six keys. errorBackground is
 * delegated to the adapter that moshi supplies for Configurations.Channel.ErrorBackground, and the
 * five int keys share one int adapter. fromJson rejects a null for any key that is present and
 * tracks the keys it saw in a six-bit mask. It then picks either the primary constructor or the
 * reflected default-argument constructor cached in constructorRef. toJson writes all six keys in
 * declaration order and hands errorBackground to the nested adapter.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_ChannelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.Channel>() {
    /**
     * Positions 0 to 5 here are the branch numbers in fromJson, and the same position decides
     * which mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorBackground",
        "maxNumberRecentChannels", "minWatchTimeRecentChannels", "timeToLiveRecentChannels",
        "hideCurrentProgrammeChannels", "assetsPerChannelCapLimit")

    /**
     * Obtained from moshi once, at construction, so whatever adapter moshi resolves for
     * ErrorBackground handles the nested object in both directions.
     */
    private val errorBackgroundAdapter: JsonAdapter<Configurations.Channel.ErrorBackground> =
        moshi.adapter(Configurations.Channel.ErrorBackground::class.java, emptySet(),
            "errorBackground")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "maxNumberRecentChannels")

    @Volatile
    private var constructorRef: Constructor<Configurations.Channel>? = null

    public override fun fromJson(reader: JsonReader): Configurations.Channel {
        var result0: Configurations.Channel.ErrorBackground? = null
        var result1: Int? = 0
        var result2: Int? = 0
        var result3: Int? = 0
        var result4: Int? = 0
        var result5: Int? = 0
        // Example: an input holding only errorBackground and assetsPerChannelCapLimit clears bits
        // 0 and 5, leaving 0xffffffde, so the other four fields take their declared defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = errorBackgroundAdapter.fromJson(reader)
                    if (result0 == null) {
                        // The property's bit is cleared only after this check passes, so a JSON
                        // null never counts as a key that was read.
                        throw MoshiUtil.unexpectedNull("errorBackground", "errorBackground", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = intAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw MoshiUtil.unexpectedNull("maxNumberRecentChannels", "maxNumberRecentChannels",
                            reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = intAdapter.fromJson(reader)
                    if (result2 == null) {
                        throw MoshiUtil.unexpectedNull("minWatchTimeRecentChannels",
                            "minWatchTimeRecentChannels", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    result3 = intAdapter.fromJson(reader)
                    if (result3 == null) {
                        throw MoshiUtil.unexpectedNull("timeToLiveRecentChannels",
                            "timeToLiveRecentChannels", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    result4 = intAdapter.fromJson(reader)
                    if (result4 == null) {
                        throw MoshiUtil.unexpectedNull("hideCurrentProgrammeChannels",
                            "hideCurrentProgrammeChannels", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    result5 = intAdapter.fromJson(reader)
                    if (result5 == null) {
                        throw MoshiUtil.unexpectedNull("assetsPerChannelCapLimit",
                            "assetsPerChannelCapLimit", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with bits 0 to 5 cleared. It is reached only when each of the six keys
        // appeared with a non-null value, so the !! operators below cannot fail.
        return if (mask0 == 0xffffffc0.toInt()) {
            // Every field was read, so the primary constructor can be used.
            Configurations.Channel(result0!!, result1!!, result2!!, result3!!, result4!!, result5!!)
        } else {
            // The parameter list is ErrorBackground, five ints for the fields, a sixth int for the
            // mask, and the marker type. It must mirror the Kotlin constructor, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = this.constructorRef ?: Configurations.Channel::class.java.getDeclaredConstructor(
                Configurations.Channel.ErrorBackground::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the order of the lookup above: the six field values, then
            // mask0, then null for the marker.
            localConstructor.newInstance(
                result0,
                result1,
                result2,
                result3,
                result4,
                result5,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value`: Configurations.Channel?): Unit {
        // Null is rejected before beginObject, so nothing is written to the writer in that case.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorBackground")
        errorBackgroundAdapter.toJson(writer, `value`.errorBackground)
        writer.name("maxNumberRecentChannels")
        intAdapter.toJson(writer, `value`.maxNumberRecentChannels)
        writer.name("minWatchTimeRecentChannels")
        intAdapter.toJson(writer, `value`.minWatchTimeRecentChannels)
        writer.name("timeToLiveRecentChannels")
        intAdapter.toJson(writer, `value`.timeToLiveRecentChannels)
        writer.name("hideCurrentProgrammeChannels")
        intAdapter.toJson(writer, `value`.hideCurrentProgrammeChannels)
        writer.name("assetsPerChannelCapLimit")
        intAdapter.toJson(writer, `value`.assetsPerChannelCapLimit)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length of "GeneratedJsonAdapter(Configurations.Channel)".
     */
    public override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("Configurations.Channel").append(')')
        }
}
