/*
 * Converts FirstPartyDataDto to and from a JSON object of five optional string fields. A single
 * nullable String adapter from moshi serves every field. fromJson fills locals in whatever order
 * the keys arrive and builds the DTO once the object ends. toJson writes the keys in the fixed
 * order of the options.
 */
package com.dortano.backend.account.dto

import com.dortano.backend.account.dto.GetFirstPartyDataResponse.FirstPartyDataDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetFirstPartyDataResponse_FirstPartyDataDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FirstPartyDataDto>() {

    /**
     * selectName returns indices 0 to 4 in this order, so the when branches below must stay
     * aligned with it.
     */
    private val options = JsonReader.Options.of(
        "firstname", "lastname", "birthyear", "zipcode", "gender"
    )

    /**
     * This adapter is shared by all five fields, and its label says firstName even when it reads
     * another field.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "firstName"
    )

    override fun fromJson(reader: JsonReader): FirstPartyDataDto {
        var firstname: String? = null
        var lastname: String? = null
        var birthyear: String? = null
        var zipcode: String? = null
        var gender: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"zipcode":"12345","firstname":null} sets zipcode and leaves firstname
                // null; the other three are never set and stay null.
                0 -> firstname = nullableStringAdapter.fromJson(reader)
                1 -> lastname = nullableStringAdapter.fromJson(reader)
                2 -> birthyear = nullableStringAdapter.fromJson(reader)
                3 -> zipcode = nullableStringAdapter.fromJson(reader)
                4 -> gender = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside the options, such as a mistyped name, are dropped without
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FirstPartyDataDto(
            firstName = firstname,
            lastName = lastname,
            birthYear = birthyear,
            zipcode = zipcode,
            gender = gender
        )
    }

    override fun toJson(writer: JsonWriter, value: FirstPartyDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("birthyear")
        nullableStringAdapter.toJson(writer, value.birthYear)
        writer.name("zipcode")
        nullableStringAdapter.toJson(writer, value.zipcode)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 65 is 21 + 43 + 1 characters.
        return buildString(65) {
            append("GeneratedJsonAdapter(")
                .append("GetFirstPartyDataResponse.FirstPartyDataDto")
                .append(')')
        }
    }
}
