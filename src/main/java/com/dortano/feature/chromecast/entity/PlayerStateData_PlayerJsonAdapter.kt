/*
 * Converts a six-key JSON object to and from PlayerStateData.Player, where every property is
 * nullable and is read through one of three shared Moshi adapters. fromJson records which keys
 * appeared in an int bit mask and picks a constructor from it. When all six keys appeared it uses
 * the primary constructor; otherwise it uses Kotlin's default-arguments constructor, found by
 * reflection and cached in constructorRef. toJson writes all six names in a fixed order and
 * rejects a null Player.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlayerStateData_PlayerJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlayerStateData.Player>() {
    /**
     * The order of these names fixes the indices 0 to 5 that selectName returns, and it matches
     * the constructor parameter order that the mask bits refer to.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "progress",
        "duration",
        "seekableRange",
        "isSlate",
        "isAtLiveEdge",
        "isDvrWindowSupported",
    )

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "progress")
    private val nullableSeekableRangeAdapter: JsonAdapter<PlayerStateData.Player.SeekableRange?> =
        moshi.adapter(PlayerStateData.Player.SeekableRange::class.java, emptySet(), "seekableRange")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSlate")

    /**
     * Volatile so that a constructor looked up on one thread is seen by other threads; two threads
     * racing may each look it up, and the later store replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<PlayerStateData.Player>? = null

    override fun fromJson(reader: JsonReader): PlayerStateData.Player {
        var progress: Float? = null
        var duration: Float? = null
        var seekableRange: PlayerStateData.Player.SeekableRange? = null
        var isSlate: Boolean? = null
        var isAtLiveEdge: Boolean? = null
        var isDvrWindowSupported: Boolean? = null
        // Starts with every bit set. Bit n is cleared when the key for constructor parameter n is
        // read, even if its value is JSON null, so an explicit null is kept rather than replaced
        // by a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    progress = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    duration = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    seekableRange = nullableSeekableRangeAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    isSlate = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    isAtLiveEdge = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    isDvrWindowSupported = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means the low six bits are all cleared, so every key was present. For
        // {"progress":1.0,"duration":2.0} the mask is 0xfffffffc, so the default-arguments path
        // runs instead.
        if (mask == 0xffffffc0.toInt()) {
            return PlayerStateData.Player(
                progress,
                duration,
                seekableRange,
                isSlate,
                isAtLiveEdge,
                isDvrWindowSupported,
            )
        }

        // The default-arguments constructor takes the six values, then the mask, then a marker
        // parameter that is passed as null; parameters whose bit is still set receive their
        // declared defaults.
        val localConstructor: Constructor<PlayerStateData.Player> =
            this.constructorRef
                ?: PlayerStateData.Player::class.java.getDeclaredConstructor(
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    PlayerStateData.Player.SeekableRange::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            progress,
            duration,
            seekableRange,
            isSlate,
            isAtLiveEdge,
            isDvrWindowSupported,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerStateData.Player?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null; whether those nulls appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("progress")
        nullableFloatAdapter.toJson(writer, value_.progress)
        writer.name("duration")
        nullableFloatAdapter.toJson(writer, value_.duration)
        writer.name("seekableRange")
        nullableSeekableRangeAdapter.toJson(writer, value_.seekableRange)
        writer.name("isSlate")
        nullableBooleanAdapter.toJson(writer, value_.isSlate)
        writer.name("isAtLiveEdge")
        nullableBooleanAdapter.toJson(writer, value_.isAtLiveEdge)
        writer.name("isDvrWindowSupported")
        nullableBooleanAdapter.toJson(writer, value_.isDvrWindowSupported)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("PlayerStateData.Player").append(')')
        }
}
