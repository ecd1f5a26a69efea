/*
 * Holds the user token parsed from the login response.
 */
package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

data class SpsLoginResponsePayload(
    @field:SerializedName("userToken")
    var userToken: String
)
