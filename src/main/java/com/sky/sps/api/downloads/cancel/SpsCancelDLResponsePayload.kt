package com.sky.sps.api.downloads.cancel

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.downloads.SpsDownloadStatus

data class SpsCancelDLResponsePayload(
    @SerializedName("id") val id: String? = null,
    @SerializedName("status") val status: SpsDownloadStatus? = null,
)
