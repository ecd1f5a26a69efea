/*
 * Converts a low-bandwidth-mode settings object to and from a JSON object whose keys are the
 * upper-case "ON" and "OFF". Each key holds a nested config, and one shared delegate adapter reads
 * and writes both. fromJson records in a bitmask which properties arrived. It then uses either the
 * plain constructor or a cached reflective constructor that lets the class supply defaults for
 * what was missing. toJson always writes both keys.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_LowBandwidthModeJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.LowBandwidthMode>() {
    /**
     * Order matters: selectName returns 0 for "ON" and 1 for "OFF", which matches the when
     * branches and mask bits 0 and 1 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ON", "OFF")

    /**
     * Both properties share one type, so this single adapter serves both keys.
     */
    private val lowBandwidthModeConfigAdapter: JsonAdapter<Configurations.LowBandwidthModeConfig> =
        moshi.adapter(Configurations.LowBandwidthModeConfig::class.java, emptySet(), "on")

    @Volatile
    private var constructorRef: Constructor<Configurations.LowBandwidthMode>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Configurations.LowBandwidthMode)"

    override fun fromJson(reader: JsonReader): Configurations.LowBandwidthMode {
        // All 32 bits start set, and reading property n clears bit n. A bit still set at the end
        // marks a property that must take its default.
        var mask0 = -1
        var on: Configurations.LowBandwidthModeConfig? = null
        var off: Configurations.LowBandwidthModeConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    on = lowBandwidthModeConfigAdapter.fromJson(reader)
                    if (on == null) {
                        // An explicit JSON null throws here instead of falling back to a default;
                        // only an absent key gets a default.
                        throw MoshiUtil.unexpectedNull("on", "ON", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }

                1 -> {
                    off = lowBandwidthModeConfigAdapter.fromJson(reader)
                    if (off == null) {
                        throw MoshiUtil.unexpectedNull("off", "OFF", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is 0xfffffffc, and only then are both values non-null. A
        // repeated key clears the same bit again, and the last value wins.
        return if (mask0 == 0xfffffffc.toInt()) {
            Configurations.LowBandwidthMode(
                on!!,
                off!!,
            )
        } else {
            // Not every property was read: the synthetic constructor fills in the defaults
            val localConstructor: Constructor<Configurations.LowBandwidthMode> = this.constructorRef
                ?: Configurations.LowBandwidthMode::class.java.getDeclaredConstructor(
                    Configurations.LowBandwidthModeConfig::class.java,
                    Configurations.LowBandwidthModeConfig::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER

                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter. For example, JSON with only "ON"
            // leaves the mask at 0xfffffffd; bit 1 is still set, so off is defaulted.
            localConstructor.newInstance(
                on,
                off,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.LowBandwidthMode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ON")
        lowBandwidthModeConfigAdapter.toJson(writer, value_.on)
        writer.name("OFF")
        lowBandwidthModeConfigAdapter.toJson(writer, value_.off)
        writer.endObject()
    }
}
