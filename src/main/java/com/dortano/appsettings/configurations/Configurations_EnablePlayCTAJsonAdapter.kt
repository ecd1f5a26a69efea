/*
 * Serializes Configurations.EnablePlayCTA as a JSON object with "types" and "rails" (each a list
 * of strings) and "filter", a map from string to a map from string to a list of strings. The
 * adapters for these generic shapes are built once with Types.newParameterizedType, and one list
 * adapter serves both list keys. fromJson requires non-null values for all three keys and marks
 * each one read in mask0. When all three were seen it uses the primary constructor, and otherwise
 * the reflective default-argument constructor.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * UNCHECKED_CAST is suppressed for the casts of the generic locals in fromJson, which the runtime
 * checks only against their erased types.
 */
@Suppress("UNCHECKED_CAST")
internal class Configurations_EnablePlayCTAJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.EnablePlayCTA>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "types", "rails", "filter"
    )

    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "types"
    )

    /**
     * The nested parameterized type is Map<String, Map<String, List<String>>>, from which Moshi
     * resolves the inner map and list adapters.
     */
    private val filterAdapter: JsonAdapter<Map<String, Map<String, List<String>>>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    String::class.java
                )
            )
        ), emptySet(), "filter"
    )

    @Volatile
    private var constructorRef: Constructor<Configurations.EnablePlayCTA>? = null

    override fun fromJson(reader: JsonReader): Configurations.EnablePlayCTA {
        var types: List<String>? = null
        var rails: List<String>? = null
        var filter: Map<String, Map<String, List<String>>>? = null
        // -1 has all bits set; bits 0, 1 and 2 stand for types, rails and filter and are cleared
        // as each is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    types = stringListAdapter.fromJson(reader)
                    if (types == null) {
                        throw MoshiUtil.unexpectedNull(
                            "types_",
                            "types",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    rails = stringListAdapter.fromJson(reader)
                    if (rails == null) {
                        throw MoshiUtil.unexpectedNull(
                            "rails",
                            "rails",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    filter =
                        filterAdapter.fromJson(reader)
                    if (filter == null) {
                        throw MoshiUtil.unexpectedNull(
                            "filter",
                            "filter",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means exactly bits 0 to 2 are clear, so all three keys were present; for
        // example, an object with only "types" and "filter" leaves 0xfffffffa and goes to the else
        // branch.
        if (mask0 == 0xfffffff8.toInt()) {
            return Configurations.EnablePlayCTA(
                types = types as List<String>,
                rails = rails as List<String>,
                filter = filter as Map<String, Map<String, List<String>>>
            )
        } else {
            // Missing properties: use the synthetic constructor so their defaults apply
            val localConstructor: Constructor<Configurations.EnablePlayCTA> =
                this.constructorRef ?: Configurations.EnablePlayCTA::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the lookup above: the three values (null where missing), then
            // mask0 so that each still-set bit selects that parameter's default, then null for the
            // marker parameter.
            return localConstructor.newInstance(
                types,
                rails,
                filter,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.EnablePlayCTA?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("types")
        stringListAdapter.toJson(writer, value_.types)
        writer.name("rails")
        stringListAdapter.toJson(writer, value_.rails)
        writer.name("filter")
        filterAdapter.toJson(writer, value_.filter)
        writer.endObject()
    }

    override fun toString(): String = buildString(
        50
    ) { append("GeneratedJsonAdapter(").append("Configurations.EnablePlayCTA").append(')') }
}
