/*
 * Reads and writes ShouldDisplayRoadblockTask.Input as a JSON object with Moshi. fromJson matches
 * each key against options by index and hands the value to the int, long or FreeTierConfig adapter
 * obtained from the Moshi instance passed in. It builds Input only after the whole object is
 * consumed, so absent keys surface as errors at the end. toJson writes the same four keys in the
 * same order, delegating to those same adapters.
 */
package com.dortano.client.feature.upsell.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
public class ShouldDisplayRoadblockTask_InputJsonAdapter(moshi: Moshi) :
        JsonAdapter<ShouldDisplayRoadblockTask.Input>() {
    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * in fromJson: roadblockSkipCount is 0 and config is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roadblockSkipCount",
            "roadblockLastShown", "roadblockViewCount", "config")

    /**
     * This one adapter is shared by roadblockSkipCount and roadblockViewCount when both reading
     * and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "roadblockSkipCount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "roadblockLastShown")

    private val configAdapter:
            JsonAdapter<ShouldDisplayRoadblockTask.Input.FreeTierConfig> =
            moshi.adapter(ShouldDisplayRoadblockTask.Input.FreeTierConfig::class.java, emptySet(),
            "config")

    public override fun fromJson(reader: JsonReader): ShouldDisplayRoadblockTask.Input {
        // Every field starts as null to mark it unseen; Input has no default values, so all four
        // keys must appear in the object.
        var roadblockSkipCount: Int? = null
        var roadblockLastShown: Long? = null
        var roadblockViewCount: Int? = null
        var config: ShouldDisplayRoadblockTask.Input.FreeTierConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names outside options give -1; if a key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    roadblockSkipCount =
                            intAdapter.fromJson(reader) ?: throw
                            // A JSON null is rejected here rather than stored, since the field is
                            // a non-null Int.
                            MoshiUtil.unexpectedNull("roadblockSkipCount", "roadblockSkipCount", reader)
                }
                1 -> {
                    roadblockLastShown =
                            longAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("roadblockLastShown", "roadblockLastShown", reader)
                }
                2 -> {
                    roadblockViewCount =
                            intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("roadblockViewCount", "roadblockViewCount", reader)
                }
                3 -> {
                    config =
                            configAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("config",
                            "config", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects included, leaving the
                    // reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null means its key never appeared; for example, an object without config
        // throws from missingProperty instead of returning.
        return ShouldDisplayRoadblockTask.Input(
                roadblockSkipCount = roadblockSkipCount ?: throw MoshiUtil.missingProperty("roadblockSkipCount", "roadblockSkipCount", reader),
                roadblockLastShown = roadblockLastShown ?: throw MoshiUtil.missingProperty("roadblockLastShown", "roadblockLastShown", reader),
                roadblockViewCount = roadblockViewCount ?: throw MoshiUtil.missingProperty("roadblockViewCount", "roadblockViewCount", reader),
                config = config ?: throw MoshiUtil.missingProperty("config", "config", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShouldDisplayRoadblockTask.Input?) {
        // A null Input cannot be written; callers needing null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roadblockSkipCount")
        intAdapter.toJson(writer, value_.roadblockSkipCount)
        writer.name("roadblockLastShown")
        longAdapter.toJson(writer, value_.roadblockLastShown)
        writer.name("roadblockViewCount")
        intAdapter.toJson(writer, value_.roadblockViewCount)
        writer.name("config")
        configAdapter.toJson(writer, value_.config)
        writer.endObject()
    }

    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ShouldDisplayRoadblockTask.Input").append(')')
    }
}
