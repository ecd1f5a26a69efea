/*
 * Shows a carousel of profile avatars followed by one title item, built from WhosWatchingViewModel
 * state, and turns the view model's destinations into calls on WhosWatchingNavigation. The enter
 * transition is postponed while the view is set up and started only after the first item list is
 * submitted and the carousel has scrolled to the selected position. A profile switch starts from
 * an avatar callback, marks the view model as switching, and ends in refreshSelection, which
 * clears the loading state. PIN verification returns through a fragment result listener. When the
 * loading-indicator flag is on, inputs are disabled while a switch is in progress.
 */
package com.dortano.feature.profiles.ui.whoswatching

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import colors.ColorIds
import com.galratec.eventhub.EventHub
import com.dortano.feature.accessibility.ui.extensions.AccessibilityExtensions
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.applogo.ui.LogoDimens
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.ProfileDimens
import com.dortano.feature.profiles.ui.ProfileLayoutIds
import com.dortano.feature.profiles.ui.ProfilesFragmentLayouts
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.model.AvatarItem
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.Back
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.BackToDeeplinkWithFailure
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.BackToDeeplinkWithSuccess
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.CreateProfile
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.DataSettings
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.EditProfile
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.FixBillingPageTemplate
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.Home
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.KidsGarden
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.MyAccount
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.NoAccessRoadblockTemplate
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.SubscriptionPlans
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.VerifyProfilePin
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingDestination.VerifyProfilePin.VerifyProfilePinAction
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.components.ScaledClickContainer
import com.dortano.ui.core.extensions.ContextExtensions
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import adapters.CombinedAdapter
import configchange.ConfigChangeHelper
import databinding.WhosWatchingFragmentBinding
import events.UpdatePin
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import fragmentutil.RenderReportingDelegate
import icons.WatchListIcons
import kotlinx.coroutines.launch
import logo.LogoLocation
import titles.TitleAdapter

@AndroidEntryPoint(Fragment::class)
internal class WhosWatchingFragment : Hilt_WhosWatchingFragment(ProfilesFragmentLayouts.whos_watching_fragment) {
    private val binding: WhosWatchingFragmentBinding by viewBinding(
        WhosWatchingFragmentBinding::bind,
    )

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var featureFlags: FeatureFlags
    /**
     * Read once, on first access, and cached for the life of the fragment. It must not be touched
     * before Hilt has injected featureFlags. It controls which buttons are visible, their labels,
     * the footer constraint change and the account button's visibility on large screens.
     */
    private val isProfileSelectorDisplayEnabled by lazy {
        featureFlags.isEnabled(FeatureFlag.ProfileSelectorDisplayData)
    }
    /**
     * Gates all loading-state handling: handleState, updateCarouselState and refreshSelection each
     * do nothing about loading while this is false.
     */
    private val isLoadingIndicatorEnabled by lazy {
        featureFlags.isEnabled(FeatureFlag.ProfileLoadingIndicator)
    }

    @Inject
    lateinit var eventHub: EventHub

    @Inject
    lateinit var navArgs: WhosWatchingNavArgs

    @Inject
    lateinit var whosWatchingNavigation: WhosWatchingNavigation

    /**
     * Set only by the back callback in onCreate. The enter shared-element callback reads it to
     * hide the account button during the return transition.
     */
    private var backPressed: Boolean = false

    /**
     * Selected position from the first loaded state. It is the fallback in currentPosition and
     * decides whether a shared element is mapped in onMapSharedElements.
     */
    private var savedPosition: Int? = null

    private val whosWatchingViewModel: WhosWatchingViewModel by viewModels()

    /**
     * Scoped to the activity, so it is shared beyond this fragment. backgroundHelper is built on
     * it.
     */
    private val profilesViewModel: ProfilesViewModel by activityViewModels()

    /**
     * The avatar adapter comes first and the title adapter last. The tablet layout listener relies
     * on this order: it takes the title at itemCount - 1 and the last avatar at itemCount - 2.
     */
    private val combinedAdapter: CombinedAdapter by lazy {
        CombinedAdapter(arrayOf(avatarAdapter, titleAdapter))
    }

