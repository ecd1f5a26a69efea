package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

data class SpsUserDetailsResponsePayload(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("homeTerritory") val homeTerritory: String? = null,
    @SerializedName("segmentation") val segments: List<SpsSegmentsItem>? = null,
)
