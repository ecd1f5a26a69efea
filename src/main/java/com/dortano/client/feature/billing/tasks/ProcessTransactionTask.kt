/*
 * Declares the request body for processing a partner transaction, sent under the JSON keys
 * "transaction" and "partner".
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.PartnerTransaction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class ProcessTransactionTask {
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "transaction") val partnerTransaction: PartnerTransaction,
        @Json(name = "partner") val partner: String
    )
}
