/*
 * Pushes one PdpUiState snapshot into PdpActivity by calling each section's change handler in a
 * fixed order.
 */
package com.selnelix.pdp

import com.selnelix.pdp.viewModel.PdpUiState

internal class ContentUpdateAction(
    private val pdpUiState: PdpUiState,
    private val activity: PdpActivity
) : () -> Unit {
    override fun invoke() {
        // Hero metadata, collections, collections data and area are each forwarded only when
        // non-null; trailer state and CTA are forwarded every time.
        pdpUiState.heroMetadata?.let { activity.onHeroMetadataChanged(it) }
        pdpUiState.collections?.let { activity.onUhdBadgesChanged(it) }
        pdpUiState.collectionsData?.let {
            // A missing asset UUID becomes an empty string, an unknown upcoming flag becomes
            // false, and the page index is read from the activity.
            activity.onCollectionsDataChanged(
                collections = it,
                isSeasonsVisible = pdpUiState.isSeasonsVisible,
                assetId = pdpUiState.itemDetails?.data?.assetUuid.orEmpty(),
                isComingSoon = pdpUiState.itemDetails?.data?.isUpcoming ?: false,
                pageIndex = activity.getCurrentCollectionPageOf()
            )
        }
        // Both the area holder and its value must be non-null for the handler to run.
        pdpUiState.pdpArea?.value?.let { activity.onPdpAreaChanged(it) }
        activity.onTrailerStateChanged(pdpUiState.trailerState)
        activity.onCtaDataChanged(pdpUiState.cta)
    }
}
