/*
 * Holds the data for a main title, which Moshi reads and writes through the generated
 * MainTitleInfoJsonAdapter, and exposes it through the ItemBasicDetails item* properties. Only
 * access right, type, content id, endpoint, provider variant id, title and the upcoming flag map
 * onto item* properties, and every other item* property returns null. A title counts as premium
 * exactly when its access right is NONE. TrailerItem nests one of these and takes its own access
 * right and upcoming flag from it.
 */
package com.selnelix.domain.carouselTrailers.entity

import com.selnelix.domain.common.AssetAccessRight
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.squareup.moshi.JsonClass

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
     * Filled only from the constructor argument, and the private setter keeps callers outside the
     * class from changing it, so itemAssetType reports the parsed value.
     */
    var type: String? = type
        private set

    override val itemAccessRight: AssetAccessRight get() = accessRight

    /**
     * accessRight defaults to FULL, so a title whose JSON lacks accessRight is not premium; only
     * an explicit NONE makes this true.
     */
    override fun isPremiumAsset(): Boolean = hasNoAccessRight()

    fun hasNoAccessRight(): Boolean = accessRight == AssetAccessRight.NONE

    /**
     * This and the other item* properties that return null have no backing field in this class.
     */
    override val itemAdvisory: ArrayList<Advisory>? get() = null

    override val itemAssetType: String? get() = type

    override val itemChannelLogoUrl: String? get() = null

    override val itemContentId: String? get() = contentId

    /**
     * Downloads are identified by the same value as itemContentId, so both are null when contentId
     * is null.
     */
    override val itemDownloadId: String? get() = contentId

    override val itemDuration: String? get() = null

    override val itemDynamicContentRatings: ArrayList<DynamicContentRating>? get() = null

    override val itemEndpoint: String? get() = endpoint

    override val itemFanRatingIconUrl: String? get() = null

    override val itemFanTomatoRatingPercentage: String? get() = null

    override val itemImageUrl: String? get() = null

    override val itemPrivacyRestrictions: List<String>? get() = null

    override val itemProviderVariantId: String? get() = providerVariantId

    override val itemStarringList: String? get() = null

    override val itemSynopsis: String? get() = null

    override val itemTitle: String? get() = title

    override val itemTitleLogoUrl: String? get() = null

    override val itemTrailerItem: TrailerItem? get() = null

    override fun isUpcoming(): Boolean = upcoming

    /**
     * Prints every constructor field except coppaApplies; null fields print as the text null.
     */
    override fun toString(): String = "accessRight = " + accessRight + ", " +
        "channelName = " + channelName + ", contentId = " + contentId +
        ", endpoint = " + endpoint + ", genres = " + genres + ", providerSeriesId = " + providerSeriesId +
        ", providerVariantId = " + providerVariantId + ", title = " + title + ", type = " + type +
        ", upcoming = " + upcoming + ", uuid = " + uuid
}
