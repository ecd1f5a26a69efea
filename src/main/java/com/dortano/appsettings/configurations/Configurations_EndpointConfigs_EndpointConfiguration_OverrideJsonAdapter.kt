/*
 * Reads and writes Configurations.EndpointConfigs.EndpointConfiguration.Override as a JSON object
 * holding two optional lists of longs, timeOutMillis and backoffMillis. One list adapter serves
 * both keys. fromJson leaves a list null when its key is absent or holds JSON null, skips unknown
 * keys, and constructs the Override after the object closes. toJson writes both keys in a fixed
 * order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet

public class Configurations_EndpointConfigs_EndpointConfiguration_OverrideJsonAdapter(moshi: Moshi) :
        JsonAdapter<Configurations.EndpointConfigs.EndpointConfiguration.Override>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timeOutMillis", "backoffMillis")

    /**
     * The element type is the boxed Long (javaObjectType) because a List holds objects. This
     * single adapter handles both keys even though it is registered under the timeOutMillis name.
     */
    private val longListAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Long::class.javaObjectType), emptySet(), "timeOutMillis")

    override public fun fromJson(reader: JsonReader): Configurations.EndpointConfigs.EndpointConfiguration.Override {
        var timeOutMillis: List<Long>? = null
        var backoffMillis: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timeOutMillis = longListAdapter.fromJson(reader)
                // Unlike endpoint in Entry, a JSON null here is accepted without an error. A
                // repeated key keeps the last value read.
                1 -> backoffMillis = longListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Configurations.EndpointConfigs.EndpointConfiguration.Override(
                timeOutMillis = timeOutMillis,
                backoffMillis = backoffMillis
                )
    }

    override public fun toJson(writer: JsonWriter,
            value_: Configurations.EndpointConfigs.EndpointConfiguration.Override?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeOutMillis")
        longListAdapter.toJson(writer, value_.timeOutMillis)
        writer.name("backoffMillis")
        longListAdapter.toJson(writer, value_.backoffMillis)
        writer.endObject()
    }

    /**
     * 83 is the exact label length: 21 + 61 + 1.
     */
    override public fun toString(): String = buildString(83) {
        append("GeneratedJsonAdapter(").append("Configurations.EndpointConfigs.EndpointConfiguration.Override").append(')') 
    }
}
