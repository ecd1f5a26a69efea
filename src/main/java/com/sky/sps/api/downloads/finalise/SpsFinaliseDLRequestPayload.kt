package com.sky.sps.api.downloads.finalise

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.downloads.SpsDownloadStatus

data class SpsFinaliseDLRequestPayload(
    @SerializedName("status") val status: SpsDownloadStatus = SpsDownloadStatus.FINALISED,
)
