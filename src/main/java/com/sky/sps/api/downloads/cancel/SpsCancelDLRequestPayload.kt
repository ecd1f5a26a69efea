package com.sky.sps.api.downloads.cancel

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.downloads.SpsDownloadStatus

data class SpsCancelDLRequestPayload(
    @SerializedName("status") val status: SpsDownloadStatus = SpsDownloadStatus.CANCELLED,
)
