/*
 * Converts a tablet background with portrait and landscape strings to and from a flat JSON object.
 * fromJson clears one mask bit for each key it reads and rejects explicit nulls. With both keys
 * present it builds the object directly; otherwise it uses a cached reflective constructor that
 * applies defaults for the missing side. toJson writes both strings back in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_NumberedRailTabletBackgroundJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.NumberedRailTabletBackground>() {
    /**
     * selectName returns 0 for "portrait" and 1 for "landscape"; these indexes drive both the when
     * branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    /**
     * A single String adapter serves both keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "portrait")

    /**
     * Holds the constructor found on the first partial payload, so later partial reads skip the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.NumberedRailTabletBackground>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(Configurations.NumberedRailTabletBackground)"

    override fun fromJson(reader: JsonReader): Configurations.NumberedRailTabletBackground {
        // With all bits set, every property is treated as needing a default until its key is read
        // and its bit cleared.
        var mask0 = -1
        var portrait: String? = null
        var landscape: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped, value and all, instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    portrait = stringAdapter.fromJson(reader)
                    // An explicit null is an error here; only an absent key is defaulted.
                    if (portrait == null) {
                        throw MoshiUtil.unexpectedNull("portrait", "portrait", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }

                1 -> {
                    landscape = stringAdapter.fromJson(reader)
                    if (landscape == null) {
                        throw MoshiUtil.unexpectedNull("landscape", "landscape", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // This equals -1 only after both bits are cleared, so reaching this branch guarantees both
        // strings are non-null.
        return if (mask0 == 0xfffffffc.toInt()) {
            Configurations.NumberedRailTabletBackground(
                portrait!!,
                landscape!!,
            )
        } else {
            // Not every property was read: the synthetic constructor fills in the defaults
            val localConstructor: Constructor<Configurations.NumberedRailTabletBackground> =
                this.constructorRef
                    ?: Configurations.NumberedRailTabletBackground::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            // For example, JSON with only "landscape" gives a mask of 0xfffffffe. Bit 0 is still
            // set, so portrait takes the class default rather than the null passed.
            localConstructor.newInstance(
                portrait,
                landscape,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Configurations.NumberedRailTabletBackground?,
    ) {
        // Rejects a null value. Both strings are always written, including ones that came from
        // defaults when read.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("portrait")
        stringAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        stringAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }
}
