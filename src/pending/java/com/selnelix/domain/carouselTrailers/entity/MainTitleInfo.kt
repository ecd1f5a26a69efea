package com.selnelix.domain.carouselTrailers.entity

import com.selnelix.domain.common.AssetAccessRight
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.squareup.moshi.JsonClass

/**
 * The adapter is generated from this constructor; parameter order and defaults must match the
 * signature MainTitleInfoJsonAdapter looks up.
 */
@JsonClass(generateAdapter = true)
class MainTitleInfo(
    val accessRight: AssetAccessRight = AssetAccessRight.FULL,
    val channelName: String?,
    val contentId: String?,
    val coppaApplies: Boolean,
    val endpoint: String?,
    val genres: String?,
    val providerSeriesId: String?,
    val providerVariantId: String?,
    val title: String?,
    val upcoming: Boolean = false,
    val uuid: String,
    type: String?
) : ItemBasicDetails() {

    /**
     * Only this class can reassign type; it also backs getItemAssetType.
     */
    var type: String? = type
        private set

    override fun getItemAccessRight(): AssetAccessRight = accessRight

    /**
     * Premium means no access at all; any right other than NONE counts as not premium.
     */
    override fun isPremiumAsset(): Boolean = hasNoAccessRight()

    fun hasNoAccessRight(): Boolean = accessRight == AssetAccessRight.NONE

    /**
     * Fields this entity does not carry return null rather than a placeholder.
     */
    override fun getItemAdvisory(): ArrayList<Advisory>? = null

    override fun getItemAssetType(): String? = type

    override fun getItemChannelLogoUrl(): String? = null

    override fun getItemContentId(): String? = contentId

    /**
     * Downloads are keyed on contentId, the same value as getItemContentId.
     */
    override fun getItemDownloadId(): String? = contentId

    override fun getItemDuration(): String? = null

    override fun getItemDynamicContentRatings(): ArrayList<DynamicContentRating>? = null

    override fun getItemEndpoint(): String? = endpoint

    override fun getItemFanRatingIconUrl(): String? = null

    override fun getItemFanTomatoRatingPercentage(): String? = null

    override fun getItemImageUrl(): String? = null

    override fun getItemPrivacyRestrictions(): List<String>? = null

    override fun getItemProviderVariantId(): String? = providerVariantId

    override fun getItemStarringList(): String? = null

    override fun getItemSynopsis(): String? = null

    override fun getItemTitle(): String? = title

    override fun getItemTitleLogoUrl(): String? = null

    override fun getItemTrailerItem(): TrailerItem? = null

    override fun isUpcoming(): Boolean = upcoming

    override fun toString(): String = "accessRight = " + accessRight + ", " +
        "channelName = " + channelName + "contentId = " + contentId +
        ". endpoint = " + endpoint + ", genres = " + genres + ", providerSeriesId = " + providerSeriesId +
        ", providerVariantId = " + providerVariantId + ", title = " + title + ", type = " + type +
        ", upcoming = " + upcoming + ", uuid = " + uuid
}
