/*
 * Carries one trailer's data together with the MainTitleInfo of the title it belongs to, and
 * exposes it through the ItemBasicDetails item* properties; Moshi builds it through an adapter
 * generated from @JsonClass. Access right and the upcoming flag come from the nested main title,
 * while content id, images, rating and title come from the trailer's own fields. The class is
 * open, so subclasses can override these mappings.
 */
package com.selnelix.domain.carouselTrailers.entity

import com.selnelix.domain.common.AssetAccessRight
import com.selnelix.domain.node.entity.Campaign
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.squareup.moshi.JsonClass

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
     * TrailerItem has no access right of its own and always reports its main title's.
     */
    override val itemAccessRight: AssetAccessRight get() = mainTitleInfo.itemAccessRight

    override val itemContentId: String? get() = contentId

    override val itemDownloadId: String? get() = contentId

    override val itemFanRatingIconUrl: String? get() = ratingIconUrl

    /**
     * rating fills the tomato-percentage property and ratingIconUrl its icon; popcornRating and
     * popcornRatingIconUrl feed no item property.
     */
    override val itemFanTomatoRatingPercentage: String? get() = rating

    override val itemGroupCampaign: Campaign? get() = groupCampaign

    override val itemImageUrl: String? get() = imageUrl

    override val itemTitle: String? get() = title

    /**
     * Reads the main title's upcoming flag, which is false unless that title's JSON set it.
     */
    override fun isUpcoming() = mainTitleInfo.upcoming


    /**
     * The item* properties from here on all return null, so fields such as ageRating, genre, year
     * and durationInMilliseconds reach callers only through their direct properties.
     */
    override val itemAdvisory: ArrayList<Advisory>? get() = null

    override val itemAssetType: String? get() = null

    override val itemChannelLogoUrl: String? get() = null

    override val itemDuration: String? get() = null

    override val itemDynamicContentRatings: ArrayList<DynamicContentRating>? get() = null

    override val itemEndpoint: String? get() = null

    override val itemPrivacyRestrictions: List<String>? get() = null

    override val itemProviderVariantId: String? get() = null

    override val itemStarringList: String? get() = null

    override val itemSynopsis: String? get() = null

    override val itemTitleLogoUrl: String? get() = null

    override val itemTrailerItem: TrailerItem? get() = null
}
