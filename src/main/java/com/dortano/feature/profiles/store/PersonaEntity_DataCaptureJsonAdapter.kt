/*
 * Converts PersonaEntity.DataCapture to and from a JSON object whose four properties are all
 * optional. Each key is read into a nullable local and unknown keys are skipped, so an empty
 * object {} gives a DataCapture with every field null. The JSON keys "birthyear" and "zipcode" map
 * to birthYear and zipCode for both reading and writing.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonaEntity_DataCaptureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonaEntity.DataCapture>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "gender", "birthyear", "zipcode",
        "enabled"
    )

    /**
     * Shared by gender, birthyear and zipcode, so the birth year is held as a string.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "gender"
    )

    /**
     * javaObjectType requests the boxed Boolean adapter, which lets enabled be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "enabled"
    )

    override fun fromJson(reader: JsonReader): PersonaEntity.DataCapture {
        var gender: String? = null
        var birthyear: String? = null
        var zipcode: String? = null
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> gender = stringAdapter.fromJson(reader)
                1 -> birthyear = stringAdapter.fromJson(reader)
                2 -> zipcode = stringAdapter.fromJson(reader)
                3 -> enabled = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments tie each local to its property, so the order of the constructor
        // parameters does not matter here.
        return PersonaEntity.DataCapture(
            gender = gender,
            birthYear = birthyear,
            zipCode = zipcode,
            enabled = enabled,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PersonaEntity.DataCapture?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    /**
     * 47 is 21 characters, plus 25 for "PersonaEntity.DataCapture", plus 1, the exact result
     * length.
     */
    override fun toString(): String = StringBuilder(47)
        .append("GeneratedJsonAdapter(")
        .append("PersonaEntity.DataCapture")
        .append(')').toString()
}
