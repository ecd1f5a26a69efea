package com.sky.sps.api.auth

import s6.c_2

/**
 * userToken is a var, so it can be reassigned after construction.
 */
data class SpsLoginResponsePayload(
    @field:c_2("userToken")
    var userToken: String
)
