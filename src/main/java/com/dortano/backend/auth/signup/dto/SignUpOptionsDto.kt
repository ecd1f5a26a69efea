/*
 * Describes the sign-up options payload as nested data classes that Moshi maps through their @Json
 * names. The top-level "entities" holds groups, each group holds its own "entities" list, and each
 * entity has a properties object with a target, a type and optional label, validation and category
 * data. "actions" holds lists of fields. Non-null properties must appear with non-null values,
 * while nullable ones may be missing.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use generated adapters such as SignUpOptionsDtoJsonAdapter
 * instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class SignUpOptionsDto(
    @Json(name = "entities") val entities: List<SignUpOptionsEntities>,
    @Json(name = "actions") val actions: List<SignUpAction>
) {

    @JsonClass(generateAdapter = true)
    data class SignUpOptionsEntities(
        @Json(name = "entities") val entities: List<SignUpEntity>
    )

    @JsonClass(generateAdapter = true)
    data class SignUpEntity(@Json(name = "properties") val properties: Properties) {

        /**
         * target and type are required, while label, validation and category are nullable, so
         * entities without them still parse.
         */
        @JsonClass(generateAdapter = true)
        data class Properties(
            @Json(name = "target") val target: String,
            @Json(name = "type") val type: String,
            @Json(name = "label") val label: Label?,
            @Json(name = "validation") val validation: List<Validation>?,
            @Json(name = "category") val category: List<String>?
        ) {

            @JsonClass(generateAdapter = true)
            data class Label(
                @Json(name = "code") val code: String,
                @Json(name = "message") val message: String
            )

            @JsonClass(generateAdapter = true)
            data class Validation(
                @Json(name = "type") val type: String,
                @Json(name = "rules") val rules: List<Rules>
            ) {

                /**
                 * value is typed Any, so it takes whatever JSON value appears: Moshi reads numbers
                 * as Double, objects as maps and arrays as lists. Because the type is non-null, a
                 * JSON null here fails.
                 */
                @JsonClass(generateAdapter = true)
                data class Rules(
                    @Json(name = "value") val value: Any,
                    @Json(name = "code") val code: String,
                    @Json(name = "message") val message: String
                )
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class SignUpAction(
        @Json(name = "fields") val fields: List<SignUpActionField>
    ) {

        /**
         * value is Boolean?, so a field whose value is null or absent still parses; name and type
         * must be present.
         */
        @JsonClass(generateAdapter = true)
        data class SignUpActionField(
            @Json(name = "name") val name: String,
            @Json(name = "value") val value: Boolean?,
            @Json(name = "type") val type: String
        )
    }
}
