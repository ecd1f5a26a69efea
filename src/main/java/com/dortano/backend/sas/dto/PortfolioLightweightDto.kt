package com.dortano.backend.sas.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An object containing portfolio lightweight information
 */
@JsonClass(generateAdapter = true)
data class PortfolioLightweightDto (

    /* The portfolio Id */
    @Json(name = "_id")
    val id: String?,
    @Json(name = "partner")
    val partner: String?,

    @Json(name = "state")
    val state: String?,
    @Json(name = "staticId")
    val staticId: String?
)
