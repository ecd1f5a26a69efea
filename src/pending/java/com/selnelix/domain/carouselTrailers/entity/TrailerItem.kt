package com.selnelix.domain.carouselTrailers.entity

import com.selnelix.domain.common.AssetAccessRight
import com.selnelix.domain.node.entity.Campaign
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.squareup.moshi.JsonClass

/**
 * mainTitleInfo has no default and is non-null, so JSON without it fails to parse.
 */
@JsonClass(generateAdapter = true)
open class TrailerItem(
    val ageRating: String? = null,
    val contentId: String?,
    val durationInMilliseconds: Long = 0L,
    val genre: String?,
    val groupCampaign: Campaign? = null,
    val imageUrl: String?,
    val mainTitleInfo: MainTitleInfo,
    val popcornRating: String?,
    val popcornRatingIconUrl: String?,
    val rating: String?,
    val ratingIconUrl: String?,
    val streamContentType: String? = null,
    val subGenre: String?,
    val title: String?,
    val uuId: String?,
    val year: String?
) : ItemBasicDetails() {

    /**
     * The access right and the upcoming flag come from mainTitleInfo, not from the trailer itself.
     */
    override fun getItemAccessRight(): AssetAccessRight = mainTitleInfo.getItemAccessRight()

    override fun getItemContentId(): String? = contentId

    /**
     * The download id reuses the trailer's own contentId, not the one in mainTitleInfo.
     */
    override fun getItemDownloadId(): String? = contentId

    override fun getItemFanRatingIconUrl(): String? = ratingIconUrl

    /**
     * rating feeds the tomato percentage and ratingIconUrl the fan icon; the popcorn fields are
     * not exposed here.
     */
    override fun getItemFanTomatoRatingPercentage(): String? = rating

    override fun getItemGroupCampaign(): Campaign? = groupCampaign

    override fun getItemImageUrl(): String? = imageUrl

    override fun getItemTitle(): String? = title

    override fun isUpcoming() = mainTitleInfo.upcoming


    override fun getItemAdvisory(): ArrayList<Advisory>? = null

    override fun getItemAssetType(): String? = null

    override fun getItemChannelLogoUrl(): String? = null

    override fun getItemDuration(): String? = null

    override fun getItemDynamicContentRatings(): ArrayList<DynamicContentRating>? = null

    override fun getItemEndpoint(): String? = null

    override fun getItemPrivacyRestrictions(): List<String>? = null

    override fun getItemProviderVariantId(): String? = null

    override fun getItemStarringList(): String? = null

    override fun getItemSynopsis(): String? = null

    override fun getItemTitleLogoUrl(): String? = null

    /**
     * Returns null, so a trailer never nests another trailer.
     */
    override fun getItemTrailerItem(): TrailerItem? = null
}
