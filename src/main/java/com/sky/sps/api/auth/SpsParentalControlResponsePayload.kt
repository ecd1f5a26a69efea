package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

/**
 * The account's offline PIN and the rating from which it is asked.
 */
data class SpsParentalControlResponsePayload(
    @SerializedName("pin") val pin: String? = null,
    @SerializedName("pinSetUp") val pinSetUp: Boolean = false,
    @SerializedName("level") val level: String? = null,
)
