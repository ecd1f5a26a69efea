/*
 * Sealed hierarchy holding a purchase record from one of two stores, Google or Amazon. Each
 * subclass carries @JsonClass(generateAdapter = true), so Moshi reads and writes its @Json-named
 * fields through a generated adapter.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

public sealed class PartnerTransaction {
    /**
     * Google in app purchase data.
     */
    @JsonClass(generateAdapter = true)
    public data class Google(
        @Json(name = "subscriptionId")
        val subscriptionId: String,
        @Json(name = "packageName")
        val packageName: String,
        @Json(name = "purchaseToken")
        val purchaseToken: String,
        @Json(name = "type")
        val type: String?,
    ) : PartnerTransaction()

    /**
     * Amazon in app purchase data.
     */
    @JsonClass(generateAdapter = true)
    public data class Amazon(
        @Json(name = "userId")
        val userId: String,
        @Json(name = "receiptIds")
        val receiptIds: List<String>,
    ) : PartnerTransaction()
}
