/*
 * Maps the Location settings, three Long durations, to and from a JSON object. fromJson reads
 * known keys in any order through one Long adapter, skips unknown keys and records each key's
 * presence in a mask. With all three keys present it calls the constructor directly. Otherwise it
 * calls the default-argument constructor, which is found by reflection and kept in
 * constructorCache so the lookup happens once. toJson writes the three keys back in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Location>() {
    /**
     * Positions 0, 1 and 2 are both the values selectName returns and the bit numbers cleared in
     * the mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("locationRequestTimeout", "locationRequestInterval",
                "savedLocationValidTime")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
        "locationRequestTimeout")

    @Volatile
    private var constructorCache: Constructor<Configurations.Location>? = null

    override fun fromJson(reader: JsonReader): Configurations.Location {
        reader.beginObject()
        // -1 has every bit set; reading a key clears bit 0, 1 or 2 through 0xfffffffe, 0xfffffffd
        // or 0xfffffffb.
        var mask = -1
        // The 0 starting values matter only when a key is absent. In that case the set mask bit
        // tells the default-argument constructor to use the declared default in its place, where
        // one exists.
        var locationRequestTimeoutValue: Long = 0
        var locationRequestIntervalValue: Long = 0
        var savedLocationValidTimeValue: Long = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so the name and its value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = longAdapter.fromJson(reader)
                    if (result == null) {
                        // A JSON null cannot become a Long, so it is reported with the key and the
                        // reader path.
                        throw MoshiUtil.unexpectedNull("locationRequestTimeout",
                                "locationRequestTimeout", reader)
                    }
                    locationRequestTimeoutValue = result
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val result = longAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("locationRequestInterval",
                                "locationRequestInterval", reader)
                    }
                    locationRequestIntervalValue = result
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    val result = longAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("savedLocationValidTime", "savedLocationValidTime",
                                reader)
                    }
                    savedLocationValidTimeValue = result
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits are cleared. For example, JSON with only
        // "locationRequestTimeout" leaves the mask at 0xfffffffe, so the reflective branch runs.
        return if (mask == 0xfffffff8.toInt()) {
            Configurations.Location(
                locationRequestTimeout = locationRequestTimeoutValue,
                locationRequestInterval = locationRequestIntervalValue,
                savedLocationValidTime = savedLocationValidTimeValue
            )
        } else {
            val localConstructor = constructorCache
                    ?: Configurations.Location::class.java.getDeclaredConstructor(
                        Long::class.java,
                        Long::class.java,
                        Long::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtilExt.defaultConstructorMarker
                    ).also { constructorCache = it }
            // Argument order must match getDeclaredConstructor above: three longs, the mask, then
            // null for the marker.
            localConstructor.newInstance(
                locationRequestTimeoutValue,
                locationRequestIntervalValue,
                savedLocationValidTimeValue,
                mask,
                null
            )!!
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locationRequestTimeout")
        longAdapter.toJson(writer, value.locationRequestTimeout)
        writer.name("locationRequestInterval")
        longAdapter.toJson(writer, value.locationRequestInterval)
        writer.name("savedLocationValidTime")
        longAdapter.toJson(writer, value.savedLocationValidTime)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 = 21 + 23 + 1 characters.
        return StringBuilder(45)
            .append("GeneratedJsonAdapter(").append("Configurations.Location")
            .append(')')
            .toString()
    }
}
