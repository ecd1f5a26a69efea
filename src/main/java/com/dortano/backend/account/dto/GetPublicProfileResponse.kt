package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Public profile response
 *
 * @property profile represents the profile attribute
 */
@JsonClass(generateAdapter = true)
internal data class GetPublicProfileResponse(
        @Json(name = "profile")
        val profile: ProfileDto?,
)
