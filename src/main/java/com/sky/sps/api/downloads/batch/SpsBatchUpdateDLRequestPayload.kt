package com.sky.sps.api.downloads.batch

import com.google.gson.annotations.SerializedName

data class SpsBatchUpdateDLRequestPayload(
    @SerializedName("transactions") val postData: List<SpsDLBatchItemStatus>,
)
