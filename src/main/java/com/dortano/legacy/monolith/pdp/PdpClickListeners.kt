/*
 * Maps each PdpEpoxyController listener slot to a method on the activity, so the Epoxy controller
 * drives activity behaviour through function references.
 */
package com.dortano.legacy.monolith.pdp

import com.dortano.legacy.monolith.pdp.epoxy.PdpEpoxyController

class PdpClickListeners internal constructor(private val activity: PdpActivity) : PdpEpoxyController.PdpEpoxyListeners {
    override fun onHideLoading() = activity::hideLoading
    override fun onTabSelected() = activity::updateScrollDown
    override fun onCtaSecondaryClick() = activity::onDownloadClicked
    override fun onTabsChanged() = activity::onCollectionPageChanged
    override fun onMetadataAction() = activity::titleClickListener
    override fun onBuyClick() = activity::hideLoadingForAmazon
    override fun onCtaAction() = activity::watchNowButtonClickHandler
    override fun onCtaTertiaryClick() = activity::showWatchlistOptions
    override fun onEnableScroll() = activity::disableScrollDownOnTablet

    // The view model is captured once, when the listeners are created.
    private val onRestartTrailer = activity.pdpViewModel::restartTrailer
    /**
     * Every call returns the one reference built at construction, so a pdpViewModel replaced later
     * on the activity is not reached, and pdpViewModel must already be readable when these
     * listeners are constructed.
     */
    override fun onPlayerClick() = onRestartTrailer
}
