package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The top bar of a template widget: the app logo and the actions on each side.
 */
@JsonClass(generateAdapter = true)
data class TopBarDto(
    @Json(name = "appLogo") val appLogoUrl: String?,
    @Json(name = "topRightAction") val topRightAction: CtaDto?,
    @Json(name = "topLeftAction") val topLeftAction: CtaDto?,
)
