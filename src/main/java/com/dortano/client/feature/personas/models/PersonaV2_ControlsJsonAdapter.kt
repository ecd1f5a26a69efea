/*
 * Converts PersonaV2.Controls to and from JSON using Moshi. fromJson reads the four known keys
 * into local variables, skips any others, and requires only pinProtected. toJson writes all four
 * keys back in the same order that options lists them.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PersonaV2_ControlsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonaV2.Controls>() {
    /**
     * Index order here must match the when branches in fromJson, so adding a key requires a
     * matching branch number.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "pinProtected", "maturityRating", "maturityRatingLabel", "pin",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "pinProtected",
        )

    /**
     * Shared by maturityRating, maturityRatingLabel and pin.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "maturityRating",
        )

    /**
     * When a key repeats, the last value read wins; absent string keys leave their locals null,
     * and those nulls reach the constructor.
     */
    override fun fromJson(reader: JsonReader): PersonaV2.Controls {
        var pinProtected: Boolean? = null
        var maturityRating: String? = null
        var maturityRatingLabel: String? = null
        var pin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, while a missing key leaves the
                // local null and fails later with missingProperty.
                0 -> pinProtected =
                    booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("pinProtected", "pinProtected", reader)

                1 -> maturityRating = stringAdapter.fromJson(reader)

                2 -> maturityRatingLabel = stringAdapter.fromJson(reader)

                3 -> pin = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // pinProtected is the only value that must be present before a Controls is built.
        return PersonaV2.Controls(
            pinProtected = pinProtected ?: throw
                missingProperty("pinProtected", "pinProtected", reader),
            maturityRating = maturityRating,
            maturityRatingLabel = maturityRatingLabel,
            pin = pin,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PersonaV2.Controls?,
    ) {
        // A null Controls is rejected; callers that need nulls wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All four keys are written under the same names that options reads, so fromJson can read
        // the output back.
        writer.beginObject()
        writer.name("pinProtected")
        booleanAdapter.toJson(writer, value_.pinProtected)
        writer.name("maturityRating")
        stringAdapter.toJson(writer, value_.maturityRating)
        writer.name("maturityRatingLabel")
        stringAdapter.toJson(writer, value_.maturityRatingLabel)
        writer.name("pin")
        stringAdapter.toJson(writer, value_.pin)
        writer.endObject()
    }

    /**
     * Capacity 40 equals the label's length: 21 characters of prefix, 18 of PersonaV2.Controls and
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("PersonaV2.Controls").append(')')
        }
}
