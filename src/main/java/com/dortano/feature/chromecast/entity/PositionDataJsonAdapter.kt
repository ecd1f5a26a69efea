/*
 * Converts a four-key JSON object to and from PositionData. fromJson reads the keys inside
 * reader.run, so plain calls go to the reader and the adapter's own state needs
 * this@PositionDataJsonAdapter. Only isSlate has a default, so only its bit is tracked in the
 * mask, and that mask decides between the primary constructor and a cached reflective
 * default-arguments constructor. position must be present and non-null on either path.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PositionDataJsonAdapter(moshi: Moshi) : JsonAdapter<PositionData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "position",
        "seekableRange",
        "isAtLiveEdge",
        "isSlate",
    )
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "position")
    private val nullableBufferWindowDataAdapter: JsonAdapter<BufferWindowData?> =
        moshi.adapter(BufferWindowData::class.java, emptySet(), "seekableRange")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAtLiveEdge")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSlate")

    @Volatile
    private var constructorRef: Constructor<PositionData>? = null

    override fun fromJson(reader: JsonReader): PositionData {
        // Declared before run and set to false so it can be passed to either constructor when the
        // key is absent; on the reflective path the declared default replaces it.
        var isSlate: Boolean = false

        return reader.run {
            var position: Float? = null
            var seekableRange: BufferWindowData? = null
            var isAtLiveEdge: Boolean? = null
            // Starts as -1; only case 3 changes it, clearing bit 0x08, which belongs to isSlate at
            // parameter index 3.
            var mask = -1
            beginObject()
            while (hasNext()) {
                when (reader.selectName(options)) {
                    // Unknown name, skip it.
                    -1 -> {
                        skipName()
                        skipValue()
                    }

                    0 -> position =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "position",
                            "position",
                            reader,
                        )

                    // Whether the keys are absent or null, seekableRange and isAtLiveEdge stay
                    // null, and neither of them touches the mask.
                    1 -> seekableRange = nullableBufferWindowDataAdapter.fromJson(reader)
                    2 -> isAtLiveEdge = nullableBooleanAdapter.fromJson(reader)
                    3 -> {
                        isSlate =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "isSlate",
                                "isSlate",
                                reader,
                            )
                        mask = mask and 0xfffffff7.toInt()
                    }
                }
            }
            endObject()
            // The mask equals 0xfffffff7 only when isSlate was read. For
            // {"position":3.5,"isSlate":true} this branch builds the object directly, and because
            // run is inline, the return leaves fromJson itself.
            if (mask == 0xfffffff7.toInt()) {
                // Throws when position was absent, and smart-casts position to non-null for the
                // constructor call below.
                position ?: throw Util.missingProperty("position", "position", reader)
                return PositionData(
                    position = position,
                    seekableRange = seekableRange,
                    isAtLiveEdge = isAtLiveEdge,
                    isSlate = isSlate,
                )
            }
            // Reached when isSlate was absent, so the mask is still -1. For {"position":3.5} bit
            // 0x08 stays set, so the constructor gives isSlate its declared default, false. The
            // constructor lookup is cached in the volatile constructorRef.
            val localConstructor: Constructor<PositionData> =
                this@PositionDataJsonAdapter.constructorRef
                    ?: PositionData::class.java.getDeclaredConstructor(
                        Float::class.javaPrimitiveType,
                        BufferWindowData::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this@PositionDataJsonAdapter.constructorRef = it }
            // This is the last expression of run, so it becomes the result of fromJson; position
            // is checked again here because this path skips the earlier check.
            localConstructor.newInstance(
                position ?: throw Util.missingProperty("position", "position", this),
                seekableRange,
                isAtLiveEdge,
                isSlate,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PositionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position")
        floatAdapter.toJson(writer, value_.position)
        writer.name("seekableRange")
        nullableBufferWindowDataAdapter.toJson(writer, value_.seekableRange)
        writer.name("isAtLiveEdge")
        nullableBooleanAdapter.toJson(writer, value_.isAtLiveEdge)
        writer.name("isSlate")
        booleanAdapter.toJson(writer, value_.isSlate)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("PositionData").append(')')
        }
}
