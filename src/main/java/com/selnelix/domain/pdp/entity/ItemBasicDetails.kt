/*
 * Defines a serializable base for detail items: subclasses supply the abstract display fields
 * (title, image, ids, ratings), while optional fields default to null, false or an empty list. The
 * concrete helpers check the runtime type of this to choose ids, availability, channel name and
 * genres, and EpisodeAsset mostly reads these from its nested broadcast asset. The classification
 * and completeness checks (isEpg, isSle, isSeries, hasMinimalDetails) compare itemAssetType with
 * ContentType values instead. The base class has no fields, so every result is recomputed from the
 * subclass's properties on each call.
 */
package com.selnelix.domain.pdp.entity

import assets.EpisodeAsset
import assets.BroadcastAsset
import assets.MovieAsset
import assets.SeriesAsset
import assets.SeriesLink
import assets.SeriesReference
import assets.ServiceItem
import assets.ShowcaseAsset
import assets.TeaserAsset

import com.dortano.backend.sections.dto.EventStage

import androidx.annotation.Keep

import com.selnelix.domain.carouselTrailers.entity.TrailerItem
import com.selnelix.domain.common.AssetAccessRight
import com.selnelix.domain.common.ContentType
import com.selnelix.domain.node.entity.Campaign
import com.selnelix.domain.node.entity.common.AlternativeDate
import com.selnelix.domain.node.entity.common.Badging
import com.selnelix.domain.node.entity.common.FanCriticRating
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.dortano.feature.contentratings.model.TargetAudience

import java.io.Serializable

@Keep
abstract class ItemBasicDetails : Serializable {

    /**
     * Optional flags default to false and the optional properties below default to null, so a
     * subclass overrides only what it carries.
     */
    open fun isUpcoming(): Boolean = false

    open fun isKidsContent(): Boolean = false

    open fun isPremiumAsset(): Boolean = false

    open fun hasAudioDescription(): Boolean = false

    open val alternativeDateRelease: List<AlternativeDate>?
        get() = null

    open val itemBadging: Badging?
        get() = null

    open val itemTimeInfo: String?
        get() = null

    open val itemPreTimeInfo: String?
        get() = null

    open val fanCriticRating: List<FanCriticRating>?
        get() = null

    open val itemSubGenreList: List<String>?
        get() = null

    abstract val itemDuration: String?

    abstract val itemAdvisory: ArrayList<Advisory>?

    open val itemTargetAudience: TargetAudience?
        get() = null

    abstract val itemDynamicContentRatings: ArrayList<DynamicContentRating>?

    abstract val itemImageUrl: String?

    abstract val itemTitle: String?

    abstract val itemSynopsis: String?

    abstract val itemStarringList: String?

    abstract val itemAssetType: String?

    abstract val itemEndpoint: String?

    abstract val itemTitleLogoUrl: String?

    open val itemAccessRight: AssetAccessRight?
        get() = null

    abstract val itemTrailerItem: TrailerItem?

    abstract val itemProviderVariantId: String?

    abstract val itemPrivacyRestrictions: List<String>?

    abstract val itemContentId: String?

    abstract val itemFanRatingIconUrl: String?

    abstract val itemFanTomatoRatingPercentage: String?

    abstract val itemDownloadId: String?

    open val itemAssetCampaign: Campaign?
        get() = null

    open val itemGroupCampaign: Campaign?
        get() = null

    abstract val itemChannelLogoUrl: String?

    open val itemEventStage: EventStage?
        get() = null

    /**
     * Unlike the other optional properties, this one defaults to an empty list, not null, so
     * callers can iterate it without a null check.
     */
    open val itemContentSegments: List<String>
        get() = listOf()

    /**
     * Gets Node Id used to bind to the right Node title.
     * Example of output for :
     * Service Item: ServiceKey
     * Series Link: Series Provider ID
     * Series Asset: Series Provider ID
     * Any other item: Provider Variant ID
     */
    fun getBoundId(): String? {
        // Branches are tried from top to bottom, and an item that matches none falls back to
        // itemProviderVariantId, which may itself be null.
        return when (this) {
            is ServiceItem -> this.serviceKey
            is SeriesLink -> this.providerSeriesId
            is SeriesAsset -> this.providerSeriesId
            else -> this.itemProviderVariantId
        }
    }

    /**
     * Gets the unbound Id of the item.
     * Example of output for :
     * Broadcast Asset: uuid
     * Carousel Trailers Item: uuid of its main title
     * Series Asset: seriesUuid
     * Episode Asset: Broadcast asset uuid
     * Movie Asset: uuid
     * Series Link: Series Provider ID
     */
    fun getUnboundId(): String? {
        // Unlike getAssetUuid, this gives an episode its broadcast asset's uuid and never its own,
        // and teaser or showcase items get null.
        return when (this) {
            is BroadcastAsset -> this.uuid
            is TrailerItem -> this.mainTitleInfo.uuid
            is SeriesAsset -> this.seriesUuid
            is EpisodeAsset -> this.broadcastAsset?.uuid
            is MovieAsset -> this.uuid
            is SeriesLink -> this.providerSeriesId
            else -> null
        }
    }

