/*
 * Reads and writes AreYouStillWatchingData as a JSON object with one key, show. fromJson records
 * in mask0 whether show was read. If it was, fromJson calls the public constructor directly. If it
 * was not, fromJson looks up a constructor that takes the value, the mask and a marker, caches it
 * in constructorRef and calls it so the class's own default applies. toJson writes show every
 * time.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class AreYouStillWatchingDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AreYouStillWatchingData>() {
    // Cached synthetic constructor used when defaults have to be applied
    @Volatile
    private var constructorRef: Constructor<AreYouStillWatchingData>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("show")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "show"
    )

    @Suppress("MagicNumber")
    override fun toString(): String = StringBuilder(45).append("GeneratedJsonAdapter(")
        .append("AreYouStillWatchingData")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): AreYouStillWatchingData {
        var show: Boolean? = false
        reader.beginObject()
        // Bit 0 set means show is still missing. The value -2 clears that bit, and on the lookup
        // path only the bits still set receive defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    show = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "show",
                        "show",
                        reader
                    )
                    // Mark "show" as present
                    mask0 = -2
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With every property present no defaults are needed, so the reflective path is skipped.
        if (mask0 == -2) {
            return AreYouStillWatchingData(
                show = show as Boolean
            )
        }
        // Let the synthetic constructor apply the defaults for missing properties
        val localConstructor: Constructor<AreYouStillWatchingData> = this.constructorRef
            ?: AreYouStillWatchingData::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passing show together with a mask that has bit 0 set makes the constructor ignore that
        // value and use the declared default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(show, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AreYouStillWatchingData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.endObject()
    }
}
