/*
 * Converts Configurations.PdpSocialSharing.PdpSocialSharingId to and from a JSON object with the
 * single string key "id". fromJson clears bit 0 of a mask when "id" is read. With the key present,
 * it builds the object directly. Without it, it uses a cached reflective constructor that receives
 * the mask so that the default for id applies.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Generated adapter to read [Configurations.PdpSocialSharing.PdpSocialSharingId].
 */
@Suppress("DEPRECATION")
public class Configurations_PdpSocialSharing_PdpSocialSharingIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.PdpSocialSharing.PdpSocialSharingId>() {
    /**
     * selectName returns 0 for "id" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
    )

    @Suppress("unused")private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    @Volatile
    private var cachedConstructor: Constructor<Configurations.PdpSocialSharing.PdpSocialSharingId>?
        = null

    override fun toJson(writer: JsonWriter, value: Configurations.PdpSocialSharing.PdpSocialSharingId?) {
        if (value == null) {
            // The exception message tells callers to wrap the adapter in nullSafe when they need
            // to write nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Configurations.PdpSocialSharing.PdpSocialSharingId {
        var id: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the whole value lets unknown keys, including
                    // nested objects, pass without error.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for "id" throws instead of being treated as missing.
                    id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, which happens only when "id" was read, so id is
        // non-null here.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Configurations.PdpSocialSharing.PdpSocialSharingId(
                id!!
            )
        }
        val localConstructor: Constructor<Configurations.PdpSocialSharing.PdpSocialSharingId> =
                this.cachedConstructor ?:
                Configurations.PdpSocialSharing.PdpSocialSharingId::class.java.getDeclaredConstructor(
                String::class.java,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // Example: "{}" leaves mask0 at -1, so bit 0 stays set and the constructor supplies the
        // default id.
        return localConstructor.newInstance(
            id,
            mask0,
            null)
    }

    /**
     * 72 = 21 for "GeneratedJsonAdapter(" + 50 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(72) {
		append("GeneratedJsonAdapter(").append("Configurations.PdpSocialSharing.PdpSocialSharingId")
			.append(')')
	}
}
