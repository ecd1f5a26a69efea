/*
 * Converts the data capture input to and from a JSON object by hand. fromJson reads names in any
 * order into local variables, then builds the object only after the whole object is consumed.
 * toJson writes all four names in a fixed order. One string adapter serves all three text fields.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class EditDataCaptureTask_InputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<`EditDataCaptureTask$Input`>() {

    /**
     * Order matters here: selectName returns the position in this list, so the branches 0 to 3 in
     * fromJson must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birthYear",
            "gender", "zipCode", "initialDataCaptureComplete")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "birthYear")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "initialDataCaptureComplete")

    override fun toString(): String = "GeneratedJsonAdapter(${"EditDataCaptureTask.Input"})"

    override fun fromJson(reader: JsonReader): `EditDataCaptureTask$Input` {
        var birthYear: String? = null
        var gender: String? = null
        var zipCode: String? = null
        // This is nullable so that an absent key can be told apart from false.
        var initialDataCaptureComplete: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key replaces the earlier value.
            when (reader.selectName(options)) {
                0 -> birthYear = stringAdapter.fromJson(reader)
                1 -> gender = stringAdapter.fromJson(reader)
                2 -> zipCode = stringAdapter.fromJson(reader)
                // A JSON null for the flag is rejected at once, while a null text field simply
                // stays null.
                3 -> initialDataCaptureComplete = booleanAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("initialDataCaptureComplete", "initialDataCaptureComplete",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent text keys give null, but an absent flag throws, so {"gender":"f"} fails with a
        // missing property error.
        return `EditDataCaptureTask$Input`(
            birthYear = birthYear,
            gender = gender,
            zipCode = zipCode,
            initialDataCaptureComplete = initialDataCaptureComplete ?: throw
                    MoshiUtil.missingProperty("initialDataCaptureComplete", "initialDataCaptureComplete",
                    reader)
        )
    }

    /**
     * A null value is rejected instead of being written as JSON null; a caller who wants that must
     * use the null-safe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: `EditDataCaptureTask$Input`?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthYear")
        stringAdapter.toJson(writer, value_.birthYear)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.name("initialDataCaptureComplete")
        booleanAdapter.toJson(writer, value_.initialDataCaptureComplete)
        writer.endObject()
    }
}
