/*
 * Converts PersonaEntity.Controls to and from a JSON object with four keys. fromJson reads the
 * keys into locals and skips any key it does not know. pinProtected must be present and non-null,
 * while maturityRating, maturityRatingLabel and pin may be null or missing. toJson writes the same
 * four keys in the same order.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonaEntity_ControlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonaEntity.Controls>() {

    /**
     * Indices 0 to 3 here match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pinProtected", "maturityRating", "maturityRatingLabel",
        "pin"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "pinProtected"
    )

    /**
     * One nullable string adapter serves maturityRating, maturityRatingLabel and pin.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "maturityRating"
    )

    override fun fromJson(reader: JsonReader): PersonaEntity.Controls {
        var pinProtected: Boolean? = null
        var maturityRating: String? = null
        var maturityRatingLabel: String? = null
        var pin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val _this = booleanAdapter.fromJson(reader)
                    // An explicit null for pinProtected fails at once with the JSON path, while a
                    // missing key fails after the loop.
                    if (_this == null) {
                        throw Util.unexpectedNull(
                            "pinProtected",
                            "pinProtected",
                            reader
                        )
                    } else {
                        pinProtected = _this
                    }
                }

                1 -> maturityRating = stringAdapter.fromJson(reader)
                2 -> maturityRatingLabel = stringAdapter.fromJson(reader)
                3 -> pin = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The arguments are positional, so reordering the constructor parameters of Controls would
        // silently swap the three strings passed here.
        return PersonaEntity.Controls(
            pinProtected
                ?: throw Util.missingProperty("pinProtected", "pinProtected", reader),
            maturityRating,
            maturityRatingLabel,
            pin,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PersonaEntity.Controls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
     * The capacity of 44 is the exact length: 21 characters, plus 22 for "PersonaEntity.Controls",
     * plus 1.
     */
    override fun toString(): String = StringBuilder(44)
        .append("GeneratedJsonAdapter(")
        .append("PersonaEntity.Controls")
        .append(')').toString()
}
