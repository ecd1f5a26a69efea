package com.sky.sps.api.auth

import s6.c_2

/**
 * All four fields are required strings, and none has a default.
 */
data class SpsLoginDeviceRequestPayload(
    @field:c_2("type")
    val deviceType: String,

    @field:c_2("platform")
    val devicePlatform: String,

    @field:c_2("id")
    val deviceId: String,

    @field:c_2("drmDeviceId")
    val drmDeviceId: String
)