    private val titleAdapter: TitleAdapter by lazy {
        // The second argument tells the carousel that the tablet title layout was drawn, which
        // fires the listener set in setupCarousel that aligns the title with the last avatar.
        TitleAdapter(labels, { binding.carousel.notifyTabletLayoutDrawn() }) {
            whosWatchingViewModel.onTitleItemClick()
        }
    }

    private val avatarAdapter: AvatarAdapter by lazy {
        // The three callbacks handle a switch, an edit request and a selection. The switch
        // callback reorders its arguments to match onPersonaSwitch(position, profile).
        AvatarAdapter(labels, { profile, position ->
            onPersonaSwitch(position, profile)
        }, { profile, position ->
            onProfileEditRequested(profile, position)
        }, ::onProfileSelected)
    }

    /**
     * The lambda publishes UpdatePin each time reportRendered is called from onStateLoaded.
     */
    private val renderReporting by RenderReportingDelegate.create(this) {
        eventHub.publish(UpdatePin)
    }

    private val backgroundHelper: BackgroundController by lazy {
        BackgroundController(profilesViewModel)
    }

    private companion object

    /**
     * Returns null when the view model has no selected position or the carousel has no holder at
     * that position. It is passed to navigation calls as the view the transition starts from.
     */
    private val focusedAvatar: View?
        get() {
            val currentPosition = whosWatchingViewModel.selectedPosition ?: return null
            val holder = binding.carousel.findViewHolderAt(currentPosition)
            return avatarAdapter.findAvatarView(holder)
        }

    /**
     * Falls back from the view model's position to savedPosition, then to 0. For example, if
     * selectedPosition is null and savedPosition is 2, the result is 2; if both are null, it is 0.
     */
    private fun currentPosition(): Int = whosWatchingViewModel.selectedPosition ?: savedPosition ?: 0

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        ConfigChangeHelper.handleConfigurationChange(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle and replaces default back handling. The view model
        // answers with a Back destination, which finishActivity handles.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            backPressed = true
            whosWatchingViewModel.onBackPressed()
        }