    /**
     * Gets the Asset Id.
     * Example of output for :
     * Broadcast Asset (Linear): uuid.
     * Episode Asset With uuid: uuid
     * Episode Asset With uuid = null: Broadcast asset uuid
     * Series Asset: seriesUuid
     * MovieAsset: uuid
     * TeaserAsset: uuid
     * ShowcaseAsset: uuid
     * SeriesLink: providerSeriesId
     */
    fun getAssetUuid(): String? {
        // An episode with uuid "e1" returns "e1"; with a null uuid and a broadcast asset uuid of
        // "b1" it returns "b1"; with neither, null.
        return when (this) {
            is BroadcastAsset -> this.uuid
            is TrailerItem -> this.mainTitleInfo.uuid
            is SeriesAsset -> this.seriesUuid
            is EpisodeAsset -> this.uuid ?: this.broadcastAsset?.uuid
            is MovieAsset -> this.uuid
            is TeaserAsset -> this.uuid
            is ShowcaseAsset -> this.uuid
            is SeriesLink -> this.providerSeriesId
            else -> null
        }
    }

    /**
     * Items without an availability flag count as available.
     */
    fun isAssetAvailable(): Boolean {
        // The when yields a nullable Boolean, and the trailing elvis turns null into true, so an
        // episode with no broadcast asset reports as available.
        return when {
            this is BroadcastAsset -> this.isAvailable
            this is EpisodeAsset -> this.broadcastAsset?.isAvailable
            this is SeriesAsset -> this.isAvailable
            this is MovieAsset -> this.isAvailable
            else -> true
        } ?: true
    }


    private fun assetIsSeriesOrHasPlayableId(): Boolean {
        return when {
            // Catalogue series pass without any ids; every other type needs both itemContentId and
            // itemProviderVariantId to be non-blank, with null treated as empty, so contentId
            // "abc" with a null variant id returns false.
            this.itemAssetType == ContentType.TYPE_CATALOGUE_SERIES.value -> true
            this.itemContentId.orEmpty().isNotBlank() &&
                    this.itemProviderVariantId.orEmpty().isNotBlank() -> true

            else -> false
        }
    }

    /**
     * hasMinimalDetails uses this to reject episode items.
     */
    private fun isNotEpisode(): Boolean = this.itemAssetType != ContentType.TYPE_ASSET_EPISODE.value

    fun isEpg(): Boolean {
        return itemAssetType == ContentType.TYPE_LINEAR.value
    }

    fun isSle(): Boolean {
        return itemAssetType == ContentType.TYPE_ASSET_SLE.value
    }

    fun isSeries(): Boolean {
        // True for both episode and catalogue series types, so isSeries holds for some items that
        // hasMinimalDetails rejects as episodes.
        return itemAssetType == ContentType.TYPE_ASSET_EPISODE.value || itemAssetType == ContentType.TYPE_CATALOGUE_SERIES.value
    }

    /**
     * The checks short-circuit from left to right: all six text fields must be non-blank, the id
     * rule in assetIsSeriesOrHasPlayableId must hold, and episode-type items fail even when
     * everything else passes.
     */
    fun hasMinimalDetails() = !itemTitle.isNullOrBlank()
            && !itemImageUrl.isNullOrBlank()
            && !itemSynopsis.isNullOrBlank()
            && !itemAssetType.isNullOrBlank()
            && !itemEndpoint.isNullOrBlank()
            && !itemTitleLogoUrl.isNullOrBlank()
            && assetIsSeriesOrHasPlayableId()
            && isNotEpisode()

    fun getItemChannelName(): String? {

        // Episodes read the channel name from their nested broadcast asset, so a missing broadcast
        // asset gives null, and unlisted types also give null.
        return when (this) {
            is BroadcastAsset -> this.channelName
            is EpisodeAsset -> this.broadcastAsset?.channelName
            is MovieAsset -> this.channelName
            is ServiceItem -> this.channelName
            is SeriesAsset -> this.channelName
            is SeriesLink -> this.channelName
            else -> null
        }
    }

    /**
     * Computed on every access with no backing field; episodes take their genres from their
     * broadcast asset, and unlisted types return null.
     */
    val itemGenreList: List<String>?
        get() {
            return when (this) {
                is BroadcastAsset -> {
                    genreList
                }

                is SeriesAsset -> {
                    genreList
                }

                is EpisodeAsset -> {
                    broadcastAsset?.genreList
                }

                is MovieAsset -> {
                    genreList
                }

                else -> null
            }
        }

    /**
     * An item that is not a SeriesReference, or whose id is null or empty, yields null; a
     * whitespace-only id is returned unchanged because only emptiness is checked.
     */
    fun getProviderSeriesIdIfAvailable(): String? = (this as? SeriesReference)?.providerSeriesId
        ?.takeIf { it.isNotEmpty() }
}
