/*
 * Converts a captcha sign-up response to and from JSON, using the keys captcha, error and type.
 * fromJson stores each key in a local as it appears, in any order, skips unknown keys, and builds
 * Captcha once the object ends. captcha and type are required and must not be null, while error is
 * optional. toJson writes all three keys in a fixed order and throws when given a null Captcha.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import na.AuthType

class SignUpResponse_CaptchaJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpResponse.Captcha>() {

    /**
     * Positions 0, 1 and 2 map to captcha, error and type in the when below, so keep the two
     * aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("captcha", "error", "type")

    private val captchaAdapter: JsonAdapter<CaptchaResponse> =
        moshi.adapter(CaptchaResponse::class.java, emptySet(), "captcha")

    private val errorAdapter: JsonAdapter<CaptchaError?> =
        moshi.adapter(CaptchaError::class.java, emptySet(), "error")

    private val typeAdapter: JsonAdapter<AuthType> =
        moshi.adapter<AuthType>(AuthType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): SignUpResponse.Captcha {
        reader.beginObject()
        var captcha: CaptchaResponse? = null
        var error: CaptchaError? = null
        var type: AuthType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> captcha = captchaAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("captcha", "captcha", reader)
                // No null check here: a JSON null, or no error key at all, leaves error null, and
                // that null is passed to Captcha as it is.
                1 -> error = errorAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a missing captcha or type is reported only after
        // the whole object has been read.
        return SignUpResponse.Captcha(
            captcha = captcha ?: throw MoshiUtil.missingProperty("captcha", "captcha", reader),
            error = error,
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignUpResponse.Captcha?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("captcha")
        captchaAdapter.toJson(writer, value_.captcha)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignUpResponse.Captcha)"
}
