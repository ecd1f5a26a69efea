package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The properties of a sign-up response entity. Every field is nullable; the lists, label,
 * targetApi, captchaId and accessToken are null when absent.
 */
@JsonClass(generateAdapter = true)
data class SignUpEntityProperty(
    @Json(name = "actionsubmit") val actionSubmit: MessageInfo?,
    @Json(name = "actiontitle") val actionTitle: MessageInfo?,
    @Json(name = "businessrules") val businessRules: List<String>? = null,
    @Json(name = "label") val label: MessageInfo? = null,
    @Json(name = "target") val target: String?,
    @Json(name = "text") val text: List<Text>? = null,
    @Json(name = "type") val type: String?,
    @Json(name = "validation") val validation: List<SignUpEntityPropertyValidation>? = null,
    @Json(name = "targetApi") val targetApi: String? = null,
    @Json(name = "eventType") val eventType: String?,
    @Json(name = "href") val href: String?,
    @Json(name = "captchaId") val captchaId: String? = null,
    @Json(name = "access_token") val accessToken: String? = null,
) {
    @JsonClass(generateAdapter = true)
    data class MessageInfo(
        @Json(name = "code") val code: String?,
        @Json(name = "message") val message: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Text(
        @Json(name = "code") val code: String?,
        @Json(name = "message") val message: String?,
        @Json(name = "position") val position: String?,
    )

    @JsonClass(generateAdapter = true)
    data class SignUpEntityPropertyValidation(
        @Json(name = "type") val type: String?,
        @Json(name = "rules") val rules: List<ValidationRule>?,
    )

    @JsonClass(generateAdapter = true)
    data class ValidationRule(
        @Json(name = "value") val value: Any?,
        @Json(name = "code") val code: String?,
        @Json(name = "message") val message: String?,
    )
}
