/*
 * Holds the four optional strings of a JSON link-info object; any of them may be null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkInfoDto(
    @Json(name = "groupId") val groupId: String?,
    @Json(name = "nodeId") val nodeId: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "type") val type: String?
)
