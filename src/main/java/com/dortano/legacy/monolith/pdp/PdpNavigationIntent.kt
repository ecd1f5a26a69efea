package com.dortano.legacy.monolith.pdp

import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.legacy.monolith.collection.CollectionIntentParams
import com.selnelix.domain.node.entity.Campaign
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.selnelix.models.PaywallIntentParams
import com.selnelix.player.model.VideoMetaData
import special.SpecialAsset

/** Where a details page leads ([PdpNavigator] takes it there). */
sealed class PdpNavigationIntent {
    /** The plans, for an item the user has no plan for. */
    internal data class PaywallIntent(val params: PaywallIntentParams) : PdpNavigationIntent()

    /** A web page. */
    data class UrlIntent(val url: String) : PdpNavigationIntent()

    /** The details page of another item. */
    data class CollectionAssetIntent(val details: ItemBasicDetails) : PdpNavigationIntent() {
        constructor(asset: CollectionAssetUiModel) : this(PdpItemDetails.of(asset))
    }

    /** The player, on the playlist [id]. */
    data class AssetIntent(val id: String, val groupCampaign: Campaign?) : PdpNavigationIntent()

    /** The player, on a video. */
    data class VideoIntent(val videoMetaData: VideoMetaData) : PdpNavigationIntent()

    data object EpisodeIntent : PdpNavigationIntent()

    /** Home. */
    data object DefaultIntent : PdpNavigationIntent()

    /** Away from a page whose item cannot be shown. */
    data object FallbackIntent : PdpNavigationIntent()

    internal data class CollectionIntent(val params: CollectionIntentParams) : PdpNavigationIntent()

    data class SpecialIntent(val specialAsset: SpecialAsset) : PdpNavigationIntent()

    /** Shares a text. */
    data class StringIntent(val text: String) : PdpNavigationIntent()

    internal data class CollectionParamsIntent(val params: CollectionIntentParams) : PdpNavigationIntent()
}
