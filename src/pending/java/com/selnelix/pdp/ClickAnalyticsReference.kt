/*
 * Adapts PdpActivity.handleClickAnalytics into a four-argument function value, so clicks on
 * collection items can be reported through a plain callback.
 */
package com.selnelix.pdp

import com.selnelix.domain.pdp.entity.CollectionsTabType
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel

internal class ClickAnalyticsReference(private val receiver: PdpActivity) : (CollectionsTabType, CollectionAssetUiModel, Int, Int) -> Unit {
    override fun invoke(
        collectionsTabType: CollectionsTabType,
        collectionAssetUiModel: CollectionAssetUiModel,
        sectionIndex: Int,
        itemIndex: Int
    ) {
        // Arguments pass through unchanged and in the same order: tab type, clicked asset, section
        // index, then item index.
        receiver.handleClickAnalytics(collectionsTabType, collectionAssetUiModel, sectionIndex, itemIndex)
    }
}
