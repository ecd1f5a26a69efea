package com.dortano.client.feature.account.tasks

import com.dortano.client.feature.account.models.UserDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
/**
 * userDetails is required, and the adapter throws when the key is missing or null.
 */
data class `GetUserDetailsTask$Output`(
    @Json(name = "userDetails")
    val userDetails: UserDetails,
) {
    // Reports the short nested name rather than the binary class name.
    override fun toString(): String = "Output(userDetails=$userDetails)"
}
