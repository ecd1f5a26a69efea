/*
 * Converts between a JSON object and Configurations.VerticalVideo with Moshi. It has one required
 * Int and two nullable Ints. fromJson tracks which of the three keys appeared in a bit mask. When
 * all three appeared it calls the primary constructor; otherwise it calls a cached
 * default-argument constructor that takes the mask. toJson always writes all three keys in the
 * same order.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.VerticalVideo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_VerticalVideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.VerticalVideo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("browsePlaybackTimeSeconds", "minimumBufferDurationToBeginPlaybackMs",
            "startingBitRateInBps")

    /**
     * The primitive-int adapter is for the non-null property, and the boxed nullable adapter below
     * serves the two properties that may hold null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "browsePlaybackTimeSeconds")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "minimumBufferDurationToBeginPlaybackMs")

    @Volatile
    private var constructorRef: Constructor<VerticalVideo>? = null

    override fun fromJson(reader: JsonReader): VerticalVideo {
        // This starts at 0 rather than null because the reflective constructor's first parameter
        // is a primitive int, and an absent value must still be passable; the mask bit makes the
        // constructor ignore it.
        var browsePlaybackTimeSeconds: Int? = 0
        reader.beginObject()
        var minimumBufferDurationToBeginPlaybackMs: Int? = null
        var startingBitRateInBps: Int? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    browsePlaybackTimeSeconds = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("browsePlaybackTimeSeconds", "browsePlaybackTimeSeconds", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // yields null while an absent key yields the class default.
                    minimumBufferDurationToBeginPlaybackMs = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    startingBitRateInBps = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffff8 means bits 0x1, 0x2 and 0x4 were all cleared, so every key
        // appeared.
        if (mask == 0xfffffff8.toInt()) {
            return VerticalVideo(
                browsePlaybackTimeSeconds = browsePlaybackTimeSeconds!!,
                minimumBufferDurationToBeginPlaybackMs = minimumBufferDurationToBeginPlaybackMs,
                startingBitRateInBps = startingBitRateInBps
            )
        } else {
            // Some properties were absent: use the synthetic constructor that fills in defaults.
            val constructorRef = constructorRef ?: VerticalVideo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, MoshiUtilExt.defaultConstructorMarker).also { this.constructorRef = it }
            // Argument order matches the lookup: primitive int, two boxed Ints, the int mask, then
            // null for the marker. For example, if only browsePlaybackTimeSeconds is present, the
            // mask is 0xfffffffe and defaults fill the other two.
            return constructorRef.newInstance(
                browsePlaybackTimeSeconds,
                minimumBufferDurationToBeginPlaybackMs,
                startingBitRateInBps,
                mask,
                null,
            )
        }
    }

    /**
     * A null value throws rather than being written; the nullable fields are passed to the
     * nullable adapter as they are.
     */
    override fun toJson(writer: JsonWriter, value_: VerticalVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("browsePlaybackTimeSeconds")
        intAdapter.toJson(writer, value_.browsePlaybackTimeSeconds)
        writer.name("minimumBufferDurationToBeginPlaybackMs")
        nullableIntAdapter.toJson(writer, value_.minimumBufferDurationToBeginPlaybackMs)
        writer.name("startingBitRateInBps")
        nullableIntAdapter.toJson(writer, value_.startingBitRateInBps)
        writer.endObject()

    }

    /**
     * The capacity of 50 is 21 for the prefix, 28 for the type name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(capacity = 50) {
        append("GeneratedJsonAdapter(").append("Configurations.VerticalVideo").append(')')
    }
}
