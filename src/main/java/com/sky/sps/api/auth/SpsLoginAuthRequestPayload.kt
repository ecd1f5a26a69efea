/*
 * Describes the auth section of the login request body, with JSON keys fixed by SerializedName;
 * authScheme defaults to OAUTH, so callers such as the builder leave it out.
 */
package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

data class SpsLoginAuthRequestPayload(

    @field:SerializedName("authScheme")
    val authScheme: String = "OAUTH",

    @field:SerializedName("authToken")
    val authToken: String,

    @field:SerializedName("provider")
    val provider: String,

    @field:SerializedName("providerTerritory")
    val providerTerritory: String,

    @field:SerializedName("proposition")
    val proposition: String,

    @field:SerializedName("personaId")
    val personaId: String?,

    @field:SerializedName("drmHouseholdId")
    val drmHouseholdId: String?
)
