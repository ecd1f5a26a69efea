/*
 * Group entry of a page in which "id" maps to atomId. atomId and type are required and fulfil
 * PageInfo, while the other fields, including the rail id list, may be null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.browse.dto.PageInfo

@JsonClass(generateAdapter = true)
internal data class GroupDto(
    @Json(name = "id") override val atomId: String,
    @Json(name = "type") override val type: String,
    @Json(name = "title") val title: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "sectionNavigation") val sectionNavigation: String?,
    @Json(name = "rails") val railsIds: List<String>?,
    @Json(name = "assetCampaign") val assetCampaign: AssetSponsorDto?,
) : PageInfo
