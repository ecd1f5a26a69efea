/*
 * Supplies the page controller's listener functions, each created once, when the adapter is
 * constructed, from the activity or, for the trailer listener, from its pdpViewModel. Every getter
 * returns the stored instance instead of building a new one. The controller calls these getters on
 * each model build, so it gets the same function objects every time.
 */
package com.selnelix.pdp

import com.selnelix.pdp.epoxy.PdpEpoxyController

class PdpListenerAdapter(activity: PdpActivity) : PdpEpoxyController.PdpListeners {
    private val hideLoadingListener: () -> Unit = LoadingHideListener(activity)

    /**
     * This is the only listener that takes an argument, an Int passed in by the collections group.
     */
    private val tabSelectedListener: (Int) -> Unit = CollectionsVisibilityListener(activity)

    private val secondaryCtaClickListener: () -> Unit = DownloadButtonListener(activity)

    private val collectionsClickListener: () -> Unit = TabsClickListener(activity)

    private val titleLogoFailedListener: () -> Unit = TitleClickListener(activity)

    private val heroMetadataClickListener: () -> Unit = TitleDisplayedListener(activity)

    private val watchNowCtaClickListener: () -> Unit = WatchNowButtonFunction(activity)

    private val watchlistCtaClickListener: () -> Unit = WatchlistButtonFunction(activity)

    private val scrollEnablerListener: () -> Unit = LandscapeScrollListener(activity)

    /**
     * This listener receives only the activity's view model, not the activity itself.
     */
    private val trailerClickListener: () -> Unit = TrailerRestartListener(activity.pdpViewModel)

    override fun getHideLoading() = hideLoadingListener

    override fun getTabSelectedListener() = tabSelectedListener

    override fun getSecondaryCtaClick() = secondaryCtaClickListener

    override fun getCollectionsClick() = collectionsClickListener

    override fun getTitleLogoFailedListener() = titleLogoFailedListener

    override fun getHeroMetadataClick() = heroMetadataClickListener

    override fun getWatchNowCtaClick() = watchNowCtaClickListener

    override fun getWatchlistCtaClick() = watchlistCtaClickListener

    override fun getScrollEnabler() = scrollEnablerListener

    override fun getTrailerClick() = trailerClickListener
}
