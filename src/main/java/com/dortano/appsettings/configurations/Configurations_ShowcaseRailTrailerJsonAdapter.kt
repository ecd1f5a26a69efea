/*
 * Converts Configurations.ShowcaseRailTrailer to and from a JSON object whose two millisecond keys
 * map to the trailerDelay and trailerExpandDelay properties, both read and written through one
 * shared Long adapter. fromJson clears one mask bit per key found. It uses the primary constructor
 * when both keys appeared, and otherwise a reflectively looked-up defaults constructor, cached in
 * constructorRef, that takes the mask. toJson writes both keys for every non-null value.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_ShowcaseRailTrailerJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.ShowcaseRailTrailer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("showcaseRailTrailerDelayMillis",
        "showcaseRailTrailerExpandDelayMillis")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(),
            "trailerDelay")

    @Volatile
    private var constructorRef: Constructor<Configurations.ShowcaseRailTrailer>? = null

    override fun fromJson(reader: JsonReader): Configurations.ShowcaseRailTrailer {
        // These start at 0L rather than null because the defaults constructor takes primitive
        // longs; when a key is absent the 0L is only a placeholder, and its set mask bit makes the
        // constructor use the declared default.
        var trailerDelay: Long? = 0L
        var trailerExpandDelay: Long? = 0L
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Json property: showcaseRailTrailerDelayMillis. Explicit nonull adapter
                0 -> {
                    // A JSON null is rejected for either delay, unlike a missing key, which falls
                    // back to the default.
                    trailerDelay = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("trailerDelay", "showcaseRailTrailerDelayMillis", reader)
                    mask = mask.and(0x0001.inv())
                }
                // Json property: showcaseRailTrailerExpandDelayMillis. Explicit nonull adapter
                1 -> {
                    trailerExpandDelay = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("trailerExpandDelay", "showcaseRailTrailerExpandDelayMillis", reader)
                    mask = mask.and(0x0002.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only both keys present leave 0xfffffffc; for example,
        // {"showcaseRailTrailerExpandDelayMillis":500} leaves 0xfffffffd, so bit 0 sends
        // trailerDelay to its default through the reflective path.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters are present - use the constructor directly
            @Suppress("UNCHECKED_CAST")
            Configurations.ShowcaseRailTrailer(
                 trailerDelay as Long,
                 trailerExpandDelay as Long
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Configurations.ShowcaseRailTrailer> = this.constructorRef ?:
                    Configurations.ShowcaseRailTrailer::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // constructorRef is filled on the first parse that lacks a key; concurrent first calls
            // may each look it up and store an equivalent constructor, and later parses reuse it.
            localConstructor.newInstance(
                 trailerDelay as Long,
                 trailerExpandDelay as Long,
                 mask,
                 /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.ShowcaseRailTrailer?) {
        if (value_ == null) {
      throw NullPointerException("value_ was null! " +
          "Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("showcaseRailTrailerDelayMillis")
        longAdapter.toJson(writer, value_.trailerDelay)
        writer.name("showcaseRailTrailerExpandDelayMillis")
        longAdapter.toJson(writer, value_.trailerExpandDelay)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("Configurations.ShowcaseRailTrailer")
            .append(')')
    }
}
