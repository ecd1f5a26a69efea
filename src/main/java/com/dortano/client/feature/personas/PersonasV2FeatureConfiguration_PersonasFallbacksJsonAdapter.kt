/*
 * Reads and writes PersonasFallbacks. It holds two nested fallback value objects, adult and kid,
 * and two booleans, autoplay and disableBingeAutoplay, and all four are required. adult and kid
 * share one PersonaFallbackValues adapter from Moshi, and that adapter reads each nested object in
 * full before the loop reads the next name. Both booleans share one Boolean adapter. fromJson
 * throws on a null value or a key that never appears, and it skips keys it does not know; toJson
 * writes the four keys in a fixed order.
 */
package com.dortano.client.feature.personas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PersonasV2FeatureConfiguration_PersonasFallbacksJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonasV2FeatureConfiguration.PersonasFallbacks>() {
    /**
     * Indices 0 to 3 select adult, kid, autoplay and disableBingeAutoplay in the when below, so
     * this order must match those cases.
     */
    private val options = JsonReader.Options.of(
        "adult",
        "kid",
        "autoplay",
        "disableBingeAutoplay",
    )

    /**
     * One adapter reads and writes both adult and kid, since they share the PersonaFallbackValues
     * type.
     */
    private val personaFallbackValuesAdapter = moshi.adapter<PersonasV2FeatureConfiguration.PersonaFallbackValues>(
        PersonasV2FeatureConfiguration.PersonaFallbackValues::class.java, emptySet(), "adult"
    )

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, and this one adapter serves
     * both flags.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(), "autoplay"
    )

    override fun fromJson(reader: JsonReader): PersonasV2FeatureConfiguration.PersonasFallbacks {
        var adult: PersonasV2FeatureConfiguration.PersonaFallbackValues? = null
        var kid: PersonasV2FeatureConfiguration.PersonaFallbackValues? = null
        var autoplay: Boolean? = null
        var disableBingeAutoplay: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole adult object, so the reader is already
                // past it when the loop continues.
                0 ->
                    adult = personaFallbackValuesAdapter.fromJson(reader)
                        ?: throw unexpectedNull("adult", "adult", reader)

                1 ->
                    kid = personaFallbackValuesAdapter.fromJson(reader)
                        ?: throw unexpectedNull("kid", "kid", reader)

                2 ->
                    autoplay = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "autoplay",
                            "autoplay",
                            reader
                        )

                // As with autoplay, a null here throws instead of leaving the flag unset.
                3 ->
                    disableBingeAutoplay = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "disableBingeAutoplay",
                            "disableBingeAutoplay",
                            reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in the order adult, kid, autoplay, disableBingeAutoplay. For
        // example, an object holding only autoplay reports adult as the missing property.
        return PersonasV2FeatureConfiguration.PersonasFallbacks(
            adult = adult
                ?: throw missingProperty("adult", "adult", reader),
            kid = kid ?: throw missingProperty("kid", "kid", reader),
            autoplay = autoplay
                ?: throw missingProperty("autoplay", "autoplay", reader),
            disableBingeAutoplay = disableBingeAutoplay
                ?: throw missingProperty(
                    "disableBingeAutoplay",
                    "disableBingeAutoplay",
                    reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PersonasV2FeatureConfiguration.PersonasFallbacks?,
    ) {
        // A null value is rejected; a caller that needs null output must use nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Inside run, beginObject, name and endObject are called on writer, while each value goes
        // through its field adapter in the same order as the options.
        writer.run {
            beginObject()
            name("adult")
            personaFallbackValuesAdapter.toJson(writer, value_.adult)
            name("kid")
            personaFallbackValuesAdapter.toJson(writer, value_.kid)
            name("autoplay")
            booleanAdapter.toJson(writer, value_.autoplay)
            name("disableBingeAutoplay")
            booleanAdapter.toJson(writer, value_.disableBingeAutoplay)
            endObject()
        }
    }

    /**
     * 70 is the 21-character prefix, plus the 48-character nested class name, plus one
     * parenthesis.
     */
    override fun toString() = buildString(70) {
        append("GeneratedJsonAdapter(")
        append("PersonasV2FeatureConfiguration.PersonasFallbacks")
        append(')')
    }
}
