/*
 * Reads and writes GetFirstPartyDataResponse as a JSON object whose only recognized key is
 * profile. The profile object itself is handled by the ProfileDto adapter that moshi supplies.
 */
package com.dortano.backend.account.dto

import com.dortano.backend.account.dto.GetFirstPartyDataResponse.ProfileDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetFirstPartyDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetFirstPartyDataResponse>() {

    private val options = JsonReader.Options.of("profile")

    private val nullableProfileDtoAdapter = moshi.adapter<ProfileDto?>(
        ProfileDto::class.java, emptySet(), "profile"
    )

    override fun fromJson(reader: JsonReader): GetFirstPartyDataResponse {
        var profileDto: ProfileDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> profileDto = nullableProfileDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown top-level keys are consumed name first, then value, because
                    // selectName leaves an unmatched name in place.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body of {} gives profile = null, not an error.
        return GetFirstPartyDataResponse(profile = profileDto)
    }

    override fun toJson(writer: JsonWriter, value: GetFirstPartyDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        nullableProfileDtoAdapter.toJson(writer, value.profile)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is 21 for the prefix, plus 25 for the class name, plus 1 for the closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("GetFirstPartyDataResponse").append(')')
        }
    }
}
