/*
 * A sealed hierarchy of transaction payloads: three subtypes carry a userId with a receiptIds
 * string list, and one carries three strings. Every property is non-null. Because of @JsonClass,
 * Moshi finds each subtype's adapter by name among the PartnerTransactionDto_<Name>JsonAdapter
 * classes.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonClass

public sealed class PartnerTransactionDto {
    @JsonClass(generateAdapter = true)
    public data class Amazon(
        public val userId: String,
        public val receiptIds: List<String>,
    ) : PartnerTransactionDto()

    @JsonClass(generateAdapter = true)
    public data class Google(
        public val subscriptionId: String,
        public val packageName: String,
        public val purchaseToken: String,
    ) : PartnerTransactionDto()

    @JsonClass(generateAdapter = true)
    public data class Huawei(
        public val userId: String,
        public val receiptIds: List<String>,
    ) : PartnerTransactionDto()

    @JsonClass(generateAdapter = true)
    public data class Samsung(
        public val userId: String,
        public val receiptIds: List<String>,
    ) : PartnerTransactionDto()
}
