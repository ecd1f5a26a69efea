/*
 * Declares the JSON shapes for the flex form task: Input holds one user identifier, and Output
 * pairs a FlexFormAction with an href string, with every key named the same as its property.
 */
package com.dortano.client.features.flexform.tasks

import com.dortano.client.features.flexform.models.FlexFormAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

interface GetFlexFormTask {

    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "userIdentifier")
        val userIdentifier: String
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "action")
        val action: FlexFormAction,
        @Json(name = "href")
        val href: String
    )
}
