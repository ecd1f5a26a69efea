package com.dortano.legacy.monolith.pdp.viewmodel

import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.legacy.monolith.collection.CollectionIntentParams
import com.selnelix.models.PaywallIntentParams
import com.selnelix.player.model.VideoMetaData
import special.SpecialAsset

/**
 * Where the details page goes next, one field set per event: [videoEvent] plays a video (watch now,
 * an episode, an extra), [paywallEvent] opens the paywall for one the user's entitlements do not
 * hold, [collectionAssetEvent] opens the details page of a more-like-this item,
 * [stringEvent] shares a text, [fallbackEvent] leaves a page whose item cannot be shown.
 */
internal data class PdpEvent(
    val specialAssetEvent: Event<SpecialAsset>? = null,
    val fallbackEvent: Event<Unit>? = null,
    val defaultEvent: Event<Unit>? = null,
    val paywallEvent: Event<PaywallIntentParams>? = null,
    val collectionAssetEvent: Event<CollectionAssetUiModel>? = null,
    val videoEvent: Event<VideoMetaData>? = null,
    val assetEvent: Event<CollectionAssetUiModel>? = null,
    val collectionParamsEvent: Event<CollectionIntentParams>? = null,
    val collectionEvent: Event<CollectionIntentParams>? = null,
    val episodeEvent: Event<Unit>? = null,
    val stringEvent: Event<String>? = null,
    val urlEvent: Event<String>? = null,
)
