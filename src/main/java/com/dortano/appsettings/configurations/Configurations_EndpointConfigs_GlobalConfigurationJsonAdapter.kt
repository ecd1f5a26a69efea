/*
 * Converts Configurations.EndpointConfigs.GlobalConfiguration to and from JSON, using a bit mask
 * to track which constructor parameters were present so that absent ones fall back to the class's
 * declared defaults. fromJson clears one mask bit for each key it reads. If both keys appeared, it
 * calls the ordinary constructor. Otherwise it reflectively calls the Kotlin defaults constructor
 * and passes the mask, whose set bits select defaults. That constructor is looked up once and
 * cached in constructorRef for later calls.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class Configurations_EndpointConfigs_GlobalConfigurationJsonAdapter(moshi: Moshi) :
        JsonAdapter<Configurations.EndpointConfigs.GlobalConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timeOutMillis", "backoffMillis")

    /**
     * The two adapters share a list type, but this one's type is non-null, so fromJson rejects a
     * JSON null for timeOutMillis.
     */
    private val timeOutMillisAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Long::class.javaObjectType), emptySet(), "timeOutMillis")

    private val backoffMillisAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Long::class.javaObjectType), emptySet(), "backoffMillis")

    @Volatile
    private var constructorRef: Constructor<Configurations.EndpointConfigs.GlobalConfiguration>? =
            null

    override public fun fromJson(reader: JsonReader): Configurations.EndpointConfigs.GlobalConfiguration {
        var timeOutMillis: List<Long>? = null
        var backoffMillis: List<Long>? = null
        // All bits start set, meaning every parameter uses its default until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timeOutMillis = timeOutMillisAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("timeOutMillis", "timeOutMillis", reader)
                    // Clearing bit 0 records that timeOutMillis was supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    backoffMillis = backoffMillisAdapter.fromJson(reader)
                    // Bit 1 is cleared even when the value is JSON null, so an explicit null
                    // replaces the default with null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen. Example: if
        // only timeOutMillis is present, mask0 is 0xfffffffe, so the reflective path runs with bit
        // 1 set and backoffMillis takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Configurations.EndpointConfigs.GlobalConfiguration(
                    timeOutMillis = timeOutMillis as List<Long>,
                    backoffMillis = backoffMillis)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Configurations.EndpointConfigs.GlobalConfiguration> =
                    this.constructorRef ?:
                    Configurations.EndpointConfigs.GlobalConfiguration::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. The mask tells the constructor which
            // list arguments to replace with defaults, so a null timeOutMillis reaches it only
            // when bit 0 is set.
            return localConstructor.newInstance(
                    timeOutMillis,
                    backoffMillis,
                    mask0,
                    null)
        }
    }

    override public fun toJson(writer: JsonWriter,
            value_: Configurations.EndpointConfigs.GlobalConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeOutMillis")
        timeOutMillisAdapter.toJson(writer, value_.timeOutMillis)
        writer.name("backoffMillis")
        backoffMillisAdapter.toJson(writer, value_.backoffMillis)
        writer.endObject()
    }

    override public fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("Configurations.EndpointConfigs.GlobalConfiguration").append(')') 
    }
}
