/*
 * Builds the page's Epoxy models: a hero group holding the trailer and, when enabled, the metadata
 * and CTA buttons, then a collections group with tabs and a view pager once the CTA data is ready.
 * The setters only store data, so a build has to be requested afterwards, for example through
 * runAndBuildModel. Tab selection and setExitingPdp request builds on their own. The hero group
 * and metadata models call back into resetAnimationValue and setTitleLogoFailedToLoad to change
 * state for later builds, and every build ends by invoking the hide-loading listener.
 */
package com.selnelix.pdp.epoxy

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyController
import com.selnelix.corecomponents.view.presenter.PresenterFactory
import com.selnelix.pdp.PdpTabsAdapter
import com.selnelix.pdp.epoxy.data.PdpCollectionModel
import com.selnelix.pdp.epoxy.data.PdpCollectionsData
import com.selnelix.pdp.epoxy.data.PdpCtaButtonsData
import com.selnelix.pdp.epoxy.data.PdpHeaderModel
import com.selnelix.pdp.epoxy.models.CollectionsGroupModel
import com.selnelix.pdp.epoxy.models.CollectionsTabsModel
import com.selnelix.pdp.epoxy.models.CtaButtonsModel
import com.selnelix.pdp.epoxy.models.HeroGroupModel
import com.selnelix.pdp.epoxy.models.HeroMetadataModel
import com.selnelix.pdp.epoxy.models.HeroTrailerModel
import com.selnelix.pdp.epoxy.models.ViewPagerModel
import com.selnelix.pdp.epoxy.view.PdpHeroView
import com.selnelix.pdp.view.snapRecyclerView.PdpArea
import com.selnelix.pdp.viewModel.PdpUiState
import com.dortano.configs.Configs
import com.dortano.core.info.ConfigurationInfo
import com.dortano.core.info.DeviceInfo
import com.dortano.core.info.isTvDevice
import com.dortano.feature.onplatformpromotion.analytics.OnPlatformPromotionTracker
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.labels.Labels

