/*
 * Wraps one non-null SignUpOptions value under the JSON key "signUpOptions", with a Moshi adapter
 * requested by annotation.
 */
package com.dortano.client.feature.authentication.tasks

import com.dortano.client.feature.authentication.models.SignUpOptions
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal class GetSignupOptionsTask {
    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "signUpOptions")
        val signUpOptions: SignUpOptions
    )
}
