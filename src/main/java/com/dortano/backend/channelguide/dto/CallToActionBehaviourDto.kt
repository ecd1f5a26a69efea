/*
 * Describes a call-to-action step as decoded from JSON: a required action string, optional
 * identifiers and a stream position, optional required segment lists, and optional follow-up
 * behaviours for success and failure that are themselves of this type, so behaviours can chain to
 * any depth the JSON holds.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallToActionBehaviourDto(
    @Json(name = "action")
    val action: String,
    @Json(name = "type")
    val type: String?,
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "pvid")
    val pvid: String?,
    @Json(name = "path")
    val path: String?,
    @Json(name = "slug")
    val slug: String?,
    @Json(name = "providerSeriesId")
    val providerSeriesId: String?,
    @Json(name = "serviceKey")
    val serviceKey: String?,
    @Json(name = "streamPosition")
    val streamPosition: Long?,
    @Json(name = "behaviourOnSuccess")
    val behaviourOnSuccess: CallToActionBehaviourDto?,
    @Json(name = "behaviourOnFailure")
    val behaviourOnFailure: CallToActionBehaviourDto?,
    @Json(name = "requiredContentSegments")
    val requiredContentSegments: List<String>?,
    @Json(name = "requiredAccountSegments")
    val requiredAccountSegments: List<String>?,
)
