package com.dortano.feature.pdp.ui.common

import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.backend.sections.dto.ContentItem
import com.dortano.backend.sections.dto.ImageDto
import com.dortano.backend.sections.dto.ProgrammeDto
import com.dortano.backend.sections.dto.SeriesDto
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.selnelix.domain.carouselTrailers.entity.TrailerItem
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.selnelix.player.model.VideoMetaData

/**
 * The basic details a details page (PDP) opens with, read from the backend's catalogue node of a
 * programme or a series: its title, synopsis, image, type, provider ids and its node (slug) as
 * the endpoint, with the node's id and classification. What the node does not carry is null.
 * A programme available for download ([downloadable]) is downloaded by its id.
 */
class PdpItemDetails(
    val id: String,
    val classification: String?,
    val title: String?,
    val synopsis: String?,
    val imageUrl: String?,
    val assetType: String?,
    val endpoint: String?,
    val providerVariantId: String?,
    val providerSeriesId: String?,
    val contentSegments: List<String>?,
    val downloadable: Boolean = false,
) : ItemBasicDetails() {

    override val itemTitle: String? get() = title
    override val itemSynopsis: String? get() = synopsis
    override val itemImageUrl: String? get() = imageUrl
    override val itemAssetType: String? get() = assetType
    override val itemEndpoint: String? get() = endpoint
    override val itemProviderVariantId: String? get() = providerVariantId
    override val itemContentSegments: List<String> get() = contentSegments.orEmpty()
    override val itemDuration: String? get() = null
    override val itemAdvisory: ArrayList<Advisory>? get() = null
    override val itemDynamicContentRatings: ArrayList<DynamicContentRating>? get() = null
    override val itemStarringList: String? get() = null
    override val itemTitleLogoUrl: String? get() = null
    override val itemTrailerItem: TrailerItem? get() = null
    override val itemPrivacyRestrictions: List<String>? get() = null
    override val itemContentId: String? get() = id
    override val itemFanRatingIconUrl: String? get() = null
    override val itemFanTomatoRatingPercentage: String? get() = null
    override val itemDownloadId: String? get() = id.takeIf { downloadable }
    override val itemChannelLogoUrl: String? get() = null

    /**
     * What "watch now" plays: a programme, on demand, by its provider variant id; null for a
     * series (its episodes play) and for an item without a variant.
     */
    fun videoMetaData(): VideoMetaData? = providerVariantId?.takeIf { it.isNotBlank() }?.let {
        VideoMetaData(
            classification = classification.orEmpty(), contentId = id, providerVariantId = it,
            streamType = StreamType.VOD, title = title, longDescription = synopsis, imageUrl = imageUrl,
            endpoint = endpoint, pdpEndpoint = endpoint, assetContentSegments = contentSegments,
        )
    }

    companion object {
        /**
         * The details a page opens with before its node is read: the item's route ([slug], its
         * endpoint) and content [type] (e.g. "CATALOGUE/SERIES"), as a tile or search result gives them.
         */
        fun ofRoute(slug: String, type: String?): PdpItemDetails =
            PdpItemDetails(slug, null, null, null, null, type, slug, null, null, null)

        /** The details of a collection's [asset] (a more-like-this item or an episode). */
        fun of(asset: CollectionAssetUiModel): PdpItemDetails = PdpItemDetails(
            asset.id ?: asset.slug.orEmpty(), asset.classification, asset.title, asset.synopsis, asset.tileImageUrl,
            asset.type?.value, asset.slug, asset.providerVariantId, asset.providerSeriesId, asset.assetContentSegments,
        )

        /**
         * The details of a catalogue node reached by [slug]; null for a node that has no details
         * page of its own here (anything but a programme or a series).
         */
        fun from(node: ContentItem, slug: String): PdpItemDetails? = when (node) {
            is ProgrammeDto -> PdpItemDetails(
                node.id, node.classification,
                node.title, node.synopsis ?: node.synopsisLong ?: node.synopsisShort, node.images.url(),
                node.type.value, node.slug ?: slug, node.providerVariantId, null, node.contentSegments,
                node.deviceAvailabilities.orEmpty().any { it.downloadable == true },
            )
            is SeriesDto -> PdpItemDetails(
                node.id, node.classification,
                node.title, node.synopsis ?: node.synopsisLong ?: node.synopsisShort, node.images.url(),
                node.type.value, node.slug ?: slug, null, node.providerSeriesId, node.contentSegments,
            )
            else -> null
        }

        private fun List<ImageDto>.url(): String? = firstNotNullOfOrNull { it.url?.takeIf(String::isNotBlank) }
    }
}
