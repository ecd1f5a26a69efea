package com.sky.sps.api.bookmarking

import com.google.gson.annotations.SerializedName

data class SpsCreateBookmarkResponsePayload(
    @SerializedName("contentId") val contentId: String? = null,
    @SerializedName("streamPosition") val streamPosition: Int? = null,
)
