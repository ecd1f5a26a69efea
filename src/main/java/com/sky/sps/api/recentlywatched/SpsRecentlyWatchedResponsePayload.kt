package com.sky.sps.api.recentlywatched

import com.google.gson.annotations.SerializedName

data class SpsRecentlyWatchedResponsePayload(
    @SerializedName("items") val items: List<Item>? = null,
) {
    data class Item(
        @SerializedName("contentId") val contentId: String? = null,
        @SerializedName("streamPosition") val streamPosition: Int? = null,
    )
}
