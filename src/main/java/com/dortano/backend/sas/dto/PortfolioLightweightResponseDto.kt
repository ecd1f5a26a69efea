/*
 * Models the nested JSON body {"data":{"user":{"portfolioLightweight":[...]}}} as nullable
 * classes, so any missing level reads as null. Each class has its own adapter, and those adapters
 * chain from the outer object down to the list items.
 */
package com.dortano.backend.sas.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PortfolioLightweightResponseDto(
    @Json(name = "data")
    val data: Data?
) {
    @JsonClass(generateAdapter = true)
    internal data class Data(
        @Json(name = "user")
        val user: User?
    )

    @JsonClass(generateAdapter = true)
    internal data class User(
        @Json(name = "portfolioLightweight")
        val portfolioLightweight: List<PortfolioLightweight>?
    )

    /**
     * One list item: the JSON key _id fills id, and a field stays null when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    internal data class PortfolioLightweight(
        @Json(name = "_id")
        val id: String?,
        @Json(name = "partner")
        val partner: String?,
        @Json(name = "state")
        val state: String?,
        @Json(name = "staticId")
        val staticId: String?
    )
}
