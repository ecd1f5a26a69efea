/*
 * Holds the JSON models for the SKU lookup. Input requests tokenizing by default, Output may carry
 * no SKU list at all, and Error pairs a thrown exception with an optional code.
 */
package com.dortano.client.feature.billing.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetSkusTask {

    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "tokenizeRequest")
        val tokenizeRequest: Boolean = true
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "skus")
        val skus: List<String>?
    )

    data class Error(
        val exception: Throwable,
        @Json(name = "errorCode")
        val errorCode: String?
    )
}
