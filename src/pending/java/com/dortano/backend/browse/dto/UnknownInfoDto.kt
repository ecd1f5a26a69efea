package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.BrowseItem
import model.ContentItem
import model.Identifiable

/**
 * No adapter is generated for this class, so parsing depends on whatever adapter Moshi is built
 * with.
 */
@JsonClass(generateAdapter = false)
public data class UnknownInfoDto(
    @Json(name = "id")
    override public val atomId: String,
    @Json(name = "type")
    override public val type: String,
) : BrowseItem,
    Identifiable,
    ContentItem
