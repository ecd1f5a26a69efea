/*
 * Builds the product detail page as Epoxy models from state that is pushed in through setters. The
 * page has a hero group with trailer, metadata and call-to-action models, and a collections group
 * with tabs and a view pager. The data setters only store values, so callers wrap them in
 * runAndBuildModel to rebuild. setExitingPdp and tab selection changes trigger their own rebuilds.
 * Each build reports back through PdpEpoxyListeners: it hides loading every time, and enables
 * scroll only when collections are shown. A requested area animation is kept in a one-shot field,
 * and the hero group is handed the function that clears it.
 */
package com.dortano.legacy.monolith.pdp.epoxy

import appinfo.BuildInfo
import com.dortano.analytics.impressiontracking.ImpressionTracker
import com.dortano.configs.Configs
import com.dortano.core.info.ConfigurationChecks.isSupported
import com.dortano.core.info.ConfigurationInfo
import com.dortano.core.info.DeviceInfo
import com.dortano.featureflags.FeatureFlags
import pdparea.PdpArea
import pdparea.PdpArea.COLLECTIONS
import pdparea.PdpArea.HERO
import pdpmodel.CollectionsData
import pdpmodel.CtaButtonsData
import pdpmodel.HeroMetadata
import pdpmodel.UhdBadge
import com.airbnb.epoxy.EpoxyController
import androidx.viewpager2.widget.ViewPager2
import com.dortano.core.common.extensions.hasItems
import com.dortano.ui.labels.Labels
import com.dortano.legacy.monolith.pdp.CollectionsTabs
import com.dortano.legacy.monolith.pdp.epoxy.view.HeroCarouselView
import com.dortano.legacy.monolith.pdp.epoxy.models.CollectionsModelGroup
import com.dortano.legacy.monolith.pdp.epoxy.models.CollectionsTabsModel
import com.dortano.legacy.monolith.pdp.epoxy.models.CtaButtonsModel
import com.dortano.legacy.monolith.pdp.epoxy.models.HeroMetadataModel
import com.dortano.legacy.monolith.pdp.epoxy.models.HeroModelGroup
import com.dortano.legacy.monolith.pdp.epoxy.models.HeroTrailerModel
import com.dortano.legacy.monolith.pdp.epoxy.models.TabSelectedListener
import com.dortano.legacy.monolith.pdp.epoxy.models.ViewPagerModel
import com.dortano.legacy.monolith.pdp.viewmodel.PdpViewState

