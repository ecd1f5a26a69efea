/*
 * Maps Configurations.EndpointConfigs to and from JSON with two keys. "globalConfiguration" is
 * handled by whatever adapter Moshi supplies for EndpointConfigs.GlobalConfiguration. "endpoints"
 * is a map from string to EndpointConfigs.EndpointConfiguration. fromJson throws on an explicit
 * null for either key and records present keys in mask0. When both keys are present the primary
 * constructor is used; otherwise a reflectively found default-argument constructor is cached in
 * constructorRef and reused. toJson writes both keys.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
internal class Configurations_EndpointConfigsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.EndpointConfigs>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "globalConfiguration", "endpoints"
    )

    private val globalConfigurationAdapter: JsonAdapter<Configurations.EndpointConfigs.GlobalConfiguration> =
        moshi.adapter(
            Configurations.EndpointConfigs.GlobalConfiguration::class.java,
            emptySet(), "globalConfiguration"
        )

    /**
     * Each map value is decoded by Moshi's adapter for EndpointConfiguration, so an exception from
     * any one entry aborts the whole endpoints read.
     */
    private val endpointsAdapter: JsonAdapter<Map<String, Configurations.EndpointConfigs.EndpointConfiguration>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Configurations.EndpointConfigs.EndpointConfiguration::class.java
            ), emptySet(), "endpoints"
        )

    /**
     * Stays null until the first object missing a key is read; later reads reuse the reflected
     * constructor instead of looking it up again.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.EndpointConfigs>? = null

    override fun fromJson(reader: JsonReader): Configurations.EndpointConfigs {
        var globalConfiguration: Configurations.EndpointConfigs.GlobalConfiguration? = null
        var endpoints: Map<String, Configurations.EndpointConfigs.EndpointConfiguration>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order and unknown keys are skipped; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    globalConfiguration =
                        globalConfigurationAdapter.fromJson(reader)
                    if (globalConfiguration == null) {
                        throw MoshiUtil.unexpectedNull(
                            "globalConfiguration",
                            "globalConfiguration",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    endpoints = endpointsAdapter.fromJson(
                        reader
                    )
                    if (endpoints == null) {
                        throw MoshiUtil.unexpectedNull(
                            "endpoints",
                            "endpoints",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared; an object with only "endpoints" leaves
        // 0xfffffffe, so bit 0 stays set and globalConfiguration takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return Configurations.EndpointConfigs(
                globalConfiguration = globalConfiguration as Configurations.EndpointConfigs.GlobalConfiguration,
                endpoints = endpoints as Map<String, Configurations.EndpointConfigs.EndpointConfiguration>
            )
        } else {
            // Missing properties: use the synthetic constructor so their defaults apply
            val localConstructor: Constructor<Configurations.EndpointConfigs> =
                this.constructorRef ?: Configurations.EndpointConfigs::class.java.getDeclaredConstructor(
                    Configurations.EndpointConfigs.GlobalConfiguration::class.java,
                    Map::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // globalConfiguration or endpoints can be null here only when its key was absent, and
            // its set mask bit then tells the constructor to use the default instead of that null.
            return localConstructor.newInstance(globalConfiguration, endpoints, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.EndpointConfigs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("globalConfiguration")
        globalConfigurationAdapter.toJson(writer, value_.globalConfiguration)
        writer.name("endpoints")
        endpointsAdapter.toJson(writer, value_.endpoints)
        writer.endObject()
    }

    override fun toString(): String = buildString(
        52
    ) { append("GeneratedJsonAdapter(").append("Configurations.EndpointConfigs").append(')') }
}
