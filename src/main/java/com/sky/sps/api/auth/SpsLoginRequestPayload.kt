/*
 * Combines the auth and device sections into the top-level login request body.
 */
package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

data class SpsLoginRequestPayload(
    @field:SerializedName("auth")
    val auth: SpsLoginAuthRequestPayload,

    @field:SerializedName("device")
    val device: SpsLoginDeviceRequestPayload
)
