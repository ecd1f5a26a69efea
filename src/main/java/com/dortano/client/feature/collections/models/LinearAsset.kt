/*
 * Holds one JSON content record as an immutable Kotlin value that Moshi builds and that the rest
 * of the client reads through the ContentItem2 and Asset interfaces. Every property is bound by
 * @Json to a key spelled exactly like the property, so renaming a property leaves the wire key
 * unchanged. Properties marked override satisfy those interfaces, and the others are only
 * reachable on this concrete type. The startTimeEpoch value is decoded by the adapter tied to the
 * InstantEpochMillis annotation, not by a plain Instant adapter.
 */
package com.dortano.client.feature.collections.models

import com.dortano.client.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.Asset
import com.dortano.backend.sections.dto.BroadcastStage
import com.dortano.backend.channelguide.dto.ChannelType
import content.ContentItem2
import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.PlaybackMethod
import java.time.Instant

/**
 * Moshi's generated adapter fills this constructor directly, and no parameter has a default. So
 * id, type, genreList and images are non-nullable and must be present and non-null, or reading
 * fails with a JsonDataException. Every other property is nullable, so a missing key simply
 * becomes null. Inside recommendations, individual null entries are also kept, because the element
 * type is Asset?. Adding a new non-nullable property without a default would make every payload
 * that lacks that key fail to parse.
 */
@JsonClass(generateAdapter = true)
public data class LinearAsset(
    @Json(name = "id")
    override val id: String,
    @Json(name = "slug") override val slug: String?,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "title") override val title: String?,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "classification") override val classification: String?,
    @Json(name = "genres") override val genres: List<Genre>?,
    @Json(name = "genreList") override val genreList: List<GenreList>,
    @Json(name = "formats") override val formats: Formats?,
    @Json(name = "images") override val images: List<Image>,
    @Json(name = "ottCertificate") override val ottCertificate: String?,
    @Json(name = "synopsis") override val synopsis: String?,
    @Json(name = "channel") override val channel: Channel?,
    @Json(name = "closedCaptioned") override val closedCaptioned: Boolean?,
    @Json(name = "subtitled") override val subtitled: Boolean?,
    @Json(name = "description") override val description: String?,
    @Json(name = "duration") override val duration: Duration?,
    @Json(name = "serviceKey") val serviceKey: String?,
    @Json(name = "editorialWarningText") override val editorialWarningText: String?,
    @Json(name = "elapsedSeconds") val elapsedSeconds: Long?,
    @InstantEpochMillis
    @Json(name = "startTimeEpoch")
    val startTimeEpoch: Instant?,
    @Json(name = "programmeUuid") override val programmeUuid: String?,
    @Json(name = "seriesUuid") override val seriesUuid: String?,
    @Json(name = "audioDescription") val audioDescription: Boolean?,
    @Json(name = "eventId") val eventId: String?,
    @Json(name = "renderHint") override val renderHint: RenderHint?,
    @Json(name = "ratingPercentage") override val ratingPercentage: Float?,
    @Json(name = "seasonUuid") val seasonUuid: String?,
    @Json(name = "episodeNumber") val episodeNumber: Int?,
    @Json(name = "seasonNumber") val seasonNumber: Int?,
    @Json(name = "placementTags") override val placementTags: List<PlacementTags>?,
    @Json(name = "contentSegments") override val contentSegments: List<String>?,
    @Json(name = "playbackMethod") override val playbackMethod: PlaybackMethod?,
    @Json(name = "advisory") val advisory: Advisory?,
    @Json(name = "streamPosition") val streamPosition: Int?,
    @Json(name = "badging") val badging: Badging?,
    @Json(name = "channelType") val channelType: ChannelType?,
    @Json(name = "airingType") val airingType: BroadcastStage?,
    @Json(name = "collectionPdp") val collectionPdp: String?,
    @Json(name = "collections") val collections: List<Group>?,
    @Json(name = "trailers") val trailers: List<ShortForm>?,
    @Json(name = "recommendations") val recommendations: List<Asset?>?,
    @Json(name = "assetCampaign") val assetCampaign: AssetSponsor?,
    @Json(name = "ctaSets") val ctaSets: Map<String, CtaSetList>?,
    @Json(name = "ctasBucket") val ctasBucket: Map<String, CtaBucket>?
) : ContentItem2, Asset
