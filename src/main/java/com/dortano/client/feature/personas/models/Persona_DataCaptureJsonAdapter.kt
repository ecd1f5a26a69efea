/*
 * Converts the data-capture object with three optional string fields, gender, birthyear and
 * zipcode, to and from JSON. Reading matches keys by their index in options and reads each value
 * through one nullable string adapter. Writing emits the three keys in that same order.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@PublishedApi
internal class Persona_DataCaptureJsonAdapter(moshi: Moshi) : JsonAdapter<Persona.DataCapture>() {
    /**
     * The capacity 41 is the exact label length: 21 for the prefix, 19 for the type name and 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Persona.DataCapture").append(')')
    }

    /**
     * The indices here (0 to 2) must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gender", "birthyear", "zipcode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gender")

    public override fun fromJson(reader: JsonReader): Persona.DataCapture {
        reader.beginObject()
        var gender: String? = null
        var birthYear: String? = null
        var zipCode: String? = null
        // A missing key or a JSON null leaves a field null, and a repeated key keeps its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> gender = stringAdapter.fromJson(reader)
                1 -> birthYear = stringAdapter.fromJson(reader)
                2 -> zipCode = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // The name of an unknown key is skipped explicitly because selectName does not
                    // consume it, and then its value is skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Persona.DataCapture(
            gender = gender,
            birthYear = birthYear,
            zipCode = zipCode
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Persona.DataCapture?) {
        // Nullable values must be wrapped with nullSafe before they reach this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed to the nullable adapter and, under the writer's default null
        // handling, drop out of the output.
        writer.beginObject()
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("birthyear")
        stringAdapter.toJson(writer, value_.birthYear)
        writer.name("zipcode")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.endObject()
    }
}
