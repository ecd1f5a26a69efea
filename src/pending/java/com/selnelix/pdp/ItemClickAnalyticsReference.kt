/*
 * Wraps PdpActivity.handleClickAnalytics as a function taking tab type, asset and two indices, for
 * use wherever a click callback is expected.
 */
package com.selnelix.pdp

import com.selnelix.domain.pdp.entity.CollectionsTabType
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel

internal class ItemClickAnalyticsReference(private val receiver: PdpActivity) : (CollectionsTabType, CollectionAssetUiModel, Int, Int) -> Unit {
    override fun invoke(
        collectionsTabType: CollectionsTabType,
        collectionAssetUiModel: CollectionAssetUiModel,
        sectionIndex: Int,
        itemIndex: Int
    ) {
        // Each argument is handed on unchanged and in the order received.
        receiver.handleClickAnalytics(collectionsTabType, collectionAssetUiModel, sectionIndex, itemIndex)
    }
}
