/*
 * Reads and writes PersonaFallbackValues as a JSON object with two required string keys,
 * profileName and maturityRating, both handled by one string adapter from Moshi. fromJson matches
 * each name, skips keys it does not know, throws on a null value and checks for missing keys only
 * after the object ends.
 */
package com.dortano.client.feature.personas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PersonasV2FeatureConfiguration_PersonaFallbackValuesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonasV2FeatureConfiguration.PersonaFallbackValues>() {
    /**
     * Index 0 selects profileName and index 1 selects maturityRating in fromJson, so this order
     * must match those cases.
     */
    private val options = JsonReader.Options.of(
        "profileName",
        "maturityRating",
    )

    /**
     * This one adapter serves both string fields, for reading and for writing.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "profileName"
    )

    override fun fromJson(reader: JsonReader): PersonasV2FeatureConfiguration.PersonaFallbackValues {
        var profileName: String? = null
        var maturityRating: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    profileName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("profileName", "profileName", reader)

                1 ->
                    maturityRating = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "maturityRating",
                            "maturityRating",
                            reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key, so
                    // extra keys are ignored rather than making the read fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are missing, the error names profileName, because its check runs first.
        return PersonasV2FeatureConfiguration.PersonaFallbackValues(
            profileName = profileName
                ?: throw missingProperty("profileName", "profileName", reader),
            maturityRating = maturityRating
                ?: throw missingProperty("maturityRating", "maturityRating", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PersonasV2FeatureConfiguration.PersonaFallbackValues?,
    ) {
        // A null value throws here; writing null requires wrapping this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("profileName")
            stringAdapter.toJson(writer, value_.profileName)
            name("maturityRating")
            stringAdapter.toJson(writer, value_.maturityRating)
            endObject()
        }
    }

    /**
     * 74 is the 21-character prefix, plus the 52-character nested class name, plus one
     * parenthesis.
     */
    override fun toString() = buildString(74) {
        append("GeneratedJsonAdapter(")
        append("PersonasV2FeatureConfiguration.PersonaFallbackValues")
        append(')')
    }
}
