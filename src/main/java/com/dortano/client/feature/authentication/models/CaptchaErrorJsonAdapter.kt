package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads the error of a captcha answer: one with an "errorCode" is [CaptchaError.InvalidCaptcha],
 * any other [CaptchaError.UnspecifiedCaptchaError].
 */
object CaptchaErrorJsonAdapter : JsonAdapter<CaptchaError>() {

    override fun fromJson(reader: JsonReader): CaptchaError {
        val errorCode = (reader.readJsonValue() as? Map<*, *>)?.get("errorCode") as? String
        return if (errorCode != null) CaptchaError.InvalidCaptcha(errorCode) else CaptchaError.UnspecifiedCaptchaError
    }

    override fun toJson(writer: JsonWriter, value: CaptchaError?) {
        writer.beginObject()
        if (value is CaptchaError.InvalidCaptcha) writer.name("errorCode").value(value.errorCode)
        writer.endObject()
    }
}
