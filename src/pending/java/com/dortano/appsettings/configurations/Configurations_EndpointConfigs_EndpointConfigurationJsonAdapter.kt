package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.MoshiUtil

@Suppress("UNCHECKED_CAST")
internal class Configurations_EndpointConfigs_EndpointConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.EndpointConfigs.EndpointConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.a(
        "override",
        "entries",
    )

    private val overrideAdapter: JsonAdapter<Configurations.EndpointConfigs.EndpointConfiguration.Override?> = moshi.f(
        Configurations.EndpointConfigs.EndpointConfiguration.Override::class.java,
        emptySet(),
        "override",
    )

    private val entriesAdapter: JsonAdapter<List<Configurations.EndpointConfigs.EndpointConfiguration.Entry>> = moshi.f(
        Types.j(
            List::class.java,
            Configurations.EndpointConfigs.EndpointConfiguration.Entry::class.java,
        ),
        emptySet(),
        "entries",
    )

    /**
     * This class has no defaults, so no mask and no synthetic constructor are needed. override is
     * optional and entries is required.
     */
    override fun fromJson(reader: JsonReader): Configurations.EndpointConfigs.EndpointConfiguration {
        var override: Configurations.EndpointConfigs.EndpointConfiguration.Override? = null
        var entries: List<Configurations.EndpointConfigs.EndpointConfiguration.Entry>? = null
        reader.c()
        while (reader.r()) {
            when (reader.X0(options)) {
                -1 -> {
                    reader.b1()
                    reader.c1()
                }
                0 -> {
                    // There is no null check here, so both a JSON null and an absent key leave
                    // override null.
                    override = overrideAdapter.fromJson(reader)
                }
                1 -> {
                    entries = entriesAdapter.fromJson(reader)
                    // A present-but-null entries value fails here with unexpectedNull.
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
        reader.m()
        // An absent entries key fails with missingProperty, but only after the whole object has
        // been read.
        return Configurations.EndpointConfigs.EndpointConfiguration(
            override = override,
            entries = entries ?: throw MoshiUtil.missingProperty("entries", "entries", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.EndpointConfigs.EndpointConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
	    
        writer.k()
        writer.N0("override")
        overrideAdapter.toJson(writer, value_.override)
        writer.N0("entries")
        entriesAdapter.toJson(writer, value_.entries)
        writer.t()
    }

    /**
     * 74 is 21 for the prefix, 52 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(
	74,
    ) { append("GeneratedJsonAdapter(").append("Configurations.EndpointConfigs.EndpointConfiguration").append(')') }
}
