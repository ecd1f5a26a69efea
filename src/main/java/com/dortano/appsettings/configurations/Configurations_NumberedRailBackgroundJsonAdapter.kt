/*
 * Maps a rail background to a JSON object holding a "mobile" string and a nested "tablet" object.
 * The nested object is delegated to the adapter Moshi supplies for the tablet type. fromJson
 * tracks which of the two properties arrived in a bitmask. With both present it calls the
 * constructor directly; otherwise it uses a cached reflective constructor that fills defaults for
 * the bits left set. toJson writes mobile, then tablet.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_NumberedRailBackgroundJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.NumberedRailBackground>() {
    /**
     * The indexes returned by selectName, 0 for "mobile" and 1 for "tablet", are the mask bits
     * cleared below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "tablet")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mobile")

    /**
     * The "tablet" value is a whole JSON object, so reading it consumes the nested object through
     * this delegate before the loop moves on.
     */
    private val tabletBackgroundAdapter: JsonAdapter<Configurations.NumberedRailTabletBackground> =
        moshi.adapter(
            Configurations.NumberedRailTabletBackground::class.java,
            emptySet(),
            "tablet",
        )

    @Volatile
    private var constructorRef: Constructor<Configurations.NumberedRailBackground>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Configurations.NumberedRailBackground)"

    override fun fromJson(reader: JsonReader): Configurations.NumberedRailBackground {
        // Starts with every bit set; each property read clears its own bit, and any bit left set
        // requests that property's default.
        var mask0 = -1
        var mobile: String? = null
        var tablet: Configurations.NumberedRailTabletBackground? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested ones, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    mobile = stringAdapter.fromJson(reader)
                    if (mobile == null) {
                        throw MoshiUtil.unexpectedNull("mobile", "mobile", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }

                1 -> {
                    tablet = tabletBackgroundAdapter.fromJson(reader)
                    // A JSON null for either key throws; only a missing key falls back to a
                    // default.
                    if (tablet == null) {
                        throw MoshiUtil.unexpectedNull("tablet", "tablet", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so both values were read and the non-null
        // assertions hold.
        return if (mask0 == 0xfffffffc.toInt()) {
            Configurations.NumberedRailBackground(
                mobile!!,
                tablet!!,
            )
        } else {
            // Not every property was read: the synthetic constructor fills in the defaults
            val localConstructor: Constructor<Configurations.NumberedRailBackground> =
                this.constructorRef
                    ?: Configurations.NumberedRailBackground::class.java.getDeclaredConstructor(
                        String::class.java,
                        Configurations.NumberedRailTabletBackground::class.java,
                        Integer.TYPE,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            // For example, JSON with only "mobile" leaves the mask at 0xfffffffd. Bit 1 is still
            // set, so tablet takes its default, and the null passed for it is ignored.
            localConstructor.newInstance(
                mobile,
                tablet,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value is rejected; wrap the adapter with nullSafe to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.NumberedRailBackground?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("tablet")
        tabletBackgroundAdapter.toJson(writer, value_.tablet)
        writer.endObject()
    }
}