class PdpEpoxyController(
    private val configurationInfo: ConfigurationInfo,
    private val playerView: PdpHeroView,
    private val viewPager: ViewPager2,
    private val bottomTabAdapter: PdpTabsAdapter,
    private val deviceInfo: DeviceInfo,
    private val tabSelectedManager: TabSelectedManager,
    private val listeners: PdpListeners,
    val presenterFactory: PresenterFactory,
    val configs: Configs,
    val featureFlags: FeatureFlags,
    private val labels: Labels,
    private val onPlatformPromotionTracker: OnPlatformPromotionTracker
) : EpoxyController() {

    /**
     * One-shot target for the next transition animation, where null means none is pending; the
     * hero group clears it through resetAnimationValue.
     */
    private var animateTransitionToArea: PdpArea? = null

    private var exitingPdp: Boolean = false

    /**
     * Last area passed to animateTransitionToArea, starting at HERO; unlike the one-shot target it
     * is never cleared, so later builds keep seeing it.
     */
    private var pdpArea = PdpArea.HERO

    private var uhdBadgeMap: List<PdpCollectionModel>? = null

    private var collectionsData: PdpCollectionsData? = null

    private var heroMetadata: PdpHeaderModel? = null

    /**
     * Default aspect ratio handed to the trailer model until setTrailerContainerAspectRatio
     * replaces it.
     */
    private var trailerContainerAspectRatio = 1.7777778f

    private var trailerState = PdpUiState.TrailerState()

    private var ctaButtonsData: PdpCtaButtonsData? = null

    private var showHeroMetadata: Boolean = true

    /**
     * Only ever set to true in this class, so once a logo failure is reported every later build
     * passes true to the metadata model.
     */
    private var titleLogoFailedToLoad: Boolean = false

    init {
        // Hands requestModelBuild to the manager so that a tab selection re-runs buildModels.
        tabSelectedManager.setOnTabSelectedListener(::requestModelBuild)
    }

    override fun onRestoreInstanceState(inState: Bundle?) {
        super.onRestoreInstanceState(inState)
        // A null bundle gives true, but Bundle.getBoolean returns false for a missing key and
        // onSaveInstanceState always stores false, so any restored bundle hides the metadata and
        // CTA buttons until resetShowHero.
        showHeroMetadata = inState?.getBoolean(ShowHeroMetadata) ?: true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores false whatever the current showHeroMetadata value is.
        outState.putBoolean(ShowHeroMetadata, false)
    }

    // Swallowed model build exceptions are ignored.
    override fun onExceptionSwallowed(exception: RuntimeException) {
    }

    /**
     * Makes the hero metadata and CTA buttons be built again on the next model build.
     */
    fun resetShowHero() {
        showHeroMetadata = true
    }

    /**
     * Runs [block] and then requests a model build.
     */
    fun runAndBuildModel(block: () -> Unit) {
        // The setters only store values without requesting a build, so running them in block first
        // lets a single build pick them all up.
        block()
        requestModelBuild()
    }

    /**
     * Null CTA data counts as not ready.
     */
    private fun isCtaButtonsDataReady(): Boolean = ctaButtonsData?.isReady() == true

    fun setExitingPdp() {
        // Requests a build right away so the trailer model receives exitingPdp as true.
        exitingPdp = true
        requestModelBuild()
    }

    fun setUhdBadges(badges: List<PdpCollectionModel>) {
        // An empty list is ignored and the earlier badges are kept; for example, setting [a, b]
        // and then [] leaves [a, b].
        if (badges.isNotEmpty()) {
            uhdBadgeMap = badges
        }
    }

    fun setCollectionsData(data: PdpCollectionsData) {
        collectionsData = data
    }

    fun setHeroMetadata(data: PdpHeaderModel) {
        heroMetadata = data
    }

    fun setTrailerContainerAspectRatio(aspectRatio: Float) {
        trailerContainerAspectRatio = aspectRatio
    }

    fun setTrailerState(trailerState: PdpUiState.TrailerState) {
        this.trailerState = trailerState
    }

    fun setCtaButtonsData(data: PdpCtaButtonsData) {
        ctaButtonsData = data
    }

    /**
     * Sets the area to animate to; the hero group model sets it back to null
     * through [resetAnimationValue].
     */
    fun animateTransitionToArea(area: PdpArea) {
        pdpArea = area
        animateTransitionToArea = area
    }

    /**
     * This does not request a build, so the cleared value only reaches the models on the next
     * build.
     */
    internal fun resetAnimationValue() {
        animateTransitionToArea = null
    }

    internal fun setTitleLogoFailedToLoad() {
        // Called by the metadata model through the function reference passed in buildModels, and
        // it requests no build.
        titleLogoFailedToLoad = true
    }

    /**
     * The hero group is always added, while the metadata and CTA buttons depend on
     * showHeroMetadata. For example, with showHeroMetadata false and no CTA data, only the hero
     * group with its trailer is built.
     */
    override fun buildModels() {
        add(
            HeroGroupModel(::resetAnimationValue).apply {
                areaId(PdpArea.HERO.areaId())
                // Null unless animateTransitionToArea has been called since the last reset.
                animateTransitionToArea(animateTransitionToArea)
                isTv(configurationInfo.isTvDevice())
                add(
                    HeroTrailerModel().apply {
                        id(HeroTrailer)
                        exitingPdp(exitingPdp)
                        playerView(playerView)
                        onTrailerClick(listeners.getTrailerClick())
                        trailerVisible(trailerState.isVisible())
                        trailerPlaying(trailerState.isPlaying())
                        trailerMuted(trailerState.isMuted())
                        aspectRatio(trailerContainerAspectRatio)
                    }
                )
                if (showHeroMetadata) {
                    add(
                        HeroMetadataModel(
                            ::setTitleLogoFailedToLoad,
                            listeners.getHeroMetadataClick(),
                            labels,
                            configs,
                            featureFlags,
                            onPlatformPromotionTracker
                        ).apply {
                            id(HeroMetadata)
                            heroMetadata(heroMetadata)
                            uhdBadges(uhdBadgeMap)
                            isTv(configurationInfo.isTvDevice())
                            titleLogoFailedToLoad(titleLogoFailedToLoad)
                            onTitleLogoFailed(listeners.getTitleLogoFailedListener())
                        }
                    )
                    add(
                        CtaButtonsModel(labels, featureFlags).apply {
                            id(CtaButtons)
                            // Until CTA data is set, the buttons get null button data,
                            // not-in-watchlist, a hidden secondary button and dataReady false.
                            inWatchlist(ctaButtonsData?.isInWatchlist() ?: false)
                            watchlistButton(ctaButtonsData?.watchlistButton())
                            onWatchlistClick(listeners.getWatchlistCtaClick())
                            watchNowButton(ctaButtonsData?.watchNowButton())
                            onWatchNowClick(listeners.getWatchNowCtaClick())
                            secondaryButton(ctaButtonsData?.secondaryButton())
                            onSecondaryClick(listeners.getSecondaryCtaClick())
                            secondaryButtonVisible(ctaButtonsData?.isSecondaryButtonVisible() ?: false)
                            dataReady(isCtaButtonsDataReady())
                        }
                    )
                }
            }
        )
        // The collections are only added once the CTA buttons data is ready.
        if (isCtaButtonsDataReady()) {
            add(
                CollectionsGroupModel(listeners.getTabSelectedListener()).apply {
                    areaId(PdpArea.COLLECTIONS.areaId())
                    isTv(configurationInfo.isTvDevice())
                    add(
                        CollectionsTabsModel(
                            tabSelectedManager,
                            deviceInfo
                        ).apply {
                            id(CollectionsTabs)
                            isTv(configurationInfo.isTvDevice())
                            tabsAdapter(bottomTabAdapter)
                            // The tabs and view pager receive both the one-shot target and the
                            // lasting pdpArea.
                            animateTransitionToArea(animateTransitionToArea)
                            pdpArea(pdpArea)
                            // Both stay null until setHeroMetadata has supplied data.
                            title(heroMetadata?.title())
                            subtitle(heroMetadata?.subtitle())
                            onCollectionsClick(listeners.getCollectionsClick())
                            viewPager(viewPager)
                        }
                    )
                    add(
                        ViewPagerModel().apply {
                            id(ViewPager)
                            viewPager(viewPager)
                            pdpArea(pdpArea)
                            animateTransitionToArea(animateTransitionToArea)
                            isTv(configurationInfo.isTvDevice())
                        }
                    )
                    // Invoked while this group is being built, so the scroll enabler runs on each
                    // build that adds the collections and never on builds without them.
                    enableScroll()
                }
            )
        }
        // Runs at the end of every build, including builds without the collections.
        hideLoading()
    }

    /**
     * The getter returns the listener, and the trailing call invokes it.
     */
    private fun enableScroll() = listeners.getScrollEnabler()()

    private fun hideLoading() = listeners.getHideLoading()()

    /**
     * Model ids must stay distinct within one build; ShowHeroMetadata is the saved-state key, not
     * a model id.
     */
    companion object {
        const val HeroTrailer = "heroTrailer"
        const val HeroMetadata = "heroMetadata"
        const val ShowHeroMetadata = "showHeroMetadata"
        const val CollectionsTabs = "collectionsTabs"
        const val ViewPager = "viewPager"
        const val CtaButtons = "ctaButtons"
    }

    /**
     * The controller calls these getters again on each build, so the implementation decides
     * whether the same function instance comes back each time.
     */
    interface PdpListeners {
        fun getScrollEnabler(): () -> Unit
        fun getTitleLogoFailedListener(): () -> Unit
        fun getHeroMetadataClick(): () -> Unit
        fun getTrailerClick(): () -> Unit
        fun getHideLoading(): () -> Unit
        fun getWatchNowCtaClick(): () -> Unit
        fun getWatchlistCtaClick(): () -> Unit
        fun getSecondaryCtaClick(): () -> Unit
        fun getCollectionsClick(): () -> Unit
        fun getTabSelectedListener(): (Int) -> Unit
    }
}
