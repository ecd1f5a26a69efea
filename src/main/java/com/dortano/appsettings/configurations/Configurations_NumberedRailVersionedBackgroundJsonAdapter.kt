/*
 * Maps a versioned rail background to a JSON object with "phase1" and "phase2" keys, each holding
 * a full rail background object. One delegate adapter reads and writes both phases, so each phase
 * is parsed as a nested object in turn. A bitmask records which phases were read. With both
 * present the constructor is called directly; otherwise a cached reflective constructor supplies
 * the class's defaults for the missing phase.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_NumberedRailVersionedBackgroundJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.NumberedRailVersionedBackground>() {
    /**
     * Index 0 is "phase1" and index 1 is "phase2"; these are the branch values and the mask bit
     * positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phase1", "phase2")

    /**
     * Both phases share a type, so this one adapter handles both. It consumes each nested object
     * fully before the loop reads the next key.
     */
    private val railBackgroundAdapter: JsonAdapter<Configurations.NumberedRailBackground> =
        moshi.adapter(
            Configurations.NumberedRailBackground::class.java,
            emptySet(),
            "phase1",
        )

    @Volatile
    private var constructorRef: Constructor<Configurations.NumberedRailVersionedBackground>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(Configurations.NumberedRailVersionedBackground)"

    override fun fromJson(reader: JsonReader): Configurations.NumberedRailVersionedBackground {
        // All bits start set, and each phase that is read clears its bit; a bit left set selects
        // that phase's default.
        var mask0 = -1
        var phase1: Configurations.NumberedRailBackground? = null
        var phase2: Configurations.NumberedRailBackground? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, including any nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    phase1 = railBackgroundAdapter.fromJson(reader)
                    // A JSON null for a phase throws; only a missing key falls back to a default.
                    if (phase1 == null) {
                        throw MoshiUtil.unexpectedNull("phase1", "phase1", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }

                1 -> {
                    phase2 = railBackgroundAdapter.fromJson(reader)
                    if (phase2 == null) {
                        throw MoshiUtil.unexpectedNull("phase2", "phase2", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits 0 and 1 were cleared. If a key appears twice, the later value
        // replaces the earlier one and the mask does not change.
        return if (mask0 == 0xfffffffc.toInt()) {
            Configurations.NumberedRailVersionedBackground(
                phase1!!,
                phase2!!,
            )
        } else {
            // Not every property was read: the synthetic constructor fills in the defaults
            val localConstructor: Constructor<Configurations.NumberedRailVersionedBackground> =
                this.constructorRef
                    ?: Configurations.NumberedRailVersionedBackground::class.java.getDeclaredConstructor(
                        Configurations.NumberedRailBackground::class.java,
                        Configurations.NumberedRailBackground::class.java,
                        Integer.TYPE,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            // For example, JSON holding only "phase1" leaves the mask at 0xfffffffd. Bit 1 is
            // still set, so phase2 takes its default, and the null passed for it is ignored.
            localConstructor.newInstance(
                phase1,
                phase2,
                mask0,
                null,
            )
        }
    }

    /**
     * Rejects a null value. Otherwise it writes both phases in order through the shared delegate,
     * each as a nested object.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Configurations.NumberedRailVersionedBackground?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("phase1")
        railBackgroundAdapter.toJson(writer, value_.phase1)
        writer.name("phase2")
        railBackgroundAdapter.toJson(writer, value_.phase2)
        writer.endObject()
    }
}
