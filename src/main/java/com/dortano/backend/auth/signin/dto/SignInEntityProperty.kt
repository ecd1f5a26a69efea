/*
 * Describes one sign-in entity property: message blocks, target, type, links, validation lists,
 * and optional captcha and token values. Seven properties default to null, so their JSON adapter
 * must track which of them were read, while the other six have no default and must always be
 * passed.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SignInEntityProperty(
    @Json(name = "actionsubmit")
    val actionsubmit: MessageInfo?,
    @Json(name = "actiontitle")
    val actiontitle: MessageInfo?,
    @Json(name = "businessrules")
    val businessrules: List<String>? = null,
    @Json(name = "label")
    val label: MessageInfo? = null,
    @Json(name = "target")
    val target: String?,
    @Json(name = "text")
    val text: List<Text>? = null,
    @Json(name = "type")
    val type: String?,
    @Json(name = "validation")
    val validation: List<SignInEntityPropertyValidation>? = null,
    @Json(name = "targetApi")
    val targetApi: String? = null,
    @Json(name = "eventType")
    val eventType: String?,
    @Json(name = "href")
    val href: String?,
    @Json(name = "captchaId")
    val captchaId: String? = null,
    @Json(name = "access_token")
    val accessToken: String? = null,
)
