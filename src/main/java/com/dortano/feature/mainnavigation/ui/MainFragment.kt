/*
 * Hosts the app's main bottom-tab screen: it builds the profile avatar and plan picker views with
 * the view, hands them to presenters in onViewCreated, and renders view model state through them.
 * Each view model flow is collected against viewLifecycleOwner, so collection stops when the view
 * is destroyed. Navigation events from the view model are routed to MainNavigation, while
 * destinations go back into the view model. The views and presenters live only between
 * onCreateView and onDestroyView. The enter transition stays postponed until the avatar presenter
 * reports an image load.
 */
package com.dortano.feature.mainnavigation.ui

import com.dortano.feature.mainnavigation.models.MainNavigationSection
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.feature.mainnavigation.ui.bottomtabs.BottomTabsCallbacks
import com.dortano.feature.mainnavigation.ui.bottomtabs.BottomTabsPresenter
import com.dortano.feature.mainnavigation.ui.planpicker.PlanPickerPresenter
import com.dortano.feature.mainnavigation.ui.planpicker.PlanPickerView
import com.dortano.feature.mainnavigation.ui.profileavatar.ProfileAvatarPresenter
import com.dortano.feature.mainnavigation.ui.profileavatar.ProfileAvatarView
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import com.dortano.feature.chromecast.usecase.ChromecastNavigation
import com.dortano.feature.myaccount.ui.model.MyAccountTabOptions
import com.dortano.feature.offlinenotification.OfflineNotificationManager.Factory as OfflineNotificationManagerFactory
import com.dortano.feature.planpicker.ui.model.PlanPickerSection
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.OnScreenLoadedHandler
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.fenrario.dortano.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import com.dortano.ui.core.util.viewBinding
import databinding.MainFragmentBinding

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class MainFragment : Hilt_MainFragment(R.layout.main_fragment) {
    @Inject
    lateinit var mainNavigation: MainNavigation

    @Inject
    lateinit var mainFragmentsProvider: MainFragmentsProvider

    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManagerFactory

    @Inject
    lateinit var onScreenLoadedHandler: OnScreenLoadedHandler

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var chromecastNavigation: ChromecastNavigation

    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(MainFragmentBinding::bind)

    /**
     * Built per view in onCreateView and shared by BottomTabsPresenter and the avatar or plan
     * picker presenter; nulled in onDestroyView so no destroyed view is kept.
     */
    private var profileAvatarView: ProfileAvatarView? = null
    private var planPickerView: PlanPickerView? = null

    private var planPickerPresenter: PlanPickerPresenter? = null

    private var bottomTabsPresenter: BottomTabsPresenter? = null

    private var profileAvatarPresenter: ProfileAvatarPresenter? = null

    private val viewModel: MainNavigationViewModel by viewModels()

    /**
     * Lazy, so the flag is read once, on first use in setupSharedElementTransitions, and stays
     * fixed for this fragment instance.
     */
    private val immersiveHighlightsEnabled by lazy { featureFlags.isEnabled(FeatureFlag.ImmersiveHighlights) }

    /**
     * Created enabled, then its enabled state follows state.backPressedEnabled; while enabled,
     * back presses go to the view model instead of lower callbacks.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Safe call because the presenter is null before onViewCreated and after onDestroyView.
        bottomTabsPresenter?.onConfigurationChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Created before super.onCreateView so both views already exist when onViewCreated passes
        // them to the presenters.
        profileAvatarView = ProfileAvatarView(requireContext())
        planPickerView = PlanPickerView(requireContext())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        profileAvatarView = null
        planPickerView = null

        // Presenters hold the views, so they are dropped together with them before
        // super.onDestroyView.
        planPickerPresenter = null
        bottomTabsPresenter = null
        profileAvatarPresenter = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The transition setup postpones the enter transition here; handlePersona starts it again
        // once the avatar image loads.
        setupWindowInsets()
        setupSharedElementTransitions()

        // Places section fragments into fragmentContainer through childFragmentManager; only HOME,
        // CHANNELS, SEARCH and DOWNLOADS map to a fragment, and any other section yields null.
        bottomTabsPresenter =
            BottomTabsPresenter(
                bottomTabs = binding.viewBottomTabs,
                planPickerView = planPickerView,
                profileAvatarView = profileAvatarView,
                callbacks =
                    BottomTabsCallbacks(
                        onUserTabClicked = viewModel::onUserTabClicked,
                        onTabSelected = viewModel::tabSelected,
                        onTabReselected = viewModel::tabReselected,
                        onScreenLoaded = viewModel::onScreenLoaded,
                    ),
                fragmentManager = childFragmentManager,
                fragmentContainer = binding.fragmentContainer.id,
                sectionFragment = { section ->
                    when (section) {
                        MainNavigationSection.HOME -> mainFragmentsProvider.home()
                        MainNavigationSection.CHANNELS -> mainFragmentsProvider.channels()
                        MainNavigationSection.SEARCH -> mainFragmentsProvider.search()
                        MainNavigationSection.DOWNLOADS -> mainFragmentsProvider.downloads()
                        else -> null
                    }
                },
                onScreenLoadedHandler = onScreenLoadedHandler,
            )
        planPickerPresenter = PlanPickerPresenter(planPickerView)
        // The click only notifies the view model, which decides what event, if any, follows.
        planPickerView?.setOnClickListener { viewModel.onPlanPickerClicked() }
        profileAvatarPresenter = ProfileAvatarPresenter(profileAvatarView)
        // Started only after all callbacks and views are wired in the constructor above.
        bottomTabsPresenter?.start()

        offlineNotificationManagerFactory.attach(viewLifecycleOwner, false)

        // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )

        /**
         * We only want to pass along changes to us going from enabled to disabled, or disabled to
         * enabled.
         */
        viewModel.state
            .map { it.backPressedEnabled }
            .distinctUntilChanged()
            .collectWithLifecycle(viewLifecycleOwner) { backPressedCallback.isEnabled = it }
        // Tabs re-render only when bottomTabsSelection changes, not on every other state update.
        viewModel.state
            .distinctUntilChangedBy(MainNavigationState::bottomTabsSelection)
            .collectWithLifecycle(viewLifecycleOwner, ::handleBottomTabsState)

        // Same filtering for downloadsTabsSelection, which drives the plan picker presenter.
        viewModel.state
            .distinctUntilChangedBy(MainNavigationState::downloadsTabsSelection)
            .collectWithLifecycle(viewLifecycleOwner, ::handleDownloadsTabsState)

        viewModel.personas.collectWithLifecycle(viewLifecycleOwner, ::handlePersona)

        viewModel.events.collectWithLifecycle(viewLifecycleOwner, ::handleEvents)
        // Destinations emitted by the view model are fed straight back to its own takeDestination
        // while the view is alive.
        viewModel.destinations.collectWithLifecycle(viewLifecycleOwner, viewModel::takeDestination)

        chromecastNavigation.observeLifecycle(viewLifecycleOwner)

        viewModel.bottomTabsVisible.collectWithLifecycle(
            owner = viewLifecycleOwner,
        ) {
            binding.bottomBarOverlay.setVisible(it)
        }
    }

    /**
     * Bottom margin is the dimension plus the navigation bar inset, e.g. a 16px dimension with a
     * 48px bar gives 64px. Returning CONSUMED keeps the insets from reaching the tab view's
     * children.
     */
    private fun setupWindowInsets() {
        // apply insets to bottom tabs
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewBottomTabs) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                resources.getDimensionPixelSize(R.dimen.bottom_tabs_margin) + insets.bottom

            // Reassigning the same params makes the view request a new layout, so the changed
            // margin takes effect.
            view.layoutParams = view.layoutParams
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupSharedElementTransitions() {
        postponeEnterTransition()
        // Scheduling happens after postponing, so it is tied to the already postponed enter
        // transition.
        BackgroundTransitions.scheduleEnterTransition(this)
        enterTransition = androidx.transition.Fade()

        // The shared element callbacks are only installed when either flag is on; otherwise system
        // UI visibility is left untouched here.
        if (immersiveHighlightsEnabled || featureFlags.isEnabled(FeatureFlag.ShowcaseCarousel)) {
            setEnterSharedElementCallback(
                object : SharedElementCallback() {
                    override fun onMapSharedElements(
                        names: MutableList<String>,
                        sharedElements: MutableMap<String, View>,
                    ) {
                        // When shared elements are mapped on enter, the root is laid out stable
                        // and fullscreen.
                        binding.root.rootView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
                },
            )

            setExitSharedElementCallback(
                object : SharedElementCallback() {
                    override fun onMapSharedElements(
                        names: MutableList<String>?,
                        sharedElements: MutableMap<String, View>?,
                    ) {
                        // On exit the flags are cleared to 0 if this fragment is being removed,
                        // otherwise the fullscreen layout flags are kept.
                        binding.root.rootView.systemUiVisibility =
                            if (isRemoving) {
                                // Reset to default system UI visibility
                                0
                            } else {
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            }
                    }
                },
            )
        }
    }

    private fun handleBottomTabsState(state: MainNavigationState) {
        bottomTabsPresenter?.render(state.bottomTabsSelection)
    }

    private fun handleDownloadsTabsState(state: MainNavigationState) {
        planPickerPresenter?.render(state.downloadsTabsSelection)
    }

    private fun handleEvents(event: MainEvents) {
        when (event) {
            is MainEvents.PersonaSelected -> mainNavigation.openPersona(event.persona, profileAvatarView?.profileAvatarView, null)

            is MainEvents.OpenSearch -> mainNavigation.openSearch(event.source)
            is MainEvents.OpenChannels -> mainNavigation.openChannels(event.source)
            is MainEvents.OpenHome -> mainNavigation.openHome(event.source)

            is MainEvents.OpenBrowse -> mainNavigation.openBrowse(event.source)

            is MainEvents.OpenPlanPickerAnnual ->
                mainNavigation.openPlanPicker(PlanPickerSection.Annual, event.source)

            is MainEvents.OpenPlanPickerMonthly ->
                mainNavigation.openPlanPicker(PlanPickerSection.Monthly, event.source)

            is MainEvents.OpenMyAccountPlans -> mainNavigation.openMyAccount(MyAccountTabOptions.Plans)
            is MainEvents.OpenMyAccountSettings -> mainNavigation.openMyAccount(MyAccountTabOptions.Settings)
            is MainEvents.OpenDetails -> mainNavigation.openDetails(event.routePayload)
            is MainEvents.OpenAddOnPanel -> mainNavigation.openAddOnPanel()
        }
    }

    /**
     * Each persona emission is shown in the avatar; the image load callback is what releases the
     * enter transition postponed in setupSharedElementTransitions.
     */
    private fun handlePersona(persona: PersonaModel) {
        profileAvatarPresenter?.show(
            persona = persona,
            doOnNextImageLoad = { startPostponedEnterTransition() },
        )
    }
}
