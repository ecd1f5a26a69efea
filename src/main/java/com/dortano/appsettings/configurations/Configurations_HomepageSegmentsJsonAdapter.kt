/*
 * Converts between a JSON object and `HomepageSegments`, reading the keys "D2C" and "FREE" into
 * `d2cSegments` and `freeSegments`. Both keys are lists of `Segment` and are read through one
 * shared list adapter. Each key found clears its bit in `mask0`, and an explicit null for either
 * key throws. With both keys present the constructor is called directly; with either missing, a
 * cached reflective constructor lets the class fill in its default.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_HomepageSegmentsJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.HomepageSegments>() {
    /**
     * The JSON names differ from the property names. Index 0 ("D2C") feeds `d2cSegments` and index
     * 1 ("FREE") feeds `freeSegments`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("D2C", "FREE")

    /**
     * The same adapter reads and writes both lists, because they share the element type `Segment`.
     */
    private val segmentListAdapter: JsonAdapter<List<Configurations.HomepageSegments.Segment>> =
            moshi.adapter<List<Configurations.HomepageSegments.Segment>>(Types.newParameterizedType(List::class.java,
            Configurations.HomepageSegments.Segment::class.java), emptySet(), "D2C")

    @Volatile
    private var constructorCache: Constructor<Configurations.HomepageSegments>? = null

    override fun fromJson(reader: JsonReader): Configurations.HomepageSegments {
        reader.beginObject()
        var d2cSegments: List<Configurations.HomepageSegments.Segment>? = null
        var freeSegments: List<Configurations.HomepageSegments.Segment>? = null
        // Bit 0 is cleared when "D2C" is read and bit 1 when "FREE" is read; a set bit marks a
        // missing key.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val d2cSegments0 = segmentListAdapter.fromJson(reader)
                    if (d2cSegments0 == null) {
                        throw MoshiUtil.unexpectedNull("D2C", "D2C", reader)
                    }
                    d2cSegments = d2cSegments0
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    val freeSegments0 = segmentListAdapter.fromJson(reader)
                    if (freeSegments0 == null) {
                        throw MoshiUtil.unexpectedNull("FREE", "FREE", reader)
                    }
                    freeSegments = freeSegments0
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read. Example: with only "FREE"
        // present, mask0 = -1 & ~2 = -3, and the else branch runs.
        if (mask0 == -4) {
            // All parameters present, invoke the constructor.
            return Configurations.HomepageSegments(
                    d2cSegments!!,
                    freeSegments!!
            )
        } else {
            // Continuing the example, mask0 -3 keeps bit 0 set, so the masked constructor uses the
            // class default for `d2cSegments`. The already-read `freeSegments` is kept.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache ?:
                Configurations.HomepageSegments::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }

            // Call the constructor using a mask and varargs.
            val instance = localConstructor.newInstance(
                    d2cSegments,
                    freeSegments,
                    mask0,
                    null
                    )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.HomepageSegments?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("D2C")
        // Keys are written under the JSON names "D2C" and "FREE" rather than the property names,
        // matching what `fromJson` expects.
        segmentListAdapter.toJson(writer, value_.d2cSegments)
        writer.name("FREE")
        segmentListAdapter.toJson(writer, value_.freeSegments)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("Configurations.HomepageSegments").append(')')
    }
}
