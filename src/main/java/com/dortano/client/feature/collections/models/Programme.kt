/*
 * Describes one programme as Moshi decodes it from a JSON payload, with each JSON key mapped to
 * the property of the same name. The class is an immutable value with no logic of its own. Other
 * code can read it through the ContentItem, ContentDetails, Asset and Describable interfaces,
 * whose members the override properties fill. It can also be read directly for the extra fields
 * that only Programme carries. As a data class, its equality, hashing and copy cover every
 * constructor property, so two instances are equal only when all decoded fields match.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.Asset
import content.ContentDetails
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import content.Describable
import com.dortano.backend.sections.dto.PlaybackMethod

@JsonClass(generateAdapter = true)
data class Programme(
    @Json(name = "id")
    override val id: String,
    @Json(name = "type")
    override val type: ContentType,
    @Json(name = "title")
    override val title: String?,
    @Json(name = "slug")
    override val slug: String?,
    @Json(name = "sectionNavigation")
    override val sectionNavigation: String?,
    @Json(name = "classification")
    override val classification: String?,
    @Json(name = "genres")
    override val genres: List<Genre>?,
    @Json(name = "genreList")
    override val genreList: List<GenreList>,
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
    @Json(name = "cast")
    override val cast: List<String>?,
    @Json(name = "closedCaptioned")
    override val closedCaptioned: Boolean?,
    @Json(name = "subtitled")
    override val subtitled: Boolean?,
    @Json(name = "directors")
    override val directors: List<String>?,
    @Json(name = "description")
    override val description: String?,
    @Json(name = "duration")
    override val duration: Duration?,
    @Json(name = "editorialWarningText")
    override val editorialWarningText: String?,
    @Json(name = "formats")
    override val formats: Formats?,
    @Json(name = "producers")
    override val producers: List<String>?,
    @Json(name = "programmeUuid")
    override val programmeUuid: String?,
    @Json(name = "seriesUuid")
    override val seriesUuid: String?,
    @Json(name = "merlinAlternateId")
    val merlinAlternateId: String?,
    @Json(name = "providerId")
    override val providerId: String?,
    @Json(name = "runtime")
    override val runtime: String?,
    @Json(name = "year")
    override val year: Int?,
    @Json(name = "rating")
    val rating: Float?,
    @Json(name = "recommendations")
    val recommendations: List<Asset>?,
    @Json(name = "renderHint")
    override val renderHint: RenderHint?,
    @Json(name = "ratingPercentage")
    override val ratingPercentage: Float?,
    @Json(name = "fanCriticRatings")
    val fanCriticRatings: List<FanCriticRating>?,
    @Json(name = "providerVariantId")
    override val providerVariantId: String,
    @Json(name = "placementTags")
    override val placementTags: List<PlacementTags>?,
    @Json(name = "contentSegments")
    override val contentSegments: List<String>?,
    @Json(name = "playbackMethod")
    override val playbackMethod: PlaybackMethod?,
    @Json(name = "privacyRestrictions")
    val privacyRestrictions: List<String>?,
    @Json(name = "advisory")
    val advisory: List<Advisory>?,
    @Json(name = "ageRating")
    val ageRating: AgeRating?,
    @Json(name = "audioDescribed")
    val audioDescribed: Boolean?,
    @Json(name = "trailers")
    val trailers: List<ShortForm>?,
    @Json(name = "alternativeDate")
    val alternativeDate: List<AlternativeDate>?,
    @Json(name = "badging")
    val badging: Badging?,
    @Json(name = "upcoming")
    val upcoming: Boolean?,
    @Json(name = "isKidsContent")
    val isKidsContent: Boolean?,
    @Json(name = "streamPosition")
    val streamPosition: Int?,
    @Json(name = "matchReason")
    override val matchReason: String?,
    @Json(name = "queryId")
    override val queryId: String?,
    @Json(name = "objectId")
    override val objectId: String?,
    @Json(name = "gracenoteId")
    val gracenoteId: String?,
    @Json(name = "marketingMessage")
    val marketingMessage: String?,
    @Json(name = "upcomingTrailers")
    val upcomingTrailers: List<ShortForm>?,
    @Json(name = "deviceAvailabilities")
    val deviceAvailabilities: List<DeviceAvailability>?,
    @Json(name = "assetCampaign")
    val assetCampaign: AssetSponsor?,
    @Json(name = "ctaSets")
    val ctaSets: Map<String, CtaSetList>?,
    @Json(name = "ctasBucket")
    val ctasBucket: Map<String, CtaBucket>?,
    @Json(name = "facts")
    val facts: List<Facts>?
) : ContentItem, ContentDetails, Asset, Describable
