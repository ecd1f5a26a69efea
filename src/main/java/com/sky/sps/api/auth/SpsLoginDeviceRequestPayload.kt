/*
 * Holds the device section of the login request; the Kotlin names differ from the JSON keys type,
 * platform and id.
 */
package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

data class SpsLoginDeviceRequestPayload(
    @field:SerializedName("type")
    val deviceType: String,

    @field:SerializedName("platform")
    val devicePlatform: String,

    @field:SerializedName("id")
    val deviceId: String,

    @field:SerializedName("drmDeviceId")
    val drmDeviceId: String
)
