/*
 * Wraps a single email string as the JSON object {"email": ...}, with its Moshi adapter requested
 * by annotation.
 */
package com.dortano.client.feature.authentication.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal class ForgotPasswordTask {
    /**
     * The input.
     */
    @JsonClass(generateAdapter = true)
    internal data class Input(
        @Json(name = "email") val email: String
    )
}
