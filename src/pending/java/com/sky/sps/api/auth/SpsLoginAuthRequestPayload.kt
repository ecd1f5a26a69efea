package com.sky.sps.api.auth

import s6.c_2

/**
 * authScheme defaults to "OAUTH". personaId and drmHouseholdId are the only fields that may be
 * null.
 */
data class SpsLoginAuthRequestPayload(

    @field:c_2("authScheme")
    val authScheme: String = "OAUTH",

    @field:c_2("authToken")
    val authToken: String,

    @field:c_2("provider")
    val provider: String,

    @field:c_2("providerTerritory")
    val providerTerritory: String,

    @field:c_2("proposition")
    val proposition: String,

    @field:c_2("personaId")
    val personaId: String?,

    @field:c_2("drmHouseholdId")
    val drmHouseholdId: String?
)
