/*
 * Models a store purchase as either a Google or an Amazon record, each read and written as JSON
 * through Moshi. The base class gives a common purchase token and transaction id, derived from
 * each variant's own fields.
 */
package com.dortano.feature.billing.models

import com.squareup.moshi.JsonClass

sealed class BillingTransaction(@Transient open val purchaseToken: String?) {
    /**
     * Google uses subscriptionId, and Amazon uses its first receipt id, so an Amazon record with
     * no receipts yields null.
     */
    val transactionId: String?
        get() = when (this) {
            is Google -> subscriptionId
            is Amazon -> receiptIds.firstOrNull()
        }

    @JsonClass(generateAdapter = false)
    enum class Type {
        Google,
        Amazon
    }

    @JsonClass(generateAdapter = true)
    data class Google(
        val subscriptionId: String? = "",
        override val purchaseToken: String? = "",
        val purchaseState: Int = 0,
        val time: Long = Long.MIN_VALUE,
        val isAcknowledge: Boolean = false,
        val type: Type = Type.Google
    ) : BillingTransaction(purchaseToken)

    /**
     * Amazon's purchase token is also its first receipt id.
     */
    @JsonClass(generateAdapter = true)
    data class Amazon(
        val userId: String = "",
        val receiptIds: List<String> = emptyList(),
        val type: Type = Type.Amazon
    ) : BillingTransaction(receiptIds.firstOrNull())
}
