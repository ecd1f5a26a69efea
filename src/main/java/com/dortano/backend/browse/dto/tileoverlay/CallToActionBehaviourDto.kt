/*
 * Describes an action as JSON: a required "action" string plus optional identifiers, stream
 * position and segment lists. The success and failure behaviours nest the same type, so actions
 * can chain to any depth.
 */
package com.dortano.backend.browse.dto.tileoverlay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects input missing "action" or holding null there. Absent nullable
 * fields become null.
 */
@JsonClass(generateAdapter = true)
public data class CallToActionBehaviourDto(
    @Json(name = "action")
    public val action: String,
    @Json(name = "type")
    public val type: String?,
    @Json(name = "uuid")
    public val uuid: String?,
    @Json(name = "id")
    public val id: String?,
    @Json(name = "pvid")
    public val pvid: String?,
    @Json(name = "path")
    public val path: String?,
    @Json(name = "slug")
    public val slug: String?,
    @Json(name = "providerSeriesId")
    public val providerSeriesId: String?,
    @Json(name = "serviceKey")
    public val serviceKey: String?,
    @Json(name = "streamPosition")
    public val streamPosition: Long?,
    @Json(name = "behaviourOnSuccess")
    public val behaviourOnSuccess: CallToActionBehaviourDto?,
    @Json(name = "behaviourOnFailure")
    public val behaviourOnFailure: CallToActionBehaviourDto?,
    @Json(name = "requiredAccountSegments")
    public val requiredAccountSegments: List<String>?,
    @Json(name = "requiredContentSegments")
    public val requiredContentSegments: List<String>?,
)
