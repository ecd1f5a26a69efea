/*
 * Holds two optional lists of segment strings that Moshi maps to JSON keys of the same names;
 * toString prints them under the short name Input.
 */
package com.dortano.client.feature.useronboarding.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `GetUserOnboardingTask$Input`(
    @Json(name = "contentSegments")
    val contentSegments: List<String>?,
    @Json(name = "discoveryContentSegments")
    val discoveryContentSegments: List<String>?
) {
    override fun toString(): String =
        "Input(contentSegments=$contentSegments, discoveryContentSegments=$discoveryContentSegments)"
}
