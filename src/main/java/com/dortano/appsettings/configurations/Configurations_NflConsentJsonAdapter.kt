/*
 * Reads and writes a consent settings object made of two millisecond thresholds and two strings.
 * fromJson matches each known key to a delegate adapter, rejects explicit nulls and clears one
 * mask bit per property read. It then builds the object directly when all four arrived. Otherwise
 * it builds it through a cached reflective constructor that applies the class's defaults to the
 * rest. toJson writes all four fields in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_NflConsentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.NflConsent>() {
    /**
     * The position in this list is the index selectName returns, and that index picks the mask
     * bit: 0 through 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "autoDismissConsentThresholdMillis",
        "displayConsentThresholdMillis",
        "seasonStartDate",
        "url",
    )

    /**
     * One Long adapter serves both thresholds, and the String adapter below serves both strings.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "autoDismissConsentThresholdMillis")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "seasonStartDate")

    @Volatile
    private var constructorRef: Constructor<Configurations.NflConsent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Configurations.NflConsent)"

    override fun fromJson(reader: JsonReader): Configurations.NflConsent {
        var mask0 = -1
        // These start at 0L rather than null because the matching constructor parameters are
        // primitive longs, and passing null for a primitive to newInstance fails. When the key is
        // absent, the set mask bit makes the constructor ignore this 0L.
        var autoDismissConsentThresholdMillis: Long? = 0L
        var displayConsentThresholdMillis: Long? = 0L
        // The strings can stay null when absent, because reference parameters accept null and the
        // mask tells the constructor to substitute the default.
        var seasonStartDate: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    autoDismissConsentThresholdMillis = longAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of taking the default; only a key that
                    // is missing entirely is defaulted.
                    if (autoDismissConsentThresholdMillis == null) {
                        throw MoshiUtil.unexpectedNull(
                            "autoDismissConsentThresholdMillis",
                            "autoDismissConsentThresholdMillis",
                            reader,
                        )
                    } else {
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }

                1 -> {
                    displayConsentThresholdMillis = longAdapter.fromJson(reader)
                    if (displayConsentThresholdMillis == null) {
                        throw MoshiUtil.unexpectedNull(
                            "displayConsentThresholdMillis",
                            "displayConsentThresholdMillis",
                            reader,
                        )
                    } else {
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }

                2 -> {
                    seasonStartDate = stringAdapter.fromJson(reader)
                    if (seasonStartDate == null) {
                        throw MoshiUtil.unexpectedNull("seasonStartDate", "seasonStartDate", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                }

                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw MoshiUtil.unexpectedNull("url", "url", reader)
                    } else {
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 3 of -1 gives 0xfffffff0, so this branch runs only when all four
        // properties were read.
        return if (mask0 == 0xfffffff0.toInt()) {
            Configurations.NflConsent(
                autoDismissConsentThresholdMillis!!,
                displayConsentThresholdMillis!!,
                seasonStartDate!!,
                url!!,
            )
        } else {
            // Not every property was read: the synthetic constructor fills in the defaults
            val localConstructor: Constructor<Configurations.NflConsent> = this.constructorRef
                ?: Configurations.NflConsent::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,

                ).also {
                    this.constructorRef = it
                }
            // For example, if only "url" is present, the mask is 0xfffffff7. Bits 0 to 2 are still
            // set, so both thresholds and seasonStartDate come from the class's defaults. The 0L
            // and null values passed here are ignored.
            localConstructor.newInstance(
                autoDismissConsentThresholdMillis,
                displayConsentThresholdMillis,
                seasonStartDate,
                url,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value is rejected, and every property is written, including ones that came from
     * defaults when read.
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.NflConsent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("autoDismissConsentThresholdMillis")
        longAdapter.toJson(writer, value_.autoDismissConsentThresholdMillis)
        writer.name("displayConsentThresholdMillis")
        longAdapter.toJson(writer, value_.displayConsentThresholdMillis)
        writer.name("seasonStartDate")
        stringAdapter.toJson(writer, value_.seasonStartDate)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
