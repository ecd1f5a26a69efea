/*
 * Models one live-event content item as it arrives in JSON, and lets it be handled through the
 * ContentItem, Asset and Describable contracts. Moshi's code generator builds the adapter for the
 * class below and maps each JSON key to the property of the same name. Most fields are nullable,
 * so a sparse payload still parses; the few non-null ones decide whether a response is accepted.
 * Nested values such as genres, images, collections, trailers and the CTA maps are parsed by the
 * adapters for their own types. The start time is parsed by the adapter bound to its qualifier.
 */
package com.dortano.client.feature.collections.models

import com.dortano.client.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import content.Asset
import com.dortano.backend.sections.dto.BroadcastStage
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import content.Describable
import com.dortano.backend.sections.dto.PlaybackMethod

@JsonClass(generateAdapter = true)
data class SingleLiveEvent(
    @Json(name = "id")
    override val id: String,
    @Json(name = "slug")
    override val slug: String?,
    @Json(name = "type")
    override val type: ContentType,
    @Json(name = "title")
    override val title: String?,
    @Json(name = "sectionNavigation")
    override val sectionNavigation: String?,
    @Json(name = "classification")
    override val classification: String?,
    @Json(name = "genres")
    override val genres: List<Genre>?,
    @Json(name = "genreList")
    override val genreList: List<GenreList>,
    @Json(name = "formats")
    override val formats: Formats?,
    @Json(name = "images")
    override val images: List<Image>,
    @Json(name = "ottCertificate")
    override val ottCertificate: String?,
    @Json(name = "collectionPdp")
    val collectionPdp: String?,
    @Json(name = "collections")
    val collections: List<Group>?,
    @Json(name = "synopsis")
    override val synopsis: String?,
    @Json(name = "synopsisLong")
    val synopsisLong: String?,
    @Json(name = "synopsisShort")
    val synopsisShort: String?,
    @Json(name = "channel")
    override val channel: Channel?,
    @Json(name = "closedCaptioned")
    override val closedCaptioned: Boolean?,
    @Json(name = "subtitled")
    override val subtitled: Boolean?,
    @Json(name = "merlinAlternateId")
    val merlinAlternateId: String?,
    @Json(name = "exploreEnabled")
    val exploreEnabled: Boolean?,
    @Json(name = "description")
    override val description: String?,
    @Json(name = "displayStartTime")
    val displayStartTime: Long?,
    @Json(name = "duration")
    override val duration: Duration?,
    @Json(name = "editorialWarningText")
    override val editorialWarningText: String?,
    @Json(name = "elapsedSeconds")
    val elapsedSeconds: Long?,
    @InstantEpochMillis
    @Json(name = "startTimeEpoch")
    val startTimeEpoch: Instant?,
    @Json(name = "programmeUuid")
    override val programmeUuid: String?,
    @Json(name = "providerVariantId")
    val providerVariantId: String,
    @Json(name = "seriesUuid")
    override val seriesUuid: String?,
    @Json(name = "audioDescription")
    val audioDescription: Boolean?,
    @Json(name = "eventId")
    val eventId: String?,
    @Json(name = "renderHint")
    override val renderHint: RenderHint?,
    @Json(name = "ratingPercentage")
    override val ratingPercentage: Float?,
    @Json(name = "placementTags")
    override val placementTags: List<PlacementTags>?,
    @Json(name = "contentSegments")
    override val contentSegments: List<String>?,
    @Json(name = "airingType")
    val airingType: BroadcastStage?,
    @Json(name = "playbackMethod")
    override val playbackMethod: PlaybackMethod?,
    @Json(name = "privacyRestrictions")
    val privacyRestrictions: List<String>?,
    @Json(name = "advisory")
    val advisory: List<Advisory>?,
    @Json(name = "ageRating")
    val ageRating: AgeRating?,
    @Json(name = "tagline")
    val tagline: String?,
    @Json(name = "audioDescribed")
    val audioDescribed: Boolean?,
    @Json(name = "trailers")
    val trailers: List<ShortForm>?,
    @Json(name = "isKidsContent")
    val isKidsContent: Boolean?,
    @Json(name = "streamPosition")
    val streamPosition: Int?,
    @Json(name = "badging")
    val badging: Badging?,
    @Json(name = "matchReason")
    override val matchReason: String?,
    @Json(name = "queryId")
    override val queryId: String?,
    @Json(name = "objectId")
    override val objectId: String?,
    @Json(name = "year")
    val year: Int?,
    @Json(name = "cast")
    val cast: List<String>?,
    @Json(name = "gracenoteId")
    val gracenoteId: String?,
    @Json(name = "recommendations")
    val recommendations: List<Asset>?,
    @Json(name = "assetCampaign")
    val assetCampaign: AssetSponsor?,
    @Json(name = "ctaSets")
    val ctaSets: Map<String, CtaSetList>?,
    @Json(name = "ctasBucket")
    val ctasBucket: Map<String, CtaBucket>?,
    @Json(name = "facts")
    val facts: List<Facts>?
) : ContentItem, Asset, Describable
