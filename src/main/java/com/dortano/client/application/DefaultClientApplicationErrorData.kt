/*
 * Concrete error payload with a required code and an optional message, read by a generated Moshi
 * adapter; toString prints "code: message", or only the code when the message is null or blank.
 */
package com.dortano.client.application

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DefaultClientApplicationErrorData(
    @Json(name = "errorCode") override val errorCode: String,
    @Json(name = "errorMessage") override val errorMessage: String?
) : ClientApplicationErrorData {

    override fun toString(): String = if (errorMessage.isNullOrBlank()) "$errorCode"
    else "$errorCode: $errorMessage"
}
