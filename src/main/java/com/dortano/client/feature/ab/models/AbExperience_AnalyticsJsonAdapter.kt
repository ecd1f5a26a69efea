/*
 * Reads and writes AbExperience.Analytics, an object with a single required string stored under
 * "experiments". fromJson ignores any other key. It fails both when the value is an explicit null
 * and when the key never appears. toJson rejects a null value and always writes the one key.
 */
package com.dortano.client.feature.ab.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class AbExperience_AnalyticsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AbExperience.Analytics>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("experiments")

    private val experimentsAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "experiments",
    )
    override fun toString() = "GeneratedJsonAdapter(AbExperience.Analytics)"

    /**
     * Unknown keys are skipped together with their values. A repeated "experiments" key overwrites
     * the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): AbExperience.Analytics? {
        var experiments: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    experiments = experimentsAdapter.fromJson(reader)
                    if (experiments == null) {
                        throw MoshiUtil.unexpectedNull("experiments", "experiments", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so the whole object is consumed before the
        // missing-property error is raised.
        return AbExperience.Analytics(
            experiments ?: throw MoshiUtil.missingProperty("experiments", "experiments", reader),
        )
    }

    /**
     * A null value throws rather than producing JSON null; nullSafe() is the way to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: AbExperience.Analytics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("experiments")
        experimentsAdapter.toJson(writer, value_.experiments)
        writer.endObject()
    }
}
