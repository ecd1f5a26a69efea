/*
 * Converts between a JSON object and `HomepageSegmentsV2`, using the keys "accountContentSegments"
 * (a list of strings) and "userTenure" (a list of `SegmentV2`). Each list has its own adapter. The
 * `SegmentV2` element adapter comes from the `Moshi` instance, so each element is parsed by
 * whatever adapter is registered for that type. A key that is read clears a bit in `mask0`, and a
 * null value for either key throws. Missing keys route construction through a cached reflective
 * constructor so that class defaults apply.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_HomepageSegmentsV2JsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.HomepageSegmentsV2>() {
    /**
     * Index 0 is "accountContentSegments" and index 1 is "userTenure", matching the `when`
     * branches and mask bits 0 and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountContentSegments",
            "userTenure")

    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "accountContentSegments")

    /**
     * A separate adapter is needed here because the element type differs from the string list
     * above.
     */
    private val segmentV2ListAdapter: JsonAdapter<List<Configurations.HomepageSegmentsV2.SegmentV2>>
            = moshi.adapter<List<Configurations.HomepageSegmentsV2.SegmentV2>>(
            Types.newParameterizedType(List::class.java,
            Configurations.HomepageSegmentsV2.SegmentV2::class.java), emptySet(), "userTenure")

    @Volatile
    private var constructorCache: Constructor<Configurations.HomepageSegmentsV2>? = null

    override fun fromJson(reader: JsonReader): Configurations.HomepageSegmentsV2 {
        reader.beginObject()
        var accountContentSegments: List<String>? = null
        var userTenure: List<Configurations.HomepageSegmentsV2.SegmentV2>? = null
        // Starts with all bits set; a bit still set after the loop marks a key that never
        // appeared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val accountContentSegments0 = stringListAdapter.fromJson(reader)
                    if (accountContentSegments0 == null) {
                        throw MoshiUtil.unexpectedNull("accountContentSegments",
                                "accountContentSegments", reader)
                    }
                    accountContentSegments = accountContentSegments0
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // The value is assigned before the null check. A JSON null therefore throws
                    // and never reaches construction.
                    userTenure = segmentV2ListAdapter.fromJson(reader)
                    if (userTenure == null) {
                        throw MoshiUtil.unexpectedNull("userTenure", "userTenure", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // -4 means both bits 0 and 1 were cleared, so both lists were read and the direct
        // constructor can be used.
        if (mask0 == -4) {
            // All parameters present, invoke the constructor.
            return Configurations.HomepageSegmentsV2(
                    accountContentSegments!!,
                    userTenure!!
            )
        } else {
            // Example: JSON with only "userTenure" leaves mask0 at -2. Bit 0 stays set, so the
            // masked constructor supplies the default for `accountContentSegments`, which is
            // passed as null here.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache ?:
                Configurations.HomepageSegmentsV2::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }

            // Call the constructor using a mask and varargs.
            val instance = localConstructor.newInstance(
                    accountContentSegments,
                    userTenure,
                    mask0,
                    null
                    )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.HomepageSegmentsV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, in the same order that `options` lists them.
        writer.beginObject()
        writer.name("accountContentSegments")
        stringListAdapter.toJson(writer, value_.accountContentSegments)
        writer.name("userTenure")
        segmentV2ListAdapter.toJson(writer, value_.userTenure)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("Configurations.HomepageSegmentsV2")
                .append(')')
    }
}
