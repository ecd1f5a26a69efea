package com.sky.sps.api.downloads.delete

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.downloads.SpsDownloadStatus

data class SpsDeleteDLResponsePayload(
    @SerializedName("id") val id: String? = null,
    @SerializedName("status") val status: SpsDownloadStatus? = null,
)
