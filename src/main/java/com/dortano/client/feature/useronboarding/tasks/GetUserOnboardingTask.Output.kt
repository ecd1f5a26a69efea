/*
 * Wraps one optional UserOnboarding under the JSON key data for Moshi; toString prints it under
 * the short name Output.
 */
package com.dortano.client.feature.useronboarding.tasks

import com.dortano.client.feature.collections.models.UserOnboarding
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `GetUserOnboardingTask$Output`(
    @Json(name = "data")
    val data: UserOnboarding?
) {
    override fun toString(): String = "Output(data=$data)"
}
