/*
 * Holds one series record read from JSON by Moshi. Each constructor property is bound to the JSON
 * key named in its @Json annotation, and nested values such as seasons, episodes, images, ratings
 * and the CTA maps are handed to Moshi's adapters for their own model types. The same object is
 * exposed through four interfaces: ContentItem, ContentItem2, Asset and Describable. The
 * properties marked override meet those interfaces' members, while the rest are reachable only
 * through Series itself. As a data class, its equals, hashCode, toString and copy cover every
 * property.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.Asset
import com.dortano.backend.sections.dto.ContentItem
import content.ContentItem2
import com.selnelix.domain.common.ContentType
import content.Describable

/**
 * Moshi code generation builds a JsonAdapter for this class at compile time rather than by
 * reflection. No property has a default, so the five non-null ones (id, type, genreList, images,
 * providerSeriesId) must be present and non-null in the JSON, or parsing throws JsonDataException.
 * Every nullable property becomes null when its key is missing; for example, a payload without
 * seasons yields seasons == null, not an empty list.
 */
@JsonClass(generateAdapter = true)
data class Series(
  @Json(name = "id") override val id: String,
  @Json(name = "type") override val type: ContentType,
  @Json(name = "title") override val title: String?,
  @Json(name = "slug") override val slug: String?,
  @Json(name = "smartCallToAction") val smartCallToAction: String?,
  @Json(name = "sectionNavigation") override val sectionNavigation: String?,
  @Json(name = "classification") override val classification: String?,
  @Json(name = "genres") override val genres: List<Genre>?,
  @Json(name = "genreList") override val genreList: List<GenreList>,
  @Json(name = "images") override val images: List<Image>,
  @Json(name = "ottCertificate") override val ottCertificate: String?,
  @Json(name = "collectionPdp") val collectionPdp: String?,
  @Json(name = "collections") val collections: List<Group>?,
  @Json(name = "description") override val description: String?,
  @Json(name = "synopsis") override val synopsis: String?,
  @Json(name = "synopsisLong") val synopsisLong: String?,
  @Json(name = "synopsisShort") val synopsisShort: String?,
  @Json(name = "channel") override val channel: Channel?,
  @Json(name = "episodeCount") val episodeCount: Int?,
  @Json(name = "formats") override val formats: Formats?,
  @Json(name = "seasonCount") val seasonCount: Int?,
  @Json(name = "seasons") val seasons: List<Season>?,
  @Json(name = "seriesUuid") override val seriesUuid: String?,
  @Json(name = "recommendations") val recommendations: List<Asset>?,
  @Json(name = "latest") val latest: List<Episode>?,
  @Json(name = "renderHint") override val renderHint: RenderHint?,
  @Json(name = "ratingPercentage") override val ratingPercentage: Float?,
  @Json(name = "placementTags") override val placementTags: List<PlacementTags>?,
  @Json(name = "contentSegments") override val contentSegments: List<String>?,
  @Json(name = "fanCriticRatings") val fanCriticRatings: List<FanCriticRating>?,
  @Json(name = "providerSeriesId") val providerSeriesId: String,
  @Json(name = "trailers") val trailers: List<ShortForm>?,
  @Json(name = "alternativeDate") val alternativeDate: List<AlternativeDate>?,
  @Json(name = "badging") val badging: Badging?,
  @Json(name = "upcoming") val upcoming: Boolean?,
  @Json(name = "isKidsContent") val isKidsContent: Boolean?,
  @Json(name = "firstEpisode") val firstEpisode: List<Episode>?,
  @Json(name = "freeEpisodes") val freeEpisodes: List<Episode>?,
  @Json(name = "freeEpisodesCount") val freeEpisodesCount: Int?,
  @Json(name = "matchReason") override val matchReason: String?,
  @Json(name = "queryId") override val queryId: String?,
  @Json(name = "objectId") override val objectId: String?,
  @Json(name = "cast") val cast: List<String>?,
  @Json(name = "reverseOrder") val reverseOrder: Boolean?,
  @Json(name = "gracenoteSeriesId") val gracenoteSeriesId: String?,
  @Json(name = "marketingMessage") val marketingMessage: String?,
  @Json(name = "ageRating") val ageRating: AgeRating?,
  @Json(name = "assetCampaign") val assetCampaign: AssetSponsor?,
  @Json(name = "ctaSets") val ctaSets: Map<String, CtaSetList>?,
  @Json(name = "ctasBucket") val ctasBucket: Map<String, CtaBucket>?,
  @Json(name = "facts") val facts: List<Facts>?,
) : ContentItem, ContentItem2, Asset, Describable
