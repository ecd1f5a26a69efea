/*
 * Converts Configurations.EndpointConfigs.EndpointConfiguration to and from a JSON object with an
 * optional "override" object and a required "entries" list. Unlike the neighbouring adapters, it
 * keeps no mask and no reflective constructor: every call goes through the primary constructor.
 * override is left null when absent, and entries must be present. Unknown keys are skipped.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("UNCHECKED_CAST")
internal class Configurations_EndpointConfigs_EndpointConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.EndpointConfigs.EndpointConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "override",
        "entries",
    )

    private val overrideAdapter: JsonAdapter<Configurations.EndpointConfigs.EndpointConfiguration.Override?> = moshi.adapter(
        Configurations.EndpointConfigs.EndpointConfiguration.Override::class.java,
        emptySet(),
        "override",
    )

    private val entriesAdapter: JsonAdapter<List<Configurations.EndpointConfigs.EndpointConfiguration.Entry>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Configurations.EndpointConfigs.EndpointConfiguration.Entry::class.java,
        ),
        emptySet(),
        "entries",
    )

    override fun fromJson(reader: JsonReader): Configurations.EndpointConfigs.EndpointConfiguration {
        var override: Configurations.EndpointConfigs.EndpointConfiguration.Override? = null
        var entries: List<Configurations.EndpointConfigs.EndpointConfiguration.Entry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check because override is nullable, so both a JSON null and
                    // an absent key leave it null.
                    override = overrideAdapter.fromJson(reader)
                }
                1 -> {
                    entries = entriesAdapter.fromJson(reader)
                    // An explicit null for "entries" throws unexpectedNull here, while a missing
                    // key is caught after the loop by missingProperty, so the two cases give
                    // distinct errors.
                    if (entries == null) {
                        throw MoshiUtil.unexpectedNull(
                            "entries",
                            "entries",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"override": null} without "entries" fails with missingProperty, whereas
        // {"entries": []} builds an instance with override null and an empty list.
        return Configurations.EndpointConfigs.EndpointConfiguration(
            override = override,
            entries = entries ?: throw MoshiUtil.missingProperty("entries", "entries", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.EndpointConfigs.EndpointConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
	    
        writer.beginObject()
        writer.name("override")
        // The "override" key is written even when the value is null, and that null is passed to
        // overrideAdapter.
        overrideAdapter.toJson(writer, value_.override)
        writer.name("entries")
        entriesAdapter.toJson(writer, value_.entries)
        writer.endObject()
    }

    override fun toString(): String = buildString(
	74,
    ) { append("GeneratedJsonAdapter(").append("Configurations.EndpointConfigs.EndpointConfiguration").append(')') }
}
