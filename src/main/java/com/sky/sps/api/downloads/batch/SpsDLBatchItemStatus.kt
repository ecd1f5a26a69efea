package com.sky.sps.api.downloads.batch

import com.google.gson.annotations.SerializedName
import com.sky.sps.client.SpsBatchUpdateStatus

data class SpsDLBatchItemStatus(
    @SerializedName("id") val id: String,
    @SerializedName("status") val targetBatchStatus: SpsBatchUpdateStatus,
)
