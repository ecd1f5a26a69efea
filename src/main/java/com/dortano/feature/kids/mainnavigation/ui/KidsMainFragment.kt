/*
 * Runs the kids bottom-tab screen. A BottomTabsPresenter swaps child fragments into the tabs
 * container, while the plan-picker and profile-avatar presenters draw into views built in
 * onCreateView. KidsMainViewModel holds all screen state: onViewCreated collects its state,
 * persona, events, destinations and overlay flows for the view's lifetime, and the tab callbacks
 * call back into it. Events become MainNavigation calls, and back presses reach the view model
 * only while the state's backEnabled is true. The views and presenters exist only between
 * onCreateView and onDestroyView, so every later use is a null-safe call.
 */
package com.dortano.feature.kids.mainnavigation.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dortano.feature.mainnavigation.ui.bottomtabs.BottomTabsCallbacks
import com.dortano.feature.mainnavigation.ui.bottomtabs.BottomTabsPresenter
import com.dortano.feature.chromecast.usecase.ChromecastNavigation
import com.dortano.feature.kids.mainnavigation.ui.databinding.KidsMainFragmentBinding
import com.dortano.feature.mainnavigation.models.MainNavigationSection
import com.dortano.feature.mainnavigation.ui.MainNavigation
import com.dortano.feature.myaccount.ui.model.MyAccountTabOptions
import com.dortano.feature.offlinenotification.OfflineNotificationManager
import com.dortano.feature.planpicker.ui.model.PlanPickerSection
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.OnScreenLoadedHandler
import com.dortano.ui.core.extensions.collectIn
import com.fenrario.dortano.R
import dagger.hilt.android.AndroidEntryPoint
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.dortano.feature.mainnavigation.ui.planpicker.PlanPickerPresenter
import com.dortano.feature.mainnavigation.ui.planpicker.PlanPickerView
import com.dortano.feature.mainnavigation.ui.profileavatar.ProfileAvatarPresenter
import com.dortano.feature.mainnavigation.ui.profileavatar.ProfileAvatarView
import com.dortano.ui.core.util.viewBinding

@AndroidEntryPoint(Fragment::class)
class KidsMainFragment : Hilt_KidsMainFragment(R.layout.kids_main_fragment) {
    private val binding by viewBinding(KidsMainFragmentBinding::bind)

    /**
     * These views and presenters are set to null in onDestroyView, so the fragment keeps no
     * reference to them after its view is gone.
     */
    private var profileView: ProfileAvatarView? = null
    private var planPickerView: PlanPickerView? = null
    private var planPickerPresenter: PlanPickerPresenter? = null
    private var tabsPresenter: BottomTabsPresenter? = null
    private var profilePresenter: ProfileAvatarPresenter? = null

    @Inject lateinit var featureFlags: FeatureFlags

    /**
     * It starts enabled, but the backEnabled collector in onViewCreated overwrites the flag. While
     * it is disabled, the dispatcher passes the press on to earlier callbacks or the activity's
     * default handling.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    @Inject lateinit var mainNavigation: MainNavigation

    @Inject lateinit var mainFragmentsProvider: KidsMainFragmentsProvider

    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManager.Factory

    private val viewModel: KidsMainViewModel by viewModels()

    @Inject
    lateinit var onScreenLoadedHandler: OnScreenLoadedHandler
    /**
     * This is read once on first access and cached for the fragment's life. ShowcaseCarousel, by
     * contrast, is queried again each time setupTransitions runs.
     */
    private val immersiveHighlightsEnabled: Boolean by lazy { featureFlags.isEnabled(FeatureFlag.ImmersiveHighlights) }

    @Inject
    lateinit var chromecastNavigation: ChromecastNavigation

    /**
     * Only a live view forwards this, because tabsPresenter is null before onViewCreated and after
     * onDestroyView.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        tabsPresenter?.onConfigurationChanged()
    }

    /**
     * The avatar and plan picker views are created before the layout inflates, so they already
     * exist when onViewCreated hands them to the presenters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        profileView = ProfileAvatarView(requireContext())
        planPickerView = PlanPickerView(requireContext())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * References are cleared before the super call, while the fragment is still in a consistent
     * state.
     */
    override fun onDestroyView() {
        profileView = null
        planPickerView = null
        planPickerPresenter = null
        tabsPresenter = null
        profilePresenter = null
        super.onDestroyView()
    }

