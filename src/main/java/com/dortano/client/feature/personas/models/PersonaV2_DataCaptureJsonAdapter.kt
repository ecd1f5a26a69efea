/*
 * Converts the data-capture object to and from a JSON object with the keys gender, birthyear,
 * zipcode and enabled. fromJson walks the object once and matches each key by its index in
 * options. It reads the three string keys through one shared nullable string adapter and the flag
 * through a boxed Boolean adapter, then builds the object from whatever was found. toJson writes
 * the four keys in a fixed order, and no state is kept between calls.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@PublishedApi
internal class PersonaV2_DataCaptureJsonAdapter(moshi: Moshi) : JsonAdapter<PersonaV2.DataCapture>() {
    /**
     * The capacity 43 is the exact label length: 21 for the prefix, 21 for the type name and 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PersonaV2.DataCapture").append(')')
    }

    /**
     * The when branches in fromJson match on these indices (0 to 3), so reordering or inserting a
     * name means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gender", "birthyear", "zipcode", "enabled")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gender")

    /**
     * The adapter uses the boxed type, so a JSON null for enabled yields null instead of an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "enabled")

    public override fun fromJson(reader: JsonReader): PersonaV2.DataCapture {
        reader.beginObject()
        var gender: String? = null
        var birthYear: String? = null
        var zipCode: String? = null
        var enabled: Boolean? = null
        // A key absent from the input leaves its variable null, and a repeated key keeps the last
        // value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> gender = stringAdapter.fromJson(reader)
                1 -> birthYear = stringAdapter.fromJson(reader)
                2 -> zipCode = stringAdapter.fromJson(reader)
                3 -> enabled = booleanAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value are skipped to keep the reader aligned, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonaV2.DataCapture(
            gender = gender,
            birthYear = birthYear,
            zipCode = zipCode,
            enabled = enabled
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PersonaV2.DataCapture?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still go through the nullable adapters, and under the writer's default
        // null handling those keys are left out of the output.
        writer.beginObject()
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("birthyear")
        stringAdapter.toJson(writer, value_.birthYear)
        writer.name("zipcode")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
