/*
 * Describes sign-up form options as nested JSON. The top level holds a list of groups, and each
 * group holds entities whose properties give a target, a type, and an optional label, validation
 * rules and categories. Every class is a data class mapped by Moshi, with no logic of its own.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpOptions(
    @Json(name = "entities") val entities: List<SignupOptionsEntities>
) {
    @JsonClass(generateAdapter = true)
    data class SignupOptionsEntities(
        @Json(name = "entities") val entities: List<SignupEntity>
    )

    @JsonClass(generateAdapter = true)
    data class SignupEntity(
        @Json(name = "properties") val properties: Properties
    ) {
        /**
         * Only target and type are required. Label, validation and category may be null or absent.
         */
        @JsonClass(generateAdapter = true)
        data class Properties(
            @Json(name = "target") val target: String,
            @Json(name = "type") val type: String,
            @Json(name = "label") val label: Label?,
            @Json(name = "validation") val validation: List<Validation>?,
            @Json(name = "category") val category: List<String>?
        ) {
            /**
             * rules is non-null, so a validation entry without a rules array fails to parse.
             */
            @JsonClass(generateAdapter = true)
            data class Validation(
                @Json(name = "type") val type: String,
                @Json(name = "rules") val rules: List<Rules>
            ) {
                /**
                 * value is typed Any, so Moshi decodes it as whatever standard type the JSON
                 * holds, such as String, Double, Boolean, List or Map.
                 */
                @JsonClass(generateAdapter = true)
                data class Rules(
                    @Json(name = "value") val value: Any,
                    @Json(name = "code") val code: String,
                    @Json(name = "message") val message: String
                )
            }

            @JsonClass(generateAdapter = true)
            data class Label(
                @Json(name = "code") val code: String,
                @Json(name = "message") val message: String
            )
        }
    }
}
