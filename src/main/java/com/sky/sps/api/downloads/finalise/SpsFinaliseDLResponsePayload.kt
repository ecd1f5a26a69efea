package com.sky.sps.api.downloads.finalise

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.downloads.SpsDownloadStatus

data class SpsFinaliseDLResponsePayload(
    @SerializedName("id") val id: String? = null,
    @SerializedName("status") val status: SpsDownloadStatus? = null,
)
