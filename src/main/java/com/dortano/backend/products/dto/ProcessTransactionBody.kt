package com.dortano.backend.products.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body that sends store transactions to be processed. Both levels are required.
 */
@JsonClass(generateAdapter = true)
data class ProcessTransactionBody(
    @Json(name = "transactions") val transactions: List<TransactionDto>,
) {
    @JsonClass(generateAdapter = true)
    data class TransactionDto(
        @Json(name = "transaction") val transaction: PartnerTransactionDto,
    )
}
