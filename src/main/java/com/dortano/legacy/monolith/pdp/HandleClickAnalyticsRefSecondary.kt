/*
 * Lets the activity's click-analytics handler be passed around as a four-argument function value,
 * forwarding tab, asset, position and index unchanged.
 */
package com.dortano.legacy.monolith.pdp

import com.selnelix.domain.pdp.entity.CollectionsTabType
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel

// Bound reference to PdpActivity.handleClickAnalytics.
internal class HandleClickAnalyticsRefSecondary(private val activity: PdpActivity) :
    (CollectionsTabType, CollectionAssetUiModel, Int, Int) -> Unit {

    fun handleClickAnalytics(tab: CollectionsTabType, asset: CollectionAssetUiModel, position: Int, index: Int) {
        activity.handleClickAnalytics(tab, asset, position, index)
    }

    /**
     * The function-type entry point, so holders of this object as a lambda reach the activity
     * through the named method above.
     */
    override fun invoke(tab: CollectionsTabType, asset: CollectionAssetUiModel, position: Int, index: Int) {
        handleClickAnalytics(tab, asset, position, index)
    }
}
