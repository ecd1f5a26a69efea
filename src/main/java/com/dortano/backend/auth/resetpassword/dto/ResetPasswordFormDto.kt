/*
 * Maps a reset-password form response onto immutable Moshi-annotated data classes, with each JSON
 * key bound by @Json because several keys are lowercase or reserved words such as "class". Only
 * "class" and "actions" sit directly on the top-level object, and each action holds a list of
 * Field. The remaining nested types form a separate tree: ResetFormEntity wraps Entity items,
 * whose ResetFormProperties carry Label, Help and Validation (which groups Rule), and Properties
 * carries ActionTitle and ActionSubmit.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both properties are non-null, so decoding fails if "class" or "actions" is missing or null, and
 * an empty JSON array decodes to an empty list.
 */
@JsonClass(generateAdapter = true)
data class ResetPasswordFormDto(
    @Json(name = "class")
    val resetFormClass: List<String>,
    @Json(name = "actions")
    val actions: List<ResetFormAction>
) {
    /**
     * The target URL and the HTTP method arrive as plain strings, and nothing here checks that
     * they hold a valid URL or method name.
     */
    @JsonClass(generateAdapter = true)
    data class ResetFormAction(
        @Json(name = "name")
        val name: String,
        @Json(name = "href")
        val href: String,
        @Json(name = "method")
        val method: String,
        @Json(name = "type")
        val type: String,
        @Json(name = "fields")
        val fields: List<Field>
    )

    /**
     * Only value is nullable here, so an input field can arrive with no prefilled value, while
     * name and type must be present.
     */
    @JsonClass(generateAdapter = true)
    data class Field(
        @Json(name = "name")
        val name: String,
        @Json(name = "value")
        val value: String?,
        @Json(name = "type")
        val type: String
    )

    /**
     * Because value is typed Any?, Moshi decodes it as whatever JSON type arrives, for example 8
     * becomes the Double 8.0 and an object becomes a Map.
     */
    @JsonClass(generateAdapter = true)
    data class Rule(
        @Json(name = "value")
        val value: Any?,
        @Json(name = "code")
        val code: String,
        @Json(name = "message")
        val message: String
    )

    /**
     * Each Validation groups the Rules for one validation type, and each rule pairs a code with
     * the message to show.
     */
    @JsonClass(generateAdapter = true)
    data class Validation(
        @Json(name = "type")
        val type: String,
        @Json(name = "rules")
        val rules: List<Rule>
    )

    @JsonClass(generateAdapter = true)
    data class Label(
        @Json(name = "code")
        val code: String,
        @Json(name = "message")
        val message: String
    )

    @JsonClass(generateAdapter = true)
    data class Help(
        @Json(name = "code")
        val code: String,
        @Json(name = "message")
        val message: String
    )

    @JsonClass(generateAdapter = true)
    data class ActionTitle(
        @Json(name = "code")
        val code: String,
        @Json(name = "message")
        val message: String
    )

    @JsonClass(generateAdapter = true)
    data class ActionSubmit(
        @Json(name = "code")
        val code: String,
        @Json(name = "message")
        val message: String
    )

    /**
     * Root of the second tree: entities holds one entry per described input, and properties holds
     * the form's target, title and submit text.
     */
    @JsonClass(generateAdapter = true)
    data class ResetFormEntity(
        @Json(name = "entities")
        val entities: List<Entity>,
        @Json(name = "properties")
        val properties: Properties
    )

    @JsonClass(generateAdapter = true)
    data class Entity(
        @Json(name = "properties")
        val properties: ResetFormProperties
    )

    /**
     * Key "businessrules" maps to businessRules, and the lists may be empty but not null.
     */
    @JsonClass(generateAdapter = true)
    data class ResetFormProperties(
        @Json(name = "target")
        val target: String,
        @Json(name = "type")
        val type: String,
        @Json(name = "label")
        val label: Label,
        @Json(name = "help")
        val help: Help,
        @Json(name = "validation")
        val validation: List<Validation>,
        @Json(name = "businessrules")
        val businessRules: List<String>
    )

    /**
     * Keys "actiontitle" and "actionsubmit" are lowercase in JSON and camel case here.
     */
    @JsonClass(generateAdapter = true)
    data class Properties(
        @Json(name = "type")
        val type: String,
        @Json(name = "target")
        val target: String,
        @Json(name = "actiontitle")
        val actionTitle: ActionTitle,
        @Json(name = "actionsubmit")
        val actionSubmit: ActionSubmit
    )
}
