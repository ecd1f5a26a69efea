/*
 * Converts RefreshCaptchaTask.Output to and from a JSON object with a single required key,
 * "captcha", whose value is parsed and written by a CaptchaResponse adapter taken from Moshi.
 * Reading tolerates and skips unknown keys, rejects null or absent "captcha", and builds the
 * Output only after the closing brace.
 */
package com.dortano.client.feature.authentication.tasks

import com.dortano.client.feature.authentication.models.CaptchaResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class RefreshCaptchaTask_OutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshCaptchaTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("captcha")

    /**
     * The name "captcha" passed here appears in error messages from this nested adapter.
     */
    private val captchaResponseAdapter: JsonAdapter<CaptchaResponse> =
        moshi.adapter(CaptchaResponse::class.java, emptySet(), "captcha")

    override fun fromJson(reader: JsonReader): RefreshCaptchaTask.Output {
        reader.beginObject()
        var captcha: CaptchaResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Parsing of the nested object is fully delegated; a null result throws instead of
                // leaving captcha unset.
                0 -> captcha = captchaResponseAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "captcha", "captcha", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before construction, so the missing-property check sees the complete
        // object.
        reader.endObject()
        return RefreshCaptchaTask.Output(
            captcha = captcha ?: throw MoshiUtil.missingProperty("captcha", "captcha", reader),
        )
    }

    /**
     * Writes exactly one key; a null value throws because this adapter is not null-safe.
     */
    override fun toJson(writer: JsonWriter, value: RefreshCaptchaTask.Output?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("captcha")
        captchaResponseAdapter.toJson(writer, value.captcha)
        writer.endObject()
    }

    /**
     * Capacity 47 matches 21 prefix characters, 25 for "RefreshCaptchaTask.Output" and 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RefreshCaptchaTask.Output").append(')')
    }
}
