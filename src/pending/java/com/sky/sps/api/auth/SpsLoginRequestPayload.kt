package com.sky.sps.api.auth

import s6.c_2

/**
 * Top-level login request combining the auth and device parts. Both parts are required.
 */
data class SpsLoginRequestPayload(
    @field:c_2("auth")
    val auth: SpsLoginAuthRequestPayload,

    @field:c_2("device")
    val device: SpsLoginDeviceRequestPayload
)
