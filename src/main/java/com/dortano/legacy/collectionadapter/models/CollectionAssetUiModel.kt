package com.dortano.legacy.collectionadapter.models

import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.dortano.feature.contentratings.model.TargetAudience
import com.dortano.feature.downloads.model.DownloadItem.DownloadState
import com.dortano.player.model.SkipIntroMarkers
import com.selnelix.domain.carouselTrailers.entity.TrailerItem
import com.selnelix.domain.common.AssetAccessRight
import com.selnelix.domain.common.ContentType
import com.selnelix.domain.common.LinkType
import com.selnelix.domain.immersivehighlights.ImmersiveHighlightsBackgroundImages
import com.selnelix.domain.node.entity.CatalogueType
import com.selnelix.domain.node.entity.Campaign
import com.selnelix.domain.node.entity.common.AlternativeDate
import com.selnelix.domain.node.entity.common.Badging
import com.selnelix.domain.node.entity.common.FanCriticRating
import com.selnelix.domain.node.entity.common.Images
import com.squareup.moshi.JsonClass
import watchnext.SmartCallToAction

/**
 * One asset (tile) of a collection rail from the Collection Adapter Service, read and written by
 * [CollectionAssetUiModelJsonAdapter]. Every property has a default, taken when its name is absent
 * from the JSON.
 */
@JsonClass(generateAdapter = true)
class CollectionAssetUiModel(
    val providerSeriesId: String? = null,
    val accessChannel: String? = null,
    val accessRight: AssetAccessRight? = null,
    val accessibilityLabel: String? = null,
    val advisory: List<Advisory>? = null,
    val airTimeStamp: Int? = null,
    val airingType: String? = null,
    val alias: String? = null,
    val altText: String? = null,
    val alternativeDate: List<AlternativeDate>? = null,
    val assetCampaign: Campaign? = null,
    val assetContentSegments: List<String>? = null,
    val assetIndex: Int? = null,
    val assetPdpAvailabilityInfo: String? = null,
    val audioDescription: Boolean = false,
    val availabilityInfo: String? = null,
    val availableSeasons: Int? = null,
    val backgroundFocusUrl: String = "",
    val backgroundUnFocusUrl: String = "",
    val badging: Badging? = null,
    val catalogueType: CatalogueType? = null,
    val certificate: String? = null,
    val channelLogoStyle: String? = null,
    val channelLogoUrlDark: String? = null,
    val channelLogoUrlLight: String? = null,
    val channelName: String? = null,
    val children: Int? = null,
    val classification: String? = null,
    val colorDominant: String = "",
    val colorSecondary: String = "",
    val colorUnfocus: String = "",
    val contentId: String? = null,
    val contentRating: Int? = null,
    val displayStartTime: Double? = null,
    val downloadState: DownloadState? = null,
    val duration: String? = null,
    val durationInMilliseconds: Long? = null,
    val dynamicContentRatings: List<DynamicContentRating>? = null,
    val endDateSecondsTimestamp: Double? = null,
    val endpoint: String? = null,
    val episodeName: String? = null,
    val episodeNumber: Int? = null,
    val episodeTitle: String? = null,
    val episodesAsString: String? = null,
    val eventDurationInSeconds: Double? = null,
    val eventMonthDay: String = "",
    val eventStage: String? = null,
    val eventStartTimeInSeconds: Double? = null,
    val fanCriticRatings: List<FanCriticRating>? = null,
    val fanRatingIconUrl: String? = null,
    val fanTomatoRatingPercentage: String? = null,
    val filteredRatingPercentage: String? = null,
    val genre: String? = null,
    val genreList: List<String>? = null,
    val gracenoteId: String? = null,
    val gracenoteSeriesId: String? = null,
    val groupCampaign: Campaign? = null,
    val hasDownloadContentEntitlement: Boolean? = null,
    val id: String? = null,
    val images: Images? = null,
    val immersiveHighlightsImages: ImmersiveHighlightsBackgroundImages? = null,
    val isDownloadable: Boolean = false,
    val isNow: Boolean = false,
    val isViewAll: Boolean = false,
    val itemsCount: Int = 0,
    val linkIdRank: Int? = null,
    val linkType: LinkType = LinkType.NONE,
    val linkedContentId: String? = null,
    val longAvailabilityInfo: String? = null,
    val matchReason: String? = null,
    val message: String? = null,
    val nodeId: String = "",
    val nowAndNextUrl: String? = null,
    val oceanId: String = "",
    val offerStartTime: Double? = null,
    val parentIndex: Int? = null,
    val parentRailCollectionGroupMetaData: ParentRailCollectionGroupMetaData? = null,
    val pdpEndpoint: String? = null,
    val pdpEpisodeTitle: String? = null,
    val playerTitleForEpisode: String? = null,
    val preTimeInfo: String? = null,
    val progress: Double? = null,
    val providerSeasonId: String? = null,
    val providerVariantId: String? = null,
    val railEndpoint: String? = null,
    val railGroupId: String? = null,
    val railId: String? = null,
    val railLinkId: String? = null,
    val ratingIconUrl: String? = null,
    val ratingPercentage: String? = null,
    val seasonAsString: String? = null,
    val seasonEpisode: String? = null,
    val seasonNumber: Int? = null,
    val sectionNavigation: String? = null,
    val seriesContentSegments: List<String>? = null,
    val seriesId: String? = null,
    val seriesName: String? = null,
    val seriesUuid: String? = null,
    val serviceKey: String? = null,
    val showMoreOption: Boolean = false,
    val showPremiumBadge: Boolean = false,
    val size: String? = null,
    val skipIntroMarkers: SkipIntroMarkers? = null,
    val slug: String? = null,
    val smartCallToAction: SmartCallToAction = SmartCallToAction.NONE,
    val starringList: String? = null,
    val startOfCredits: Long? = null,
    val streamPosition: Long? = null,
    val streamType: StreamType? = null,
    val subGenreList: List<String>? = null,
    val synopsis: String? = null,
    val tagline: String? = null,
    val targetAudience: TargetAudience? = null,
    val tileFallbackUrl: String? = null,
    val tileImageUrl: String? = null,
    val timeInfo: String? = null,
    val title: String? = null,
    val trailerItem: TrailerItem? = null,
    val type: ContentType? = null,
    val upcoming: Boolean = false,
    val uuid: String? = null,
    val viewAllText: String? = null,
    val year: String? = null,
    val privacyRestrictions: List<String>? = null,
    val railTemplate: String? = null,
    val railTitle: String? = null,
    val accessibilityActionLabel: String? = null,
    val identifier: String? = null
)