    /**
     * Insets and transitions are set up before any presenter exists. This way
     * postponeEnterTransition runs before a persona emission can call
     * startPostponedEnterTransition.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyWindowInsets()
        setupTransitions()
        tabsPresenter = BottomTabsPresenter(
            bottomTabsView = binding.viewBottomTabs,
            planPickerView = planPickerView,
            profileAvatarView = profileView,
            callbacks = BottomTabsCallbacks(
                onUserTabClick = viewModel::onUserTabClicked,
                onTabSelected = viewModel::tabSelected,
                onTabReselected = viewModel::tabReselected,
                onScreenLoaded = viewModel::onScreenLoaded,
            ),
            fragmentManager = childFragmentManager,
            fragmentContainerId = binding.tabsContainer.id,
            idToFragment = ::tabFragmentFor,
            onScreenLoadedHandler = onScreenLoadedHandler,
        )
        planPickerPresenter = PlanPickerPresenter(planPickerView)
        profilePresenter = ProfileAvatarPresenter(profileView)
        // The presenter is started only after all its collaborators are built and before any state
        // is collected, so the first updateTabs reaches a started presenter.
        tabsPresenter?.start()
        offlineNotificationManagerFactory.attach(viewLifecycleOwner, false)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. A
        // recreated view therefore adds it again without leaving a duplicate.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // distinctUntilChanged means the callback's flag changes only when backEnabled actually
        // flips, not on every state emission.
        viewModel.state()
            .map { it.backEnabled }
            .distinctUntilChanged()
            .collectIn(viewLifecycleOwner) { enabled ->
                backCallback.isEnabled = enabled
            }

        viewModel.state().collectIn(viewLifecycleOwner, ::handleTabsState)
        viewModel.persona().collectIn(viewLifecycleOwner, ::handlePersona)
        viewModel.events().collectIn(viewLifecycleOwner, ::handleEvents)
        // Destinations are not handled here; each one goes straight back to the view model's
        // takeDestination.
        viewModel.destinations().collectIn(viewLifecycleOwner, viewModel::takeDestination)
        chromecastNavigation.attach(viewLifecycleOwner)
        viewModel.overlay().collectIn(viewLifecycleOwner) { visible ->
            binding.overlayView.setVisible(visible)
        }
    }

    /**
     * The when is the function's expression body, so the compiler requires every KidsMainEvents
     * subtype to have a branch, or an else branch.
     */
    private fun handleEvents(event: KidsMainEvents) = when (event) {
        is KidsMainEvents.PersonaSelected -> mainNavigation.showPersonaSwitcher(event.persona, profileView?.profileAvatarView)
        is KidsMainEvents.AnnualPlanClicked -> mainNavigation.openPlanPicker(PlanPickerSection.Annual, event.source)
        is KidsMainEvents.MonthlyPlanClicked -> mainNavigation.openPlanPicker(PlanPickerSection.Monthly, event.source)
        is KidsMainEvents.PlansTabClicked -> mainNavigation.openMyAccount(MyAccountTabOptions.Plans)
        is KidsMainEvents.SettingsTabClicked -> mainNavigation.openMyAccount(MyAccountTabOptions.Settings)
        is KidsMainEvents.OpenHome -> mainNavigation.openHome(event.source)
        is KidsMainEvents.OpenChannels -> mainNavigation.openChannels(event.source)
        is KidsMainEvents.OpenSearch -> mainNavigation.openSearch(event.source)
    }

    private fun handlePersona(persona: PersonaModel?) {
        // The callback resumes the enter transition postponed in setupTransitions. Until the
        // avatar has rendered, the screen's entrance is held back.
        profilePresenter?.render(persona) { startPostponedEnterTransition() }
    }

    private fun handleTabsState(tabsState: KidsMainNavigationState) {
        tabsPresenter?.updateTabs(tabsState.tabs)
        planPickerPresenter?.render(tabsState.planPicker)
    }

    /**
     * Only these four sections map to a fragment; every other section yields null.
     */
    private fun tabFragmentFor(section: MainNavigationSection): Fragment? = when (section) {
        MainNavigationSection.HOME -> mainFragmentsProvider.home()
        MainNavigationSection.CHANNELS -> mainFragmentsProvider.channels()
        MainNavigationSection.SEARCH -> mainFragmentsProvider.search()
        MainNavigationSection.DOWNLOADS -> mainFragmentsProvider.downloads()
        else -> null
    }

    private fun applyWindowInsets() = with(binding) {
        // The bottom margin is the base dimension plus the navigation bar inset. For example, 16px
        // plus a 48px bar gives 64px, and with no bar it stays 16px. Each new inset dispatch
        // recomputes it rather than adding to the previous value.
        ViewCompat.setOnApplyWindowInsetsListener(viewBottomTabs) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.kids_main_bottom_tabs_margin) +
                    insets.bottom
            }
            // Returning CONSUMED stops these insets from being sent on to the children of
            // viewBottomTabs.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupTransitions() {
        // The enter transition waits until handlePersona's render callback calls
        // startPostponedEnterTransition.
        postponeEnterTransition()
        BackgroundTransitions.schedulePostponedTransition(this)
        enterTransition = androidx.transition.Fade()
        // The shared-element callbacks are registered only if ImmersiveHighlights or
        // ShowcaseCarousel is enabled. When both are off, only the Fade is set.
        if (!immersiveHighlightsEnabled && !featureFlags.isEnabled(FeatureFlag.ShowcaseCarousel)) return

        // 1280 = SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
                // On entering, the root view's system UI flags are forced to the layout-fullscreen
                // value whenever shared elements are mapped.
                binding.root.rootView.systemUiVisibility = 1280
            }
        })

        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: List<String>?, sharedElements: MutableMap<String, View>?) {
                // While the fragment is being removed, the flags reset to SYSTEM_UI_FLAG_VISIBLE.
                // For any other exit, such as another screen opening on top, the fullscreen layout
                // is kept.
                binding.root.rootView.systemUiVisibility = if (isRemoving) View.SYSTEM_UI_FLAG_VISIBLE else 1280
            }
        })
    }
}
