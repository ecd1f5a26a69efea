package com.dortano.legacy.monolith.pdp

import com.dortano.legacy.monolith.pdp.epoxy.PdpEpoxyController

/**
 * Every listener is a bound reference holding the activity, so keeping this object alive keeps
 * that activity reachable.
 */
class PdpClickListeners internal constructor(activity: PdpActivity) : PdpEpoxyController.PdpEpoxyListeners {
    override val onHideLoading = activity::hideLoading
    override val collectionsVisibilityListener = activity::isCollectionsPartiallyVisibleListener
    override val onDownloadClick = activity::downloadButtonClickListener
    override val onTabsClick = activity::tabsClickListener
    override val onTitleClick = activity::titleClickListener
    override val onTitleDisplayed = activity::titleDisplayedListener
    override val onWatchNowClick = activity::watchNowButtonClickHandler
    override val onWatchlistClick = activity::watchlistButtonClickHandler
    override val onEnableScroll = activity::landscapeEnableScroll

    // The view model is captured once, when the listeners are created.
    override val onRestartTrailer = activity.viewModel::restartTrailer
}
