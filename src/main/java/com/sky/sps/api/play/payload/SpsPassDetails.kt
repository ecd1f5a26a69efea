package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName

/**
 * The pass the user plays under. Logged only as present, never by value.
 */
data class SpsPassDetails(
    @SerializedName("passId") val passId: String,
    @SerializedName("passType") val passType: String? = null,
)
