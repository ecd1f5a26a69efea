/*
 * Models a plan action as display texts plus an optional ActionType, whose constants match JSON
 * strings by their exact names.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "text") val text: String?,
    @Json(name = "textChangePlan") val textChangePlan: String?,
    @Json(name = "action") val action: ActionType?
) {
    @JsonClass(generateAdapter = false)
    enum class ActionType {
        Upgrade,
        Downgrade,
        Cancel,
        Change,
        None,
    }
}
