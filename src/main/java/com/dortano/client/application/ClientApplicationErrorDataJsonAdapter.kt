/*
 * Lets Moshi handle the ClientApplicationErrorData interface through the concrete
 * DefaultClientApplicationErrorData. Writing copies errorCode and errorMessage into a new
 * instance, and reading returns the parsed instance as the interface.
 */
package com.dortano.client.application

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ClientApplicationErrorDataJsonAdapter {

    @ToJson
    fun toJson(value: ClientApplicationErrorData): DefaultClientApplicationErrorData = with(value) {
        DefaultClientApplicationErrorData(
            errorCode = errorCode,
            errorMessage = errorMessage
        )
    }

    @FromJson
    fun fromJson(value: DefaultClientApplicationErrorData): ClientApplicationErrorData = value
}
