/*
 * Converts LocalisationFeatureConfiguration to and from JSON with Moshi's streaming API. fromJson
 * reads the keys in any order and skips unknown ones. A bitmask records whether
 * enforcedLocalisation appeared, and that decides between the primary constructor and the
 * reflective defaults constructor. toJson writes all four fields back.
 */
package com.dortano.client.features.localisation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class LocalisationFeatureConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocalisationFeatureConfiguration>() {
    /**
     * Caches the reflective defaults constructor, so getDeclaredConstructor is called only until
     * one lookup has been stored; volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<LocalisationFeatureConfiguration>? = null

    private val options = JsonReader.Options.of(
        "endpoint",
        "country",
        "postalCode",
        "enforcedLocalisation"
    )
    /**
     * Adapters are resolved once from the given Moshi: the non-null one serves endpoint, and the
     * nullable one is shared by country and postalCode.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "endpoint"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "country"
    )
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "enforcedLocalisation"
    )

    override fun fromJson(reader: JsonReader): LocalisationFeatureConfiguration {
        var endpoint: String? = null
        var country: String? = null
        var postalCode: String? = null
        // Starts at false only as a placeholder for the primitive constructor slot; when the key
        // is absent, the defaults constructor ignores this value because bit 3 is still set.
        var enforcedLocalisation: Boolean? = false
        // Bit 3 stays set while enforcedLocalisation is absent, so the constructor default is used.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> endpoint = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "endpoint",
                        "endpoint",
                        reader
                    )

                // country and postalCode accept an explicit JSON null, and they stay null when
                // their key is absent.
                1 -> country = nullableStringAdapter.fromJson(reader)
                2 -> postalCode = nullableStringAdapter.fromJson(reader)
                3 -> {
                    enforcedLocalisation = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "enforcedLocalisation",
                            "enforcedLocalisation",
                            reader
                        )
                    // Clearing bit 3 turns -1 into -9, which is exactly the value tested after the
                    // loop.
                    mask0 = mask0 and (1 shl 3).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when enforcedLocalisation was read, so every value is known and the primary
        // constructor runs without reflection; the non-null assertion holds because the read above
        // already rejects null.
        if (mask0 == (1 shl 3).inv()) {
            return LocalisationFeatureConfiguration(
                endpoint = endpoint ?: throw MoshiUtil.missingProperty(
                    "endpoint",
                    "endpoint",
                    reader
                ),
                country = country,
                postalCode = postalCode,
                enforcedLocalisation = enforcedLocalisation!!
            )
        }
        // Fall back to the synthetic defaults constructor for fields that were not present.
        val localConstructor = this.constructorRef
            ?: LocalisationFeatureConfiguration::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which parameters take their defaults. -1 has
        // every bit set, but only enforcedLocalisation declares a default, so its placeholder
        // false is replaced by that default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            endpoint ?: throw MoshiUtil.missingProperty(
                "endpoint",
                "endpoint",
                reader
            ),
            country,
            postalCode,
            enforcedLocalisation,
            mask0,
            null
        )
    }

    /**
     * Writes all four keys in declaration order; country and postalCode go through the nullable
     * adapter so that null values are accepted.
     */
    override fun toJson(writer: JsonWriter, value_: LocalisationFeatureConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endpoint")
        stringAdapter.toJson(writer, value_.endpoint)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("enforcedLocalisation")
        booleanAdapter.toJson(writer, value_.enforcedLocalisation)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(54)
            .append("GeneratedJsonAdapter(")
            .append("LocalisationFeatureConfiguration")
            .append(')')
            .toString()
}