        // The key strings must match those written by the PIN screen. A failed verification only
        // clears the loading state through refreshSelection.
        setFragmentResultListener("verifyProfilePinResultKey") { _, bundle ->
            val verified = bundle.getBoolean("verifiedPersonaSuccess")
            if (verified) {
                // If the extras or the action are missing, the listener returns without calling
                // refreshSelection.
                val extras = BundleCompat.getParcelable(bundle, "extras", Bundle::class.java)
                    ?: return@setFragmentResultListener
                val action =
                    BundleCompat.getSerializable(
                        extras,
                        "verifyProfilePinActionKey",
                        VerifyProfilePin.VerifyProfilePinAction::class.java,
                    )
                        ?: return@setFragmentResultListener
                when (action) {
                    VerifyProfilePin.VerifyProfilePinAction.SetPersona -> {
                        val personaId = bundle.getString("verifiedPersonaIdKey")
                        if (personaId != null) {
                            // If the persona id is null, nothing is selected. Otherwise the
                            // selection callback ends the switch via onProfileSwitchDone.
                            whosWatchingViewModel.selectPersona(personaId) {
                                onProfileSwitchDone()
                            }
                        }
                    }
                    VerifyProfilePin.VerifyProfilePinAction.CreateProfile -> {
                        // The verified PIN, which may be null, is handed to profile creation.
                        handlePinVerified(bundle.getString("verifiedPersonaPinKey"))
                    }
                }
            } else {
                refreshSelection()
            }
        }
    }

    override fun onStart() {
        // The view model is told the screen has started before the superclass runs onStart.
        whosWatchingViewModel.onScreenStarted()
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setIconPainters()
        // Must run before observeViewModel: it postpones the enter transition that onStateLoaded
        // later starts when the first list arrives.
        setupSharedElementTransitions()
        // Updates the titles of the buttons
        updateTitles()
        setupLogo()
        setupAccessibility()
        // Updates the visibility of the buttons
        updateVisibility()

        setupClickListeners()
        setupTitle()
        setupCarousel()
        // Observers are registered before onScreenCreated, so whatever that call triggers is
        // handled by handleDestination and handleState.
        observeViewModel()

        whosWatchingViewModel.onScreenCreated()

        setupLayout()
    }

    private fun setupLayout() {
        val binding = binding
        // In portrait the carousel is moved above the vertical center by a bias of 0.4.
        if (ContextExtensions.isPortrait(ContextExtensions.screenOrientation(context))) {
            binding.carousel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                verticalBias = 0.4f
            }
        }

        // Waits for the next frame and adjusts the bottom margin if necessary
        binding.root.post {
            // Runs after the post, once the header and footer have been measured, so their heights
            // are real rather than 0.
            binding.adjustCarouselMargin()
        }
    }

    private fun WhosWatchingFragmentBinding.adjustCarouselMargin() {
        // A missing header or footer counts as height 0. With a header of 200 the threshold is
        // 300. A 250 footer returns early, while a 350 footer gets the margin.
        val carouselTop = (header?.height ?: 0) + 100
        val carouselBottom = footer?.height ?: 0

        // The carousel only gets a bottom margin when the footer is taller than the header plus 100px.
        if (carouselTop >= carouselBottom) {
            return
        }

        carousel.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = resources.getDimensionPixelSize(ProfileDimens.carousel_bottom_margin)
        }

        // With the flag on, copies the footer's constraints, drops the carousel's bottom
        // constraint from that copy and applies it back to the footer.
        if (isProfileSelectorDisplayEnabled) {
            ConstraintSet().apply {
                clone(footer)
                clear(carousel.id, ConstraintSet.BOTTOM)
            }.applyTo(footer)
        }
    }

    private fun setupSharedElementTransitions() {
        // Released in onStateLoaded by startPostponedEnterTransition.
        postponeEnterTransition()
        BackgroundTransitions.postponeTransition(this, 0L)
        setupLayoutChangeListener()
        setEnterSharedElementCallback(
            object : SharedElementCallback() {
                override fun onMapSharedElements(
                    names: List<String>,
                    sharedElements: MutableMap<String, View>,
                ) {
                    if (names.isNotEmpty()) {
                        // If savedPosition is null or that item is off screen, the first shared
                        // element name is unmapped, so it has no view on this screen.
                        if (savedPosition?.let { binding.carousel.isItemVisible(it) } != true) {
                            sharedElements.remove(names[0])
                        }
                        // Hides the account button only on a back-initiated transition, and only
                        // when transitions are enabled or the showcase carousel flag is on.
                        if (whosWatchingViewModel.isTransitionEnabled ||
                            featureFlags.isEnabled(FeatureFlag.ShowcaseCarousel)
                        ) {
                            if (backPressed) {
                                binding.btnAccount.isGone = true
                            }
                        }
                    }
                }
            },
        )

        // Animates the status bar colour between two theme colours when a background transition
        // starts.
        val statusBarColorTransitionListener = object : TransitionListenerAdapter() {
            @Suppress("DEPRECATION")
            override fun onTransitionStart(transition: Transition) {
                updateBackground(
                    ContextCompat.getColor(requireContext(), ColorIds.status_bar_start),
                    ContextCompat.getColor(requireContext(), ColorIds.status_bar_end),
                )
            }
        }

        // On a carousel transition this restarts the gradient, resets the pager, runs a 400 ms
        // page animator and clears any loading state.
        val animateCarouselTransitionListener = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                updateBackgroundGradient()
                binding.carousel.resetPager()
                binding.carousel.createAnimator(true, 400L, ProfilesSharedElementTransitions.pageInterpolator())?.start()
                refreshSelection()
            }
        }

        // With a gradient background the background view is the shared element and the logo moves
        // with the other views. Otherwise the logo itself is the shared element.
        val sharedTransitions = if (navArgs.showGradientBackground) {
            ProfilesSharedElementTransitions.TransitionTargets(
                binding.viewBackground,
                arrayOf(binding.logo, binding.lblTitle, binding.carousel),
            )
        } else {
            ProfilesSharedElementTransitions.TransitionTargets(
                binding.logo,
                arrayOf(binding.lblTitle, binding.carousel),
            )
        }

        val animateLogoTransitionListener = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                updateBackgroundGradient()
            }

            // Restores full alpha on every view in the chosen targets, including nullable entries,
            // once the profile transition ends.
            override fun onTransitionEnd(transition: Transition) {
                // Make views that are being transitioned visible again.
                sharedTransitions.views.forEach {
                    it?.alpha = 1f
                }
            }
        }

        ProfilesSharedElementTransitions.setup(
            this,
            true,
            profileTransition = ProfilesSharedElementTransitions.TransitionConfig(
                sharedTransitions,
                emptyArray(),
                animateLogoTransitionListener,
            ),
            logoTransition = ProfilesSharedElementTransitions.TransitionConfig(
                ProfilesSharedElementTransitions.TransitionTargets(
                    binding.logo,
                    arrayOf(binding.lblTitle, binding.carousel),
                ),
                emptyArray(),
            ),
            backgroundTransition = ProfilesSharedElementTransitions.TransitionConfig(
                ProfilesSharedElementTransitions.TransitionTargets(
                    binding.viewBackground,
                    arrayOf(binding.logo, binding.lblTitle),
                ),
                emptyArray(),
                statusBarColorTransitionListener,
            ),
            carouselTransition = ProfilesSharedElementTransitions.TransitionConfig(
                ProfilesSharedElementTransitions.TransitionTargets(
                    binding.logo,
                    arrayOf(binding.lblTitle, binding.carousel),
                ),
                emptyArray(),
                animateCarouselTransitionListener,
            ),
        )
    }

    private fun setupLayoutChangeListener() {
        requireView().addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removes itself on the first layout, so the gradient is centered at (0.5,
                    // 0.5) once the view has real bounds.
                    view.removeOnLayoutChangeListener(this)
                    backgroundHelper.setGradientPosition(
                        binding.viewBackground,
                        GradientPosition(.5f, .5f),
                    )
                }
            },
        )
    }

    private fun setupClickListeners() {
        with(binding) {
            // Done and edit-profile both call onAccountClick. Add-profile and manage-profiles both
            // call onAddProfileClick. The nullable buttons exist only in some layouts.
            btnDone.setOnClickListener(::onAccountButtonClick)
            btnAccount.setOnClickListener { whosWatchingViewModel.onAccountClick() }
            btnAddProfile?.setOnClickListener { whosWatchingViewModel.onAddProfileClick() }
            addProfileButton?.setOnClickListener(::onAddProfileClick)
            btnEditProfile?.setOnClickListener(::onEditProfileClick)
            btnManageProfiles?.setOnClickListener(::onManageProfilesClick)
        }
    }

    private fun setupTitle() {
        binding.lblTitle.apply {
            text = labels.getString(LabelKeys.whos_watching_title)
            contentDescription = labels.getString(LabelKeys.whos_watching_title)
            // The title is announced once, when the view is set up.
            announceForAccessibility(contentDescription)
        }
    }

    private fun setupCarousel() {
        binding.carousel.apply {
            setAdapter(combinedAdapter)
            // Every page is passed to both adapters' transform methods, whatever item type it
            // holds.
            setOnPageTransformListener { page, position ->
                avatarAdapter.transformAvatarPage(page, position)
                titleAdapter.transformTitlePage(page, position)
            }
            // Blends the background between the focused item and the next one. progress is the
            // fraction of the way toward index + 1. For example, at index 1 with progress 0.3, the
            // colour is 30 percent of the way from item 1's colour to item 2's. The title item and
            // positions past the end give null colours.
            setOnFocusChangedListener { index, progress ->
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    val itemsList = combinedAdapter.currentList
                    val currentProfileBackgroundColor =
                        (itemsList[index] as? AvatarItem)?.persona?.avatar?.backgroundColor
                    val nextProfileBackgroundColor =
                        (itemsList.getOrNull(index + 1) as? AvatarItem)?.persona?.avatar?.backgroundColor

                    binding.viewBackground.blendColors(
                        currentProfileBackgroundColor,
                        nextProfileBackgroundColor,
                        progress,
                    )
                    // The view model stores the focused item's colour, not the blended one.
                    whosWatchingViewModel.setBackgroundColor(currentProfileBackgroundColor)
                }
            }
            setOnTabletItemLayoutDrawnListener {
                // Needs at least one avatar plus the title, and the title must be visible before
                // it is aligned.
                if (combinedAdapter.itemCount <= 1) return@setOnTabletItemLayoutDrawnListener
                if (!binding.carousel.isItemVisible(combinedAdapter.itemCount - 1)) return@setOnTabletItemLayoutDrawnListener
                (this.findViewHolderAt(combinedAdapter.itemCount - 2) as? AvatarAdapter.ViewHolder)?.let { holder ->
                    avatarAdapter.findAvatarView(holder)?.let {
                        val avatar = it.findViewById<View>(ProfileLayoutIds.pw_button_container) ?: return@let
                        val title = (
                            binding.carousel.findViewHolderAt(combinedAdapter.itemCount - 1)
                                as? TitleAdapter.ViewHolder
                            ) ?: return@let
                        // Lines the title up vertically with the last avatar's button container,
                        // using its y position and height.
                        title.alignWithAvatar(avatar.y, avatar.height)
                    }
                }
            }
            setOnPageChangedListener {
                // Moves accessibility focus to the profile container of the newly shown page.
                findViewHolderAt(it)?.itemView?.findViewById<ScaledClickContainer>(ProfileLayoutIds.pw_profile_container)
                    ?.let(AccessibilityExtensions::requestAccessibilityFocus)
            }
        }
    }

    private fun updateVisibility() {
        with(binding) {
            // These three buttons are shown only when the profile selector flag is on.
            btnAddProfile?.isGone = !isProfileSelectorDisplayEnabled
            btnEditProfile?.isGone = !isProfileSelectorDisplayEnabled
            btnManageProfiles?.isGone = !isProfileSelectorDisplayEnabled

            if (ContextExtensions.isLargeScreen(ContextExtensions.formFactor(context))) {
                // On large screens the account button is hidden when the flag is on. The edit
                // button then carries the account label and action. Other form factors always show
                // it.
                btnAccount.isGone = isProfileSelectorDisplayEnabled
            } else {
                btnAccount.isVisible = true
            }

            btnEditProfile?.clipToOutline = true
            btnManageProfiles?.clipToOutline = true
        }
    }

    private fun setIconPainters() {
        with(binding) {
            btnAccount.setIconPainter(WatchListIcons.Account)
            btnAddProfile?.setIconPainter(WatchListIcons.AddProfile)
        }
    }

    private fun updateTitles() {
        with(binding) {
            // At 320dp or narrower the labels are not set, so these buttons keep whatever text the
            // layout gives them.
            if (resources.configuration.screenWidthDp > 320) {
                btnAccount.text = labels.getString(LabelKeys.account_button)
                btnAddProfile?.text = labels.getString(LabelKeys.add_profile_button)
            }

            if (isProfileSelectorDisplayEnabled) {
                // The edit button uses the account label, matching its click action,
                // onAccountClick.
                btnEditProfile?.text = labels.getString(LabelKeys.account_button)
                btnManageProfiles?.text = labels.getString(LabelKeys.manage_profiles_button)
            }
        }
    }

    private fun observeViewModel() {
        whosWatchingViewModel.destination
            .observe(viewLifecycleOwner, ::handleDestination)

        whosWatchingViewModel.state
            .observe(viewLifecycleOwner, ::handleState)
    }

    private fun handleDestination(destination: WhosWatchingDestination) {
        // Method names and targets differ in some cases: KidsGarden goes to navigateToKidsGarden
        // through navigateToProfileDelete, and Home goes through navigateToProfileEdit. The code
        // decides the target, not the names.
        when (destination) {
            is KidsGarden -> navigateToProfileDelete(destination.profile)
            MyAccount -> navigateBack()
            is Home -> navigateToProfileEdit(destination.profile)
            is EditProfile -> showProfileTransition(destination.profile)
            is VerifyProfilePin ->
                navigateToVerifyPin(
                    destination.personaId,
                    destination.action,
                    destination.customTitle,
                    destination.customSubtitle,
                )
            is Back -> finishActivity(destination.shouldFinishActivity)
            CreateProfile -> handlePinVerified()
            BackToDeeplinkWithSuccess -> setResultAndFinish()
            BackToDeeplinkWithFailure -> closeScreen()
            DataSettings -> onSelectionComplete()
            NoAccessRoadblockTemplate -> navigateToManage()
            is FixBillingPageTemplate -> navigateToSlug(destination.slug)
            is SubscriptionPlans -> navigateToDeeplink(destination.deeplinkUrl)
        }
    }

    private fun handleState(state: WhosWatchingState) {
        // True only while the adapter is still empty. If the first state has no items, the next
        // state is also handled as a first load.
        val registerForStartPostponedEnterTransition = combinedAdapter.itemCount == 0

        // The callback runs after the list diff is committed, so onStateLoaded sees the new items.
        combinedAdapter.submitList(state.items) {
            onStateLoaded(registerForStartPostponedEnterTransition, state)
        }
        // While the view model reports a switch, the loading state is shown at currentPosition.
        if (state.isSwitchingProfile && isLoadingIndicatorEnabled) {
            updateCarouselState(currentPosition())
        }
    }

    private fun onStateLoaded(registerForStartPostponedEnterTransition: Boolean, state: WhosWatchingState) {
        // The submit callback can arrive after the view is destroyed, when binding would not be
        // usable.
        if (view == null) return
        if (registerForStartPostponedEnterTransition) {
            savedPosition = state.selectedPosition
            // On the first load the transition starts only after the carousel has scrolled to the
            // selected position. reportRendered is called right away and does not wait for the
            // scroll.
            binding.carousel.scrollWhenReady(
                state.selectedPosition,
            ) {
                startPostponedEnterTransition()
            }
            renderReporting.reportRendered()
        } else {
            startPostponedEnterTransition()
        }
        // Called after every loaded state, not only the first.
        activity?.reportFullyDrawn()
        // Render reporting (which publishes UpdatePin) for the initial load happens in the branch
        // above, and here for states after the first load.
        if (!registerForStartPostponedEnterTransition) {
            renderReporting.reportRendered()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateCarouselState(position: Int, isSwitchingProfile: Boolean = true) {
        // A true value disables the inputs and marks the card at position as loading. A false
        // value re-enables the inputs and clears the loading mark.
        if (!isLoadingIndicatorEnabled) return
        setInputsEnabled(isSwitchingProfile)
        // AvatarAdapter handles the state of the cards
        avatarAdapter.updateLoadingState(isSwitchingProfile, position)
        // Large screens refresh only the affected item. Other form factors rebind every item.
        if (ContextExtensions.isLargeScreen(ContextExtensions.formFactor(context))) {
            combinedAdapter.notifyItemChanged(position)
        } else {
            combinedAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Navigation gets the first chance to handle back, unless the destination asks for the
     * activity to finish. If navigation handles it, the activity stays.
     */
    private fun finishActivity(shouldFinish: Boolean) {
        // Navigation handles back first unless the activity has to finish
        if (!shouldFinish && whosWatchingNavigation.handleBack()) return
        requireActivity().finish()
    }

    private fun closeScreen() {
        requireActivity().finish()
    }

    private fun navigateBack() {
        whosWatchingNavigation.navigateToMyAccount()
    }

    private fun navigateToManage() {
        whosWatchingNavigation.navigateToNoAccessRoadblock()
    }

    private fun navigateToDeeplink(deeplinkUrl: String) {
        whosWatchingNavigation.navigateToSubscriptionPlans(deeplinkUrl)
    }

    private fun navigateToVerifyPin(
        personaId: String,
        action: VerifyProfilePinAction,
        customTitle: String?,
        customSubtitle: String?,
    ) {
        val extras = Bundle().apply {
            // The action is read back under the same key, inside the "extras" bundle, by the
            // result listener in onCreate.
            putSerializable("verifyProfilePinActionKey", action)
        }
        whosWatchingNavigation.navigateToVerifyProfilePin(personaId, customTitle, customSubtitle, extras)
    }

    private fun navigateToSlug(slug: String) {
        whosWatchingNavigation.navigateToFixBilling(slug)
    }

    private fun navigateToProfileDelete(profile: PersonaModel) {
        whosWatchingNavigation.navigateToKidsGarden(profile, focusedAvatar)
    }

    private fun navigateToProfileEdit(profile: PersonaModel) {
        whosWatchingNavigation.navigateToHome(profile, focusedAvatar)
    }

    /**
     * The deeplink success path returns RESULT_FIRST_USER. The failure path, closeScreen, finishes
     * without setting a result.
     */
    private fun setResultAndFinish() {
        with(requireActivity()) {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    private fun handlePinVerified(verifiedPersonaPin: String? = null) {
        whosWatchingNavigation.navigateToCreateProfile(verifiedPersonaPin)
    }

    /**
     * Called when PIN verification fails, when a switch or edit completes, and when the carousel
     * transition starts. With the flag off it does nothing, and the view model's switching flag is
     * not reset.
     */
    private fun refreshSelection() {
        if (!isLoadingIndicatorEnabled) return
        updateCarouselState(currentPosition(), false)
        whosWatchingViewModel.setSwitchingProfile(false)
    }

    private fun setInputsEnabled(isSwitchingProfile: Boolean) {
        with(binding) {
            // The account and add buttons use their own setState, while the other controls use
            // isEnabled. The carousel stops taking swipes too.
            btnAccount.setState(!isSwitchingProfile)
            btnAddProfile?.setState(!isSwitchingProfile)
            btnEditProfile?.isEnabled = !isSwitchingProfile
            btnManageProfiles?.isEnabled = !isSwitchingProfile
            carousel.setUserInputEnabled(!isSwitchingProfile)
        }
    }

    private fun onSelectionComplete() {
        whosWatchingNavigation.navigateToDataSettings(whosWatchingViewModel.dataSettingsArgs)
    }

    private fun showProfileTransition(profile: PersonaModel) {
        whosWatchingNavigation.navigateToEditProfile(profile, focusedAvatar)
    }

    private fun onAccountButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        whosWatchingViewModel.onAccountClick()
    }

    private fun onAddProfileClick(view: View) {
        whosWatchingViewModel.onAddProfileClick()
    }

    private fun onEditProfileClick(view: View) {
        whosWatchingViewModel.onAccountClick()
    }

    private fun onManageProfilesClick(view: View) {
        whosWatchingViewModel.onAddProfileClick()
    }

    private fun onPersonaSwitch(position: Int, profile: PersonaModel) {
        // The view model is updated only after the scroll to the tapped page finishes. The
        // selection callback then clears the loading state.
        binding.carousel.scrollToPage(position) {
            whosWatchingViewModel.updateSelectedPosition(position)
            whosWatchingViewModel.setSwitchingProfile(true)
            whosWatchingViewModel.selectProfile(profile) {
                refreshSelection()
            }
        }
    }

    private fun onProfileEditRequested(profile: PersonaModel, position: Int) {
        // Unlike a switch, an edit request does not scroll the carousel first.
        whosWatchingViewModel.updateSelectedPosition(position)
        whosWatchingViewModel.setSwitchingProfile(true)
        whosWatchingViewModel.requestProfileEdit(profile) {
            refreshSelection()
        }
    }

    private fun onProfileSwitchDone() {
        refreshSelection()
    }

    private fun onProfileSelected(position: Int) {
        (combinedAdapter.currentList[position] as? AvatarItem)
            ?.persona
            ?.avatar
            ?.backgroundColor
            ?.let {
                // Sets the colour directly, with no blending. Nothing happens when the item is not
                // an avatar or has no colour.
                binding.viewBackground.setColor(it)
                whosWatchingViewModel.setBackgroundColor(it)
            }
    }

    private fun updateBackground(from: Int, to: Int) {
        if (whosWatchingViewModel.isTransitionEnabled) {
            // ArgbEvaluator interpolates each colour channel over 300 ms. Nothing is animated when
            // transitions are disabled.
            val colorAnimation = ValueAnimator.ofInt(from, to)
            colorAnimation.setEvaluator(ArgbEvaluator())
            colorAnimation.duration = 300 // milliseconds
            colorAnimation.addUpdateListener { animator ->
                activity?.window?.statusBarColor = animator.animatedValue as Int
            }
            colorAnimation.start()
        }
    }

    private fun updateBackgroundGradient() {
        backgroundHelper.startGradient(
            binding.viewBackground,
        )
    }

    private fun setupAccessibility() {
        // Marks the title as a header for accessibility services.
        AccessibilityExtensions.setAccessibilityRole(binding.lblTitle, AccessibilityRole.Header)
        binding.btnAccount.contentDescription = labels.getString(LabelKeys.account_button_description)
    }

    private fun setupLogo() {
        binding.logo.apply {
            setLogoLocation(LogoLocation.BrowseNav2dot0)
            configureLogoSize(
                LogoDimens.logoWidth,
                LogoDimens.logoHeight,
            )
            setLogoHeight(LogoDimens.logoHeightPx)
            setLogoHorizontalPadding(LogoDimens.logoHorizontalPadding)
        }
    }
}
