/*
 * Reads and writes Configurations.ClientSDK.BingeRail as a JSON object holding a "timeouts" list
 * of integers and a "url" string. Each key found clears its bit in a mask. A full object goes
 * through the ordinary constructor, and a partial one goes through a default-arguments constructor
 * resolved by reflection and kept in constructorRef. toJson emits both keys every time, timeouts
 * first.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_BingeRailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.ClientSDK.BingeRail>() {
    /**
     * Index 0 is timeouts and index 1 is url; the when branches in fromJson match these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeouts", "url")

    /**
     * The element type is the boxed Integer class because a generic List holds objects, not
     * primitive ints.
     */
    private val timeoutsAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Integer::class.javaObjectType),
        emptySet(),
        "timeouts"
    )

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.BingeRail>? = null

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.BingeRail {
        var timeouts: List<Int>? = null
        var url: String? = null
        // Bit 0x1 tracks timeouts and bit 0x2 tracks url; a set bit means that key has not been
        // seen yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for timeouts throws instead of falling back to the default.
                    timeouts = timeoutsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "timeouts",
                        "timeouts",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    url = urlAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "url",
                        "url",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with both 0x1 and 0x2 cleared, so both keys arrived and neither local
        // is null.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            Configurations.ClientSDK.BingeRail(
                timeouts = timeouts!!,
                url = url!!,
            )
        } else {
            // If only url was present, the mask is 0xFFFFFFFD. Bit 0x1 is still set, so the
            // constructor disregards the null timeouts and applies its default; the lookup result
            // is cached for later calls.
            val localConstructor = constructorRef ?: Configurations
                .ClientSDK.BingeRail::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Call the constructor passing all parameters
            localConstructor.newInstance(
                timeouts,
                url,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.BingeRail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeouts")
        timeoutsAdapter.toJson(writer, value_.timeouts)
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Configurations.ClientSDK.BingeRail)"
    }
}