class PdpEpoxyController(
    private val configurationInfo: ConfigurationInfo,
    private val playerView: HeroCarouselView,
    private val viewPager: ViewPager2,
    private val bottomTabAdapter: CollectionsTabs,
    private val deviceInfo: DeviceInfo,
    private val tabSelectedManager: TabSelectedManager,
    private val listeners: PdpEpoxyListeners,
    val configs: Configs,
    val featureFlags: FeatureFlags,
    private val labels: Labels,
    private val onPlatformPromotionTracker: ImpressionTracker,
    private val buildInfo: BuildInfo,
) : EpoxyController() {

    companion object {

        /**
         * Stable model ids, reused on every build so Epoxy can match the same model across
         * rebuilds and diff its changes instead of recreating it.
         */
        const val HeroMetadata = "heroMetadata"
        const val HeroTrailer = "heroTrailer"
        const val CollectionsTabs = "collectionsTabs"
        const val CtaButtons = "ctaButtons"
        const val ViewPager = "viewPager"

    }

    /**
     * Each member returns a callback rather than being one, so the controller fetches the current
     * lambda each time it builds a model or fires an event.
     */
    interface PdpEpoxyListeners {
        fun onBuyClick(): () -> Unit
        fun onCtaAction(): () -> Unit
        fun onCtaTertiaryClick(): () -> Unit
        fun onCtaSecondaryClick(): () -> Unit
        fun onEnableScroll(): () -> Unit
        fun onHideLoading(): () -> Unit
        fun onMetadataAction(): () -> Unit
        fun onPlayerClick(): () -> Unit
        fun onTabsChanged(): () -> Unit
        fun onTabSelected(): (Int) -> Unit
    }

    init {
        // Any tab selection change reruns buildModels, so the tab models pick up the new selection
        // without a setter call.
        tabSelectedManager.onSelectionChanged = ::requestModelBuild
    }

    /**
     * One-shot animation target, set by animateTransitionToArea and cleared to null by
     * resetAnimationValue.
     */
    private var animateTransitionToArea: PdpArea? = null

    /**
     * The current area, kept after the animation value is cleared so later builds still pass it to
     * the collections models.
     */
    private var pdpArea: PdpArea = HERO

    private var collectionsData: CollectionsData? = null

    private var ctaButtonsData: CtaButtonsData? = null

    /**
     * This class only ever sets it to true, so once the page is exiting, every later build passes
     * that to the trailer model.
     */
    private var exitingPdp: Boolean = false

    private var heroMetadata: HeroMetadata? = null

    /**
     * HeroMetadataModel flips this through setTitleLogoFailedToLoad. Setting it does not request a
     * build, so the model sees the new value on the next build.
     */
    private var titleLogoFailedToLoad = false

    /**
     * Stays null until a non-empty list arrives through setUhdBadges.
     */
    private var uhdBadgeMap: List<UhdBadge>? = null

    /**
     * Defaults to a width-to-height ratio of 16:9, about 1.78, until
     * setTrailerContainerAspectRatio replaces it.
     */
    private var trailerContainerAspectRatio: Float = 16f / 9f

    private var trailerState: PdpViewState.TrailerState = PdpViewState.TrailerState()


    private fun enableScroll() = listeners.onEnableScroll().invoke()

    private fun hideLoading() = listeners.onHideLoading().invoke()

    private fun isCollectionsDataReady(): Boolean {

        val hasTabs = collectionsData
            ?.episodes
            ?.seasons
            .hasItems()

        val hasDataGrid = collectionsData
            ?.moreLikeThis
            ?.items
            .hasItems()

        val hasDefaultTabs = collectionsData
            ?.extras
            ?.items
            .hasItems()

        // Any one of the seasons, more like this or the extras is enough. Empty lists
        // everywhere keep collections hidden.
        return hasTabs || hasDataGrid || hasDefaultTabs
    }

    /**
     * When the data is missing, the null result compares unequal to true, so this reports not
     * ready.
     */
    private fun isCtaButtonsDataReady() = ctaButtonsData?.isReady() == true

    /**
     * The [animateTransitionToArea] animates the transition from one page area to the next. But,
     * we only want to animate this once, so we reset the value, once it has been used.
     */
    private fun resetAnimationValue() {
        animateTransitionToArea = null
    }

    private fun setTitleLogoFailedToLoad() {
        titleLogoFailedToLoad = true
    }

    /**
     * Stores the area twice: pdpArea persists for later builds, while the animation field is meant
     * to be used once. This method does not request a build, so call it inside runAndBuildModel
     * for the change to show.
     */
    fun animateTransitionToArea(area: PdpArea) {
        pdpArea = area
        animateTransitionToArea = area
    }

    override fun buildModels() {

        // The hero group is added on every pass, whatever data has arrived. It receives
        // resetAnimationValue so it can clear the one-shot animation target.
        HeroModelGroup(this::resetAnimationValue).apply {
            area(HERO.key())
            animateTransitionToArea(animateTransitionToArea)
            checks(isSupported(configurationInfo))

            HeroTrailerModel().apply {
                id(HeroTrailer)
                exitingPlayback(exitingPdp)
                playerView(playerView)
                onPlayerClick(listeners.onPlayerClick())
                url(trailerState.url)
                playing(trailerState.isPlaying)
                loading(trailerState.isLoading)
                aspectRatio(trailerContainerAspectRatio)
            }.also { model -> add(model) }

            HeroMetadataModel(
                ::setTitleLogoFailedToLoad,
                listeners.onBuyClick(),
                labels,
                configs,
                featureFlags,
                onPlatformPromotionTracker,
            ).apply {
                id(HeroMetadata)
                heroDetails(heroMetadata)
                uhdBadges(uhdBadgeMap)
                checks(isSupported(configurationInfo))
                titleLogoFailedToLoad(titleLogoFailedToLoad)
                onMetadataAction(listeners.onMetadataAction())
            }.also { model -> add(model) }

            CtaButtonsModel(
                labels,
                featureFlags,
            ).apply {
                id(CtaButtons)
                // Without CTA data, both buttons are hidden, all labels are null and ready(false)
                // is passed.
                primaryVisible(ctaButtonsData?.isPrimaryVisible() ?: false)
                primaryLabel(ctaButtonsData?.primaryLabel())
                primaryAction(listeners.onCtaAction())
                secondaryLabel(ctaButtonsData?.secondaryLabel())
                secondaryAction(listeners.onCtaTertiaryClick())
                tertiaryLabel(ctaButtonsData?.tertiaryLabel())
                tertiaryAction(listeners.onCtaSecondaryClick())
                secondaryVisible(ctaButtonsData?.isSecondaryVisible() ?: false)
                ready(isCtaButtonsDataReady())
            }.also { model -> add(model) }
        }.also { model -> add(model) }

        // Collections are added only once both the CTA data and the collections data are ready.
        // For example, if seasons are present but the CTA data is still null, the page shows just
        // the hero group.
        if (isCtaButtonsDataReady() && isCollectionsDataReady()) {

            // The listener looks up onTabSelected only when a tab is picked, so it uses whatever
            // callback listeners returns at that moment.
            CollectionsModelGroup(
                TabSelectedListener { index -> listeners.onTabSelected().invoke(index) }
            ).apply {
                area(COLLECTIONS.key())
                checks(isSupported(configurationInfo))

                CollectionsTabsModel(tabSelectedManager, deviceInfo).apply {
                    id(CollectionsTabs)
                    checks(isSupported(configurationInfo))
                    bottomTabAdapter(bottomTabAdapter)
                    animateTransitionToArea(animateTransitionToArea)
                    pdpArea(pdpArea)
                    title(heroMetadata?.title)
                    subtitle(heroMetadata?.subtitle)
                    onTabsChanged(listeners.onTabsChanged())
                    viewPager(viewPager)
                }.also { model -> add(model) }

                ViewPagerModel().apply {
                    id(ViewPager)
                    viewPager(viewPager)
                    pdpArea(pdpArea)
                    animateTransitionToArea(animateTransitionToArea)
                    checks(isSupported(configurationInfo))
                }.also { model -> add(model) }

                // This runs while models are being built, and only on passes that add the
                // collections group; this is the only place the controller enables scrolling.
                enableScroll()

            }.also { model -> add(model) }
        }

        // Called at the end of every build, including builds that add only the hero group.
        hideLoading()
    }

    override fun onExceptionSwallowed(exception: RuntimeException) {
        // Rethrow in debug builds so the exception stacktrace is shown
        // For non-debug builds: do not crash the app and just swallow the exception
        if (buildInfo.isDebugBuild()) throw exception
    }

    /**
     * Applies the caller's setter calls first and then requests one rebuild, so several setters
     * can share a single build.
     */
    fun runAndBuildModel(block: () -> Unit) {
        block()
        requestModelBuild()
    }

    /**
     * Like the other data setters, this only stores the value and requests no rebuild.
     */
    fun setCollectionsData(data: CollectionsData) {
        collectionsData = data
    }

    fun setCtaButtonsData(data: CtaButtonsData) {
        ctaButtonsData = data
    }

    /**
     * Unlike the data setters, this rebuilds at once, so the trailer model receives
     * exitingPlayback as true.
     */
    fun setExitingPdp() {
        exitingPdp = true
        requestModelBuild()
    }

    fun setHeroMetadata(data: HeroMetadata) {
        heroMetadata = data
    }

    fun setTrailerContainerAspectRatio(aspectRatio: Float) {
        trailerContainerAspectRatio = aspectRatio
    }

    fun setTrailerState(trailerState: PdpViewState.TrailerState) {
        this.trailerState = trailerState
    }

    fun setUhdBadges(badges: List<UhdBadge>) {
        when {
            // An empty list is ignored, so badges set earlier stay in place; nothing here sets
            // them back to null.
            badges.isEmpty() -> return
            else -> uhdBadgeMap = badges
        }
    }

}
