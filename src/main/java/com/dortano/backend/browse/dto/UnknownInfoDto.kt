/*
 * Maps a JSON object's "id" and "type" into one value usable as a BrowseItem, Identifiable and
 * PageInfo.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.browse.dto.BrowseItem
import com.dortano.backend.browse.dto.PageInfo
import com.dortano.backend.browse.dto.Identifiable

/**
 * With generateAdapter false, Moshi generates no adapter, so parsing relies on reflection or a
 * hand-written one.
 */
@JsonClass(generateAdapter = false)
public data class UnknownInfoDto(
    @Json(name = "id")
    override public val atomId: String,
    @Json(name = "type")
    override public val type: String,
) : BrowseItem,
    Identifiable,
    PageInfo
