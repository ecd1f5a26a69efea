/*
 * Holds one short-form content record decoded from JSON by Moshi. It exposes that record through
 * the shared ContentItem, Asset and Describable interfaces, so code written against those types
 * can use it without knowing the concrete class. Moshi's generated adapter reads each key named in
 * a @Json annotation into the matching constructor parameter. The class has no methods of its own,
 * no shared state and no call order to follow beyond decoding.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.Asset
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import content.Describable
import com.dortano.backend.sections.dto.PlaybackMethod

@JsonClass(generateAdapter = true)
public data class ShortForm(
    @Json(name = "id")
    public override val id: String,
    @Json(name = "slug")
    public override val slug: String?,
    @Json(name = "type")
    public override val type: ContentType,
    @Json(name = "title")
    public override val title: String?,
    @Json(name = "classification")
    public override val classification: String?,
    @Json(name = "genres")
    public override val genres: List<Genre>?,
    @Json(name = "genreList")
    public override val genreList: List<GenreList>,
    @Json(name = "description")
    public override val description: String?,
    @Json(name = "images")
    public override val images: List<Image>,
    @Json(name = "synopsis")
    public override val synopsis: String?,
    @Json(name = "synopsisLong")
    public val synopsisLong: String?,
    @Json(name = "ottCertificate")
    public override val ottCertificate: String?,
    @Json(name = "channel")
    public override val channel: Channel?,
    @Json(name = "formats")
    public override val formats: Formats?,
    @Json(name = "merlinAlternateId")
    public val merlinAlternateId: String?,
    @Json(name = "freeWheelCreativeId")
    public val freeWheelCreativeId: String?,
    @Json(name = "sectionNavigation")
    public override val sectionNavigation: String?,
    @Json(name = "duration")
    public override val duration: Duration?,
    @Json(name = "programmeUuid")
    public override val programmeUuid: String?,
    @Json(name = "seriesUuid")
    public override val seriesUuid: String?,
    @Json(name = "runtime")
    public val runtime: String?,
    @Json(name = "renderHint")
    public override val renderHint: RenderHint?,
    @Json(name = "ratingPercentage")
    public override val ratingPercentage: Float?,
    @Json(name = "providerVariantId")
    public val providerVariantId: String,
    @Json(name = "placementTags")
    public override val placementTags: List<PlacementTags>?,
    @Json(name = "contentSegments")
    public override val contentSegments: List<String>?,
    @Json(name = "closedCaptioned")
    public override val closedCaptioned: Boolean?,
    @Json(name = "subtitled")
    public override val subtitled: Boolean?,
    @Json(name = "editorialWarningText")
    public override val editorialWarningText: String?,
    @Json(name = "playbackMethod")
    public override val playbackMethod: PlaybackMethod?,
    @Json(name = "privacyRestrictions")
    public val privacyRestrictions: List<String>?,
    @Json(name = "advisory")
    public val advisory: List<Advisory>?,
    @Json(name = "ageRating")
    public val ageRating: AgeRating?,
    @Json(name = "autoplay")
    public val autoplay: Boolean?,
    @Json(name = "audioDescribed")
    public val audioDescribed: Boolean?,
    @Json(name = "streamPosition")
    public val streamPosition: Int?,
    @Json(name = "matchReason")
    public override val matchReason: String?,
    @Json(name = "queryId")
    public override val queryId: String?,
    @Json(name = "objectId")
    public override val objectId: String?,
    @Json(name = "mainTitleInfo")
    public val mainTitleInfo: List<MainTitleInfo>?,
    @Json(name = "fanCriticRatings")
    public val fanCriticRatings: List<FanCriticRating>?,
    @Json(name = "badging")
    public val badging: Badging?,
    @Json(name = "assetCampaign")
    public val assetCampaign: AssetSponsor?,
    @Json(name = "ctaSets")
    public val ctaSets: Map<String, CtaSetList>?,
    @Json(name = "ctasBucket")
    public val ctasBucket: Map<String, CtaBucket>?,
) : ContentItem, Asset, Describable
