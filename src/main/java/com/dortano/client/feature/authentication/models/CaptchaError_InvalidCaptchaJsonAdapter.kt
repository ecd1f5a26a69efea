/*
 * Converts CaptchaError.InvalidCaptcha to and from a JSON object with one required "errorCode"
 * string. fromJson skips unknown keys and keeps the last errorCode it sees. It throws when the key
 * is missing or its value is null. toJson writes the single field back.
 */
package com.dortano.client.feature.authentication.models

import com.dortano.client.feature.authentication.models.CaptchaError.InvalidCaptcha
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CaptchaError_InvalidCaptchaJsonAdapter(moshi: Moshi) : JsonAdapter<InvalidCaptcha>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun toString(): String = "GeneratedJsonAdapter(CaptchaError.InvalidCaptcha)"

    override fun fromJson(reader: JsonReader): InvalidCaptcha {
        var errorCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Null is rejected here rather than left for the missing-key check below, so the
                // two cases raise different errors.
                0 -> errorCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "errorCode",
                    "errorCode",
                    reader
                )
            }
        }

        reader.endObject()
        // errorCode has no default, so an object that lacks the key, such as {}, fails here.
        if (errorCode == null) {
            throw missingProperty("errorCode", "errorCode", reader)
        }

        return InvalidCaptcha(
            errorCode = errorCode
        )
    }

    override fun toJson(writer: JsonWriter, value: InvalidCaptcha?) {
        // Null values are refused; callers that need null support wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }
}
