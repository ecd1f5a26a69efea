/*
 * Holds the metadata the player needs for one asset in an immutable data class. The class can be
 * passed between components as a Parcelable (generated by Parcelize) or as a Java Serializable,
 * and it exposes part of its data through ItemBasicDetails. Only classification and streamType
 * have no defaults, so every construction site must supply them; the other fields fall back to
 * null, an empty string, zero, false, true or -1. Each item-prefixed override is a getter with no
 * backing field that reads one constructor property, so it stays out of equals, hashCode and copy
 * and always matches the data field.
 */
package com.selnelix.player.model

import android.os.Parcelable
import com.selnelix.domain.carouselTrailers.entity.TrailerItem
import com.selnelix.domain.common.AssetAccessRight
import com.selnelix.domain.common.ContentType
import com.selnelix.domain.node.entity.Campaign
import com.selnelix.domain.node.entity.common.Badging
import com.selnelix.domain.node.entity.common.FanCriticRating
import com.selnelix.domain.node.entity.common.Rating
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.dortano.feature.contentratings.model.TargetAudience
import com.dortano.player.model.SkipIntroMarkers
import kotlinx.parcelize.Parcelize
import com.comcast.helio.player.media.Asset.StreamType
import java.io.Serializable

/**
 * Class to hold the metadata of an asset for the player
 */
@Deprecated("Should not be used")
@Parcelize
data class VideoMetaData(
    val accessChannel: String? = null,
    val accessRight: AssetAccessRight? = null,
    val advisory: ArrayList<Advisory>? = null,
    val airTimeStamp: Int = -1,
    val analyticsSeriesId: String? = null,
    val assetContentSegments: List<String>? = null,
    val assetId: String? = "",
    val badging: Badging? = null,
    val campaign: Campaign? = null,
    val canPlayPremiumVideo: Boolean = true,
    val certificate: String? = "",
    val channelId: String? = null,
    val channelLogoImageUrlTemplate: String? = null,
    val channelLogoUrl: String? = null,
    val channelName: String? = null,
    val classification: String,
    val contentId: String = "",
    val contentNodeType: ContentType? = null,
    val dateTime: String? = null,
    val displayStartTime: Long = 0L,
    val downloadStreamUrl: String? = "",
    val duration: Long = 0L,
    val durationAsString: String? = "",
    val durationInMilliseconds: Long = 0L,
    val dynamicContentRatings: ArrayList<DynamicContentRating>? = null,
    val endDateSecondsTimestamp: Double = 0.0,
    val endpoint: String? = null,
    val episode: String? = null,
    val episodeName: String? = "",
    val eventMonthDay: String? = "",
    val expiryInMinutes: Int = 0,
    val fanCriticRatings: List<FanCriticRating>? = null,
    val fanRatingIconUrl: String? = null,
    val fanTomatoRatingPercentage: String? = null,
    val criticRatingFilteredPercentage: String? = "",
    val criticRatingIconType: Rating.IconType? = null,
    val criticRatingIconUrl: String? = "",
    val criticRatingPercentage: String? = "",
    val freeWheelCreativeId: String? = null,
    val genreList: List<String>? = null,
    val genres: String? = "",
    val gracenoteId: String? = null,
    val gracenoteSeriesId: String? = null,
    val id: String? = "",
    val imageUrl: String? = null,
    val isFromChannelsScreen: Boolean? = false,
    val isFromContinueWatchingBrowseRail: Boolean = false,
    val isTrailer: Boolean = false,
    val longDescription: String? = "",
    val nodeId: String? = "",
    val nowAndNextUrl: String? = null,
    val oceanId: String? = "",
    val pdpEndpoint: String? = null,
    val playerTitleForEpisode: String? = "",
    val playlistMetaData: PlaylistMetadata? = null,
    val privacyRestrictions: ArrayList<String>? = null,
    val privacyRestrictionsOfTheParentToBePassedToBingeEpisode: ArrayList<String>? = null,
    val providerSeriesId: String = "",
    val providerVariantId: String = "",
    val recordId: Long? = null,
    val releaseYear: String? = "",
    val season: String? = null,
    val sectionNavigation: String? = "",
    val seriesId: String? = null,
    val seriesName: String? = null,
    val shortDescription: String? = "",
    val skipIntroMarkers: SkipIntroMarkers? = null,
    val starringList: String? = null,
    val startOfCredits: Long = 0L,
    val startTime: Long = 0L,
    val streamPosition: Long = 0,
    val streamType: StreamType,
    val subGenreList: List<String>? = null,
    val targetAudience: TargetAudience? = null,
    val title: String? = "",
    val titleLogoUrl: String? = "",
    val trailerItem: TrailerItem? = null,
    val transactionId: String = "",
    val uuid: String? = "",
    val videoItemNumber: Int = 0,
) : ItemBasicDetails(), Parcelable, Serializable {

    // Returns contentId, which is non-null and defaults to an empty string, so base-class readers
    // get "" rather than null when no id was given.
    override val itemContentId: String? get() = contentId

    // Same mapping: providerVariantId is non-null and defaults to an empty string.
    override val itemProviderVariantId: String? get() = providerVariantId

    // Nullable, but defaults to an empty string, so an unset logo reads as "" unless null is
    // passed explicitly.
    override val itemTitleLogoUrl: String? get() = titleLogoUrl

    // Fan rating fields default to null, so base-class readers must handle their absence.
    override val itemFanTomatoRatingPercentage: String? get() = fanTomatoRatingPercentage

    override val itemFanRatingIconUrl: String? get() = fanRatingIconUrl

    // The type is inferred from the base declaration, and the getter hands out the stored
    // ArrayList reference itself.
    override val itemAdvisory get() = advisory

    override val itemDynamicContentRatings get() = dynamicContentRatings

    // The synopsis comes from longDescription; shortDescription is never exposed through this
    // interface.
    override val itemSynopsis: String? get() = longDescription

    override val itemStarringList: String? get() = starringList

    override val itemChannelLogoUrl: String? get() = channelLogoUrl

    // Reads the same contentId as itemContentId, so the download id and the content id can never
    // differ.
    override val itemDownloadId: String? get() = contentId

    // Null when contentNodeType is null.
    override val itemAssetType: String? get() = contentNodeType?.value // uses the type's value, not the enum name

    // Exposes the preformatted text, not the numeric duration or durationInMilliseconds fields.
    override val itemDuration: String? get() = durationAsString

    override val itemEndpoint: String? get() = endpoint

    override val itemTitle: String? get() = title

    override val itemImageUrl: String? get() = imageUrl

    // Exposes the ArrayList as a read-only List; the parent restrictions meant for binge episodes
    // are not exposed here.
    override val itemPrivacyRestrictions: List<String>? get() = privacyRestrictions

    // A direct pass-through of the optional trailer, which defaults to null.
    override val itemTrailerItem: TrailerItem? get() = trailerItem
}
