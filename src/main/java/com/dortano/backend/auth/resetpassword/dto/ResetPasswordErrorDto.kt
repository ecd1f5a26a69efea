package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reset-password form sent back with the errors of a failed request. Every field is required.
 */
@JsonClass(generateAdapter = true)
data class ResetPasswordErrorDto(
    @Json(name = "class") val resetPasswordClass: List<String>,
    @Json(name = "actions") val actions: List<Action>,
    @Json(name = "properties") val properties: ResetPasswordError,
) {
    @JsonClass(generateAdapter = true)
    data class Action(
        @Json(name = "name") val name: String,
        @Json(name = "href") val href: String,
        @Json(name = "method") val method: String,
        @Json(name = "type") val type: String,
        @Json(name = "fields") val fields: List<Field>,
    )

    @JsonClass(generateAdapter = true)
    data class Field(
        @Json(name = "name") val name: String,
        @Json(name = "value") val value: String,
        @Json(name = "type") val type: String,
    )

    @JsonClass(generateAdapter = true)
    data class ResetPasswordError(
        @Json(name = "errors") val errors: Errors,
    )

    @JsonClass(generateAdapter = true)
    data class Errors(
        @Json(name = "fieldErrors") val fieldErrors: List<FieldError>,
        @Json(name = "categoryErrors") val categoryErrors: List<Any>,
    )

    @JsonClass(generateAdapter = true)
    data class FieldError(
        @Json(name = "target") val target: String,
        @Json(name = "message") val message: String,
        @Json(name = "code") val code: String,
    )

    @JsonClass(generateAdapter = true)
    data class ResetAccountPasswordEntity(
        @Json(name = "entities") val entities: List<Entity>,
        @Json(name = "properties") val properties: Properties,
    )

    @JsonClass(generateAdapter = true)
    data class Entity(
        @Json(name = "properties") val properties: ResetAccountPasswordProperties,
    )

    @JsonClass(generateAdapter = true)
    data class ResetAccountPasswordProperties(
        @Json(name = "target") val target: String,
        @Json(name = "type") val type: String,
        @Json(name = "label") val label: Label,
        @Json(name = "help") val help: Help,
        @Json(name = "validation") val validation: List<Validation>,
        @Json(name = "businessrules") val businessRules: List<String>,
    )

    @JsonClass(generateAdapter = true)
    data class Properties(
        @Json(name = "type") val type: String,
        @Json(name = "target") val target: String,
        @Json(name = "actiontitle") val actionTitle: ActionTitle,
        @Json(name = "actionsubmit") val actionSubmit: ActionSubmit,
    )

    @JsonClass(generateAdapter = true)
    data class Validation(
        @Json(name = "type") val type: String,
        @Json(name = "rules") val rules: List<Rule>,
    )

    @JsonClass(generateAdapter = true)
    data class Rule(
        @Json(name = "value") val value: Any?,
        @Json(name = "code") val code: String,
        @Json(name = "message") val message: String,
    )

    @JsonClass(generateAdapter = true)
    data class Label(
        @Json(name = "code") val code: String,
        @Json(name = "message") val message: String,
    )

    @JsonClass(generateAdapter = true)
    data class Help(
        @Json(name = "code") val code: String,
        @Json(name = "message") val message: String,
    )

    @JsonClass(generateAdapter = true)
    data class ActionTitle(
        @Json(name = "code") val code: String,
        @Json(name = "message") val message: String,
    )

    @JsonClass(generateAdapter = true)
    data class ActionSubmit(
        @Json(name = "code") val code: String,
        @Json(name = "message") val message: String,
    )
}
