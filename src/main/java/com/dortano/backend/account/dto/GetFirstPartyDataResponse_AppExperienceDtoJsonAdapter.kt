/*
 * Maps AppExperienceDto to and from a JSON object holding the single initialdatacapturecomplete
 * flag. fromJson accepts the key being absent, null or repeated. toJson names the key on every
 * call.
 */
package com.dortano.backend.account.dto

import com.dortano.backend.account.dto.GetFirstPartyDataResponse.AppExperienceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetFirstPartyDataResponse_AppExperienceDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppExperienceDto>() {

    private val options = JsonReader.Options.of("initialdatacapturecomplete")

    /**
     * A boxed Boolean is used so that both null and absence yield null, which stays distinct from
     * false.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "initialDataCaptureComplete"
    )

    override fun fromJson(reader: JsonReader): AppExperienceDto {
        var initialDataCaptureComplete: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key is repeated, each read overwrites the previous one and the last value
                // wins.
                0 -> initialDataCaptureComplete = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppExperienceDto(initialDataCaptureComplete)
    }

    override fun toJson(writer: JsonWriter, value: AppExperienceDto?) {
        if (value == null) {
            // Writing a null DTO is refused here; wrapping the adapter with nullSafe() emits JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("initialdatacapturecomplete")
        nullableBooleanAdapter.toJson(writer, value.initialDataCaptureComplete)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 64 is 21 + 42 + 1, which matches the built string exactly.
        return buildString(64) {
            append("GeneratedJsonAdapter(")
                .append("GetFirstPartyDataResponse.AppExperienceDto")
                .append(')')
        }
    }
}
