/*
 * Reads and writes FreeTierConfig as a JSON object with Moshi, letting the two reset fields fall
 * back to their Kotlin defaults when absent. fromJson records which optional keys were read by
 * clearing bits in mask. When both keys appear, it calls the primary constructor; otherwise it
 * uses reflection to call the constructor that takes the mask and a DefaultConstructorMarker, so
 * unset fields get their defaults. That constructor is cached in constructorRef after the first
 * lookup, and toJson always writes all three keys.
 */
package com.dortano.client.feature.upsell.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("unused")
public class ShouldDisplayRoadblockTask_Input_FreeTierConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<ShouldDisplayRoadblockTask.Input.FreeTierConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tierLevels", "resetAppStarts",
            "resetLastViewAge")

    private val tierLevelsAdapter:
            JsonAdapter<List<ShouldDisplayRoadblockTask.Input.FreeTierConfig.TierLevel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ShouldDisplayRoadblockTask.Input.FreeTierConfig.TierLevel::class.java),
            emptySet(), "tierLevels")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "resetAppStarts")

    @Volatile
    private var constructorRef:
            Constructor<ShouldDisplayRoadblockTask.Input.FreeTierConfig>? = null

    public override fun fromJson(reader: JsonReader): ShouldDisplayRoadblockTask.Input.FreeTierConfig {
        var tierLevels: List<ShouldDisplayRoadblockTask.Input.FreeTierConfig.TierLevel>? = null
        // These start at 0 but are used as-is only when their key was read; otherwise the mask
        // makes the constructor substitute the declared default.
        var resetAppStarts: Int? = 0
        var resetLastViewAge: Int? = 0
        // -1 has every bit set; bit 0x2 stands for resetAppStarts and bit 0x4 for
        // resetLastViewAge, and each bit is cleared once its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tierLevels =
                            tierLevelsAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("tierLevels", "tierLevels", reader)
                }
                1 -> {
                    resetAppStarts =
                            intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("resetAppStarts", "resetAppStarts", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    resetLastViewAge =
                            intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("resetLastViewAge", "resetLastViewAge", reader)
                    mask = mask and 0x4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x6.inv() is -7, the mask with both optional bits cleared. For example, if only
        // resetAppStarts is present, the mask goes from -1 to 0x2.inv() = -3, which differs from
        // -7. The reflective path then runs with bit 0x4 still set, so resetLastViewAge takes its
        // default.
        return if (mask == 0x6.inv()) {
            ShouldDisplayRoadblockTask.Input.FreeTierConfig(
                    tierLevels = tierLevels ?: throw MoshiUtil.missingProperty("tierLevels", "tierLevels",
                            reader),
                    resetAppStarts = resetAppStarts!!,
                    resetLastViewAge = resetLastViewAge!!
            )
        } else {
            // The parameter types are the three fields, then an int for the mask, then the marker
            // type, matching the argument list passed to newInstance below.
            val localConstructor: Constructor<ShouldDisplayRoadblockTask.Input.FreeTierConfig> =
                    this.constructorRef ?:
                            ShouldDisplayRoadblockTask.Input.FreeTierConfig::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // tierLevels is still required on this path; the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                    tierLevels ?: throw MoshiUtil.missingProperty("tierLevels", "tierLevels", reader),
                    resetAppStarts,
                    resetLastViewAge,
                    mask,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter,
            value_: ShouldDisplayRoadblockTask.Input.FreeTierConfig?) {
        // Null values are refused; wrap the adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tierLevels")
        tierLevelsAdapter.toJson(writer, value_.tierLevels)
        writer.name("resetAppStarts")
        intAdapter.toJson(writer, value_.resetAppStarts)
        writer.name("resetLastViewAge")
        intAdapter.toJson(writer, value_.resetLastViewAge)
        writer.endObject()
    }

    public override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("ShouldDisplayRoadblockTask.Input.FreeTierConfig").append(')')
    }
}
