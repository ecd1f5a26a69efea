/*
 * Converts PlayerStateData.Binge to and from JSON. The two timestamps are required non-null longs,
 * metadata and duration accept null or absence, and show is the only value tracked by the default
 * mask. fromJson reads the keys into locals, then calls the constructor directly when show was
 * present, or the cached defaults constructor when it was not. toJson writes all five keys in the
 * same order as options.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class PlayerStateData_BingeJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerStateData.Binge>() {
    /**
     * The cached defaults constructor, needed only for JSON that lacks the show key.
     */
    @Volatile
    private var constructorRef: Constructor<PlayerStateData.Binge>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "show",
        "metadata",
        "startedAtMsUtc",
        "endsAtMsUtc",
        "duration"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "show")

    private val nullableUpNextMetadataAdapter: JsonAdapter<UpNextMetadata?> =
        moshi.adapter(UpNextMetadata::class.java, emptySet(), "metadata")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startedAtMsUtc")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "duration")

    override fun fromJson(reader: JsonReader): PlayerStateData.Binge {
        // Starts as false rather than null so the reflective call can unbox it into the primitive
        // boolean parameter. When show is absent, bit 0x01 stays set and the constructor replaces
        // this false with its declared default.
        var show: Boolean? = false
        var metadata: UpNextMetadata? = null
        var startedAtMsUtc: Long? = null
        var endsAtMsUtc: Long? = null
        var duration: Float? = null
        // A bit still set in mask0 marks a parameter that keeps its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for show is rejected instead of falling back to the default;
                    // only a real boolean clears bit 0x01.
                    show = booleanAdapter.fromJson(reader)
                    if (show == null) {
                        throw MoshiUtil.unexpectedNull("show", "show", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // metadata and duration clear no mask bit, so an absent key and a JSON null
                    // both reach the direct call as null.
                    metadata = nullableUpNextMetadataAdapter.fromJson(reader)
                }

                2 -> {
                    // A null timestamp throws unexpectedNull here. A missing one is detected only
                    // after the loop, with missingProperty.
                    startedAtMsUtc = longAdapter.fromJson(reader)
                    if (startedAtMsUtc == null) {
                        throw MoshiUtil.unexpectedNull("startedAtMsUtc", "startedAtMsUtc", reader)
                    }
                }

                3 -> {
                    endsAtMsUtc = longAdapter.fromJson(reader)
                    if (endsAtMsUtc == null) {
                        throw MoshiUtil.unexpectedNull("endsAtMsUtc", "endsAtMsUtc", reader)
                    }
                }

                4 -> {
                    duration = nullableFloatAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means show was read, so show!! cannot fail and the parsed value is used. The
        // only other possible mask is -1, meaning show was absent.
        return if (mask0 == 0xfffffffe.toInt()) {
            PlayerStateData.Binge(
                show = show!!,
                metadata = metadata,
                startedAtMsUtc = startedAtMsUtc ?: throw MoshiUtil.missingProperty(
                    "startedAtMsUtc",
                    "startedAtMsUtc",
                    reader
                ),
                endsAtMsUtc = endsAtMsUtc ?: throw MoshiUtil.missingProperty(
                    "endsAtMsUtc",
                    "endsAtMsUtc",
                    reader
                ),
                duration = duration,
            )
        } else {
            // The parameter types must match the declaration: primitive boolean and longs, a boxed
            // Float for the nullable duration, then the Int mask and the marker.
            val localConstructor: Constructor<PlayerStateData.Binge> =
                this.constructorRef ?: PlayerStateData.Binge::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    UpNextMetadata::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Float::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: {"startedAtMsUtc":1000,"endsAtMsUtc":5000} leaves mask0 at -1. The call
            // passes show=false, null metadata and duration, 1000, 5000 and -1, and the set bit
            // 0x01 makes the constructor use show's default.
            localConstructor.newInstance(
                show,
                metadata,
                startedAtMsUtc ?: throw MoshiUtil.missingProperty(
                    "startedAtMsUtc",
                    "startedAtMsUtc",
                    reader
                ),
                endsAtMsUtc ?: throw MoshiUtil.missingProperty(
                    "endsAtMsUtc",
                    "endsAtMsUtc",
                    reader
                ),
                duration,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes show as a boolean, so JSON produced here and read back by fromJson clears bit
     * 0x01 and takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: PlayerStateData.Binge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.name("metadata")
        nullableUpNextMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("startedAtMsUtc")
        longAdapter.toJson(writer, value_.startedAtMsUtc)
        writer.name("endsAtMsUtc")
        longAdapter.toJson(writer, value_.endsAtMsUtc)
        writer.name("duration")
        nullableFloatAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 = 21 prefix characters + 21 for PlayerStateData.Binge + 1 closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("PlayerStateData.Binge").append(')')
        }
    }
}
