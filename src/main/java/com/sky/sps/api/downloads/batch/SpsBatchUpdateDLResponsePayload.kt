package com.sky.sps.api.downloads.batch

import com.google.gson.annotations.SerializedName

data class SpsBatchUpdateDLResponsePayload(
    @SerializedName("transactions") val transactions: List<SpsDLBatchItemStatus>? = null,
)
