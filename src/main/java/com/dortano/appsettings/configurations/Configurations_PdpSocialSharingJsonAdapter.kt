/*
 * Converts Configurations.PdpSocialSharing to and from a JSON object with the keys "debug" and
 * "release", and passes each value to a Moshi adapter for PdpSocialSharingId. fromJson records
 * which keys it has read in a bit mask. When both keys arrive, it calls the primary constructor.
 * Otherwise it passes the mask to a reflective constructor that fills in the absent parameters,
 * and it caches that constructor after the first lookup.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Generated adapter to read [Configurations.PdpSocialSharing].
 */
@Suppress("DEPRECATION")
public class Configurations_PdpSocialSharingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.PdpSocialSharing>() {
    /**
     * The order of the keys fixes the indexes that selectName returns: 0 for "debug" and 1 for
     * "release".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "debug",
        "release",
    )

    /**
     * A single adapter serves both properties because they share one type.
     */
    @Suppress("unused")private val pdpSocialSharingIdAdapter:
            JsonAdapter<Configurations.PdpSocialSharing.PdpSocialSharingId> =
            moshi.adapter<Configurations.PdpSocialSharing.PdpSocialSharingId>(
                Configurations.PdpSocialSharing.PdpSocialSharingId::class.java, emptySet(), "debug")

    @Volatile
    private var cachedConstructor: Constructor<Configurations.PdpSocialSharing>? = null

    override fun toJson(writer: JsonWriter, value: Configurations.PdpSocialSharing?) {
        if (value == null) {
            // Null is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("debug")
        pdpSocialSharingIdAdapter.toJson(writer, value.debug)
        writer.name("release")
        pdpSocialSharingIdAdapter.toJson(writer, value.release)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Configurations.PdpSocialSharing {
        var debug: Configurations.PdpSocialSharing.PdpSocialSharingId? = null
        var release: Configurations.PdpSocialSharing.PdpSocialSharingId? = null
        // The mask starts with all 32 bits set, and each key that is read clears its own bit, so a
        // bit still set means that parameter was absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is an error, not an absent key, and the exception
                    // names both the property and the JSON key.
                    debug = pdpSocialSharingIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("debug",
                            "debug", reader)
                    // This clears bit 0. A repeated key overwrites the earlier value and clears
                    // the same bit again, so the last value wins.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    release = pdpSocialSharingIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "release", "release", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has every bit set except bits 0 and 1, so it is reached only when both keys
        // were read, and the !! below cannot fail.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Configurations.PdpSocialSharing(
                debug!!,
                release!!
            )
        }
        val localConstructor: Constructor<Configurations.PdpSocialSharing> = this.cachedConstructor
                ?: Configurations.PdpSocialSharing::class.java.getDeclaredConstructor(
                Configurations.PdpSocialSharing.PdpSocialSharingId::class.java,
                Configurations.PdpSocialSharing.PdpSocialSharingId::class.java,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // Example: JSON with only "debug" leaves mask0 at 0xfffffffe, and the set bit 1 makes the
        // constructor use the default for release. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            debug,
            release,
            mask0,
            null
            )
    }

    /**
     * 53 is the exact length: 21 for "GeneratedJsonAdapter(", 31 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(53) {
		append("GeneratedJsonAdapter(").append("Configurations.PdpSocialSharing").append(')')
	}
}
