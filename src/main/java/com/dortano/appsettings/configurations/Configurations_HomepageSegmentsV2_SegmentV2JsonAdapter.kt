/*
 * Converts between a JSON object and `SegmentV2`, using the keys "atomContentSegment", "start" and
 * "end". "atomContentSegment" and "start" must not be null. "end" may be null, and an explicit
 * null counts as present. `mask0` records which keys were seen and selects either the direct
 * constructor or a cached reflective one that applies class defaults. `toJson` writes all three
 * keys, including "end" when it is null.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_HomepageSegmentsV2_SegmentV2JsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.HomepageSegmentsV2.SegmentV2>() {
    /**
     * List order gives atomContentSegment index 0, start 1 and end 2, which are also the mask bits
     * each one clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("atomContentSegment", "start",
            "end")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "atomContentSegment")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "start")

    /**
     * Uses the boxed `Int` type so that a JSON null can be read and written for "end".
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "end")

    @Volatile
    private var constructorCache: Constructor<Configurations.HomepageSegmentsV2.SegmentV2>? = null

    override fun fromJson(reader: JsonReader): Configurations.HomepageSegmentsV2.SegmentV2 {
        // Zero only fills the primitive `start` slot. When "start" is missing, bit 1 stays set and
        // the class default replaces it.
        var start: Int? = 0
        reader.beginObject()
        var atomContentSegment: String? = null
        var end: Int? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val atomContentSegment0 = stringAdapter.fromJson(reader)
                    if (atomContentSegment0 == null) {
                        throw MoshiUtil.unexpectedNull("atomContentSegment", "atomContentSegment",
                                reader)
                    }
                    atomContentSegment = atomContentSegment0
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    val start0 = intAdapter.fromJson(reader)
                    if (start0 == null) {
                        throw MoshiUtil.unexpectedNull("start", "start", reader)
                    }
                    start = start0
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    // No null check: a JSON null for "end" is kept, and the bit is still cleared.
                    // An explicit null therefore overrides any class default, while an absent key
                    // does not.
                    end = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, meaning all three keys appeared.
        if (mask0 == -8) {
            // All parameters present, invoke the constructor.
            return Configurations.HomepageSegmentsV2.SegmentV2(
                    atomContentSegment!!,
                    start!!,
                    end
            )
        } else {
            // Example: JSON {"atomContentSegment":"x","start":3} gives mask0 = -1 & ~1 & ~2 = -4.
            // Bit 2 stays set, so the masked constructor uses the default for `end` and keeps "x"
            // and 3.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache ?:
                Configurations.HomepageSegmentsV2.SegmentV2::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }

            // Call the constructor using a mask and varargs.
            val instance = localConstructor.newInstance(
                    atomContentSegment,
                    start,
                    end,
                    mask0,
                    null
                    )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.HomepageSegmentsV2.SegmentV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("atomContentSegment")
        stringAdapter.toJson(writer, value_.atomContentSegment)
        writer.name("start")
        intAdapter.toJson(writer, value_.start)
        writer.name("end")
        // Writes "end" even when it is null, through the nullable adapter. The key is never left
        // out of the output.
        nullableIntAdapter.toJson(writer, value_.end)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("Configurations.HomepageSegmentsV2.SegmentV2")
                .append(')')
    }
}
