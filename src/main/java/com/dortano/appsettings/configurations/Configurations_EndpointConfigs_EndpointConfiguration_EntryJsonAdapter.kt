/*
 * Converts Configurations.EndpointConfigs.EndpointConfiguration.Entry to and from a JSON object
 * with the keys endpoint and override. The endpoint string goes through a String adapter, and the
 * override object goes through an adapter taken from the same Moshi instance. fromJson accepts the
 * keys in any order and skips unknown keys. It builds the Entry only after the closing brace, so a
 * missing endpoint is reported at that point. toJson always writes both keys, in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import kotlin.collections.emptySet

public class Configurations_EndpointConfigs_EndpointConfiguration_EntryJsonAdapter(moshi: Moshi) :
        JsonAdapter<Configurations.EndpointConfigs.EndpointConfiguration.Entry>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is endpoint and 1 is override.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endpoint", "override")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "endpoint")

    private val overrideAdapter: JsonAdapter<Configurations.EndpointConfigs.EndpointConfiguration.Override?> = moshi.adapter(Configurations.EndpointConfigs.EndpointConfiguration.Override::class.java, emptySet(), "override")

    override public fun fromJson(reader: JsonReader): Configurations.EndpointConfigs.EndpointConfiguration.Entry {
        var endpoint: String? = null
        var override: Configurations.EndpointConfigs.EndpointConfiguration.Override? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for endpoint fails immediately. If the key repeats, the
                // later value overwrites the earlier one.
                0 -> endpoint = stringAdapter.fromJson(reader) ?:
                    throw MoshiUtil.unexpectedNull("endpoint", "endpoint", reader)
                1 -> override = overrideAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // endpoint is still null here only if its key never appeared, and that raises a
        // missing-property error. override simply stays null when it is absent.
        return Configurations.EndpointConfigs.EndpointConfiguration.Entry(
                endpoint = endpoint ?: throw MoshiUtil.missingProperty("endpoint", "endpoint", reader),
                override = override
                )
    }

    override public fun toJson(writer: JsonWriter,
            value_: Configurations.EndpointConfigs.EndpointConfiguration.Entry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endpoint")
        stringAdapter.toJson(writer, value_.endpoint)
        writer.name("override")
        overrideAdapter.toJson(writer, value_.override)
        writer.endObject()
    }

    /**
     * The capacity of 80 equals the label's length: 21 for the prefix, 58 for the type name and 1
     * for the closing parenthesis.
     */
    override public fun toString(): String = buildString(80) {
        append("GeneratedJsonAdapter(").append("Configurations.EndpointConfigs.EndpointConfiguration.Entry").append(')') 
    }
}
