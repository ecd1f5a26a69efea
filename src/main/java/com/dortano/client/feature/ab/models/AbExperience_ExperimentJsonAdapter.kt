/*
 * Converts AbExperience.Experiment, whose "name" and "target" are both required strings. Both keys
 * share one String adapter because they have the same type. Reading collects the two values in any
 * order and skips other keys. It builds the object only after the closing brace. Writing always
 * emits name first, then target.
 */
package com.dortano.client.feature.ab.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class AbExperience_ExperimentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AbExperience.Experiment>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "target")

    /**
     * Although it is labelled with "name", this single instance reads and writes target as well.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name",
    )
    override fun toString() = "GeneratedJsonAdapter(AbExperience.Experiment)"

    /**
     * Each property can fail in two ways. An explicit JSON null throws unexpectedNull at once,
     * inside the loop. A key that never appears throws missingProperty after endObject. Example:
     * {"name":"a"} parses name, closes the object, then fails on target. If both keys are missing,
     * name is reported, because it is checked first.
     */
    override fun fromJson(reader: JsonReader): AbExperience.Experiment? {
        var name: String? = null
        var target: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    target = stringAdapter.fromJson(reader)
                    if (target == null) {
                        throw MoshiUtil.unexpectedNull("target", "target", reader)
                    }
                }
            }
        }
        reader.endObject()
        return AbExperience.Experiment(
            name ?: throw MoshiUtil.missingProperty("name", "name", reader),
            target ?: throw MoshiUtil.missingProperty("target", "target", reader),
        )
    }

    /**
     * A null value throws; wrap the adapter with nullSafe() to write JSON null. The output order
     * is fixed whatever order the input had.
     */
    override fun toJson(writer: JsonWriter, value_: AbExperience.Experiment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.endObject()
    }
}
