package com.sky.sps.api.downloads.get

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.downloads.SpsDownloadStatus

data class SpsGetDLResponsePayload(
    @SerializedName("transactions") val transactions: List<Transaction>? = null,
) {
    data class Transaction(
        @SerializedName("id") val id: String? = null,
        @SerializedName("contentId") val contentId: String? = null,
        @SerializedName("status") val status: SpsDownloadStatus? = null,
    )
}
