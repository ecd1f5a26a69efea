/*
 * Holds a text, a plan-change text and an action kind, all nullable, with an enum of action kinds
 * keyed by uppercase strings.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ActionDto(
    @Json(name = "text") val text: String?,
    @Json(name = "textChangePlan") val textChangePlan: String?,
    @Json(name = "action") val action: ActionType?
) {

    @JsonClass(generateAdapter = false)
    enum class ActionType(val value: String) {
        Upgrade("UPGRADE"),
        Downgrade("DOWNGRADE"),
        Cancel("CANCEL"),
        Change("CHANGE"),
        Restart("RESTART"),
        None("NONE");

        companion object {
            /**
             * The comparison is exact and case-sensitive, so "UPGRADE" gives Upgrade, while
             * "upgrade" or any unknown string gives None.
             */
            fun fromValue(value: String): ActionType = values().find {
                it.value == value
            } ?: None
        }
    }
}
