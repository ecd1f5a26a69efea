/*
 * Shows a carousel from which the user picks a profile avatar and then navigates back with it, and
 * arranges the shared-element, enter and return transitions around that carousel. View model state
 * goes through handleState into the carousel adapter. Once the items are rendered, onStateRendered
 * positions the carousel and arms a one-shot pre-draw listener, which starts the enter transition
 * that setupTransitions postponed. A click scrolls to the tapped item and then reports the choice
 * to the view model, whose events drive navigation. The flags configChanged, layoutChanged,
 * hasPendingFocus and pendingPosition sit on the fragment instance, so they persist when the view
 * is recreated, and they are shared by the configuration callbacks, rendering and the transition
 * listeners.
 */
package com.dortano.feature.profiles.ui.avatarselector

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.SharedElementCallback
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.dortano.feature.accessibility.ui.extensions.AccessibilityExtensions
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.offlinenotification.manager.OfflineNotificationManagerFactory
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.R
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.components.ScaledClickContainer
import com.dortano.ui.core.extensions.ContextExtensions
import com.dortano.ui.core.extensions.WindowSize
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import fg.AvatarNavigation
import fg.AvatarSelectorArgs
import hg.AvatarSelectorFragmentBinding
import javax.inject.Inject
import mm.viewBinding
import om.SingleClickHelper
import qm.ConfigChangeHelper

class AvatarSelectorFragment :
    TemplateViewModel(R.layout.avatar_selector_fragment) {
    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManagerFactory

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var navigation: AvatarNavigation

    @Inject
    lateinit var navArgs: AvatarSelectorArgs

    @Inject
    lateinit var singleClickHelper: SingleClickHelper

    /**
     * The fragment-scoped view model keeps the focused index and selection across view recreation,
     * while profilesViewModel is shared with the activity and is handed to BackgroundController.
     */
    private val avatarViewModel: AvatarViewModel by viewModels()
    private val profilesViewModel: ProfilesViewModel by activityViewModels()

    /**
     * Both adapters are lazy and chained: carouselAdapter wraps avatarAnimator, so touching either
     * one builds avatarAnimator, which needs labels and navArgs to be injected already.
     */
    private val avatarAnimator by lazy { createAvatarAnimator() }
    private val carouselAdapter by lazy { createCarouselAdapter() }
    private val backgroundHelper: BackgroundController by lazy { createBackgroundHelper() }

    // Carousel position of the avatar selected on the first render, used to match the shared element.
    private var pendingPosition: Int? = null
    /**
     * Set to true by prepareForReturn. While it is true, onStateRendered re-scrolls the carousel
     * and the enter transition may slide the carousel in.
     */
    private var hasPendingFocus = false
    /**
     * Set to true by updateWindowSizeState when the tablet classification flips, and cleared at
     * the start of the enter transition.
     */
    private var configChanged = false
    private var previousWindowSize: WindowSize? = null
    /**
     * The multi-window mode seen on the previous call to updateMultiWindowState, compared against
     * on the next call.
     */
    private var wasInMultiWindow = false
    /**
     * Set by updateMultiWindowState and cleared by selectAvatar or at the start of the enter
     * transition; while it is true, the enter transition skips the carousel slide-in.
     */
    private var layoutChanged = false

    private val binding: AvatarSelectorFragmentBinding by viewBinding(AvatarSelectorFragmentBinding::bind)

    /**
     * Both flags are refreshed before delegating, so the next render and transition see the new
     * window state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateWindowSizeState()
        updateMultiWindowState()
        ConfigChangeHelper.handleConfigurationChange(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so a single observer lasts for the fragment's whole
        // life, whereas state is observed again for each view in onViewCreated.
        avatarViewModel.events.observe(this, ::handleEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before state is observed: it postpones the enter transition, which a later
        // render starts, and it registers a one-shot layout listener on the view.
        setupTransitions()

        // Seeds the baseline only when no size has been recorded yet; with no previous size to
        // compare, that first call never sets configChanged.
        if (previousWindowSize == null) {
            updateWindowSizeState()
        }
        updateMultiWindowState()

        // The callback passed for the offline notification asks the view model to retry.
        offlineNotificationManagerFactory.attach(viewLifecycleOwner, true) {
            onBackPressedAction()
        }

        with(binding) {
            navBar.setOnBackClickListener { closeNavigation() }
            lblTitle.text = labels.getLabel(LabelKeys.avatarSelectorTitle)
            applyHeaderAccessibility()
            carousel.setAdapter(carouselAdapter)
            // Each page is transformed by avatarAnimator as it scrolls, while the focus and
            // page-change callbacks drive the background gradient and accessibility focus.
            carousel.setOnPageTransformListener(avatarAnimator::transformPage)
            carousel.setOnFocusChangedListener { position, offset ->
                onFocusChanged(position, offset)
            }
            carousel.setOnPageChangedListener { position ->
                onPageChanged(position)
            }

            // In a compact-height window, a vertical bias of 0.37 (below the centred 0.5) moves
            // the carousel towards the top of its constraints.
            if (ContextExtensions.isCompactHeight(ContextExtensions.windowHeightOf(context))) {
                carousel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalBias = 0.37f
                }
            }
        }

        // Tied to the view lifecycle, so the observer is registered again for each new view.
        avatarViewModel.state.observe(viewLifecycleOwner, ::handleState)
    }

    private fun createAvatarAnimator() =
        AvatarCarouselAdapter(labels, navArgs.currentAvatar, ::onAvatarClicked)

    private fun createCarouselAdapter() = AvatarListAdapter(avatarAnimator)

    private fun closeNavigation() = navigation.close()

    private fun onAvatarClicked(avatar: AvatarModel, position: Int) {
        // performAvatarClick calls the success callback as soon as the scroll has been requested,
        // while the selection itself waits until the scroll completes.
        singleClickHelper.execute { actionSuccessfulCallback ->
            performAvatarClick(position, avatar, actionSuccessfulCallback)
        }
    }

    private fun performAvatarClick(
        position: Int,
        avatar: AvatarModel,
        actionSuccessfulCallback: () -> Unit
    ) {
        // selectAvatar runs only in the completion callback of smoothScrollTo, after the carousel
        // has scrolled to the tapped position.
        binding.carousel.smoothScrollTo(position) {
            selectAvatar(position, avatar)
        }
        actionSuccessfulCallback()
    }

    private fun selectAvatar(
        position: Int,
        avatar: AvatarModel,
    ) {
        // The position is stored first; getCurrentAvatarView reads it back when a Selected event
        // arrives.
        avatarViewModel.setSelectedItemPosition(position)
        avatarViewModel.onAvatarSelected(avatar)
        layoutChanged = false
    }

    /**
     * Returns null when no position is selected or when the carousel has no holder at the stored
     * position.
     */
    private fun getCurrentAvatarView(): ProfileAvatarView? =
        avatarViewModel.getSelectedItemPosition()?.let {
            val holder = binding.carousel.findViewHolder(it)
            carouselAdapter.getAvatarView(holder)
        }

    private fun onFocusChanged(
        position: Int,
        offset: Float,
    ) {
        // Blends the ambient colour of the current page with that of the next page by the scroll
        // offset; for example, position 2 with offset 0.3 mixes items 2 and 3. On the last item,
        // or for items that are not AvatarModel, the missing colour is passed as null.
        val color1 = (carouselAdapter.getItemAt(position) as? AvatarModel)?.ambientColor
        val color2 =
            if (position + 1 < carouselAdapter.itemCount) {
                (carouselAdapter.getItemAt(position + 1) as? AvatarModel)?.ambientColor
            } else {
                null
            }
        with(binding) {
            viewBackground.setGradientColors(color1, color2, offset)
        }
    }

    private fun onPageChanged(position: Int) {
        // Moves accessibility focus to the avatar container of the new page when its holder
        // exists, then records the focus as an avatar index, which onStateRendered reads back.
        val view = binding.carousel.findViewHolder(position)?.itemView?.findViewById<ScaledClickContainer>(
            R.id.avatar_container,
        )
        view?.let {
            AccessibilityExtensions.requestAccessibilityFocus(it)
        }
        avatarViewModel.setFocusedIndex(carouselAdapter.toAvatarIndex(position))
    }

    private fun onBackPressedAction() {
        avatarViewModel.onOfflineRetry()
    }

    private fun handleEvent(event: ChannelsEvent) {
        // Selected passes the current avatar view along with the avatar, while Dismissed forwards
        // the result from the view model.
        when (event) {
            is ChannelsEvent.Selected -> navigation.navigateBackWithAvatar(event.avatar, getCurrentAvatarView())
            is ChannelsEvent.Dismissed -> navigation.navigateBack(event.result)
        }
    }

    private fun handleState(state: AvatarSelectorNavigation) {
        // Measured before submitItems, so only a state that arrives while the adapter holds no
        // items counts as the initial render.
        val initialRender = carouselAdapter.itemCount == 0
        val uiHideChannels = !state.enabled
        // When enablement flips, every bound item is rebound through notifyDataSetChanged before
        // the new list is submitted.
        val showItemsChanged = carouselAdapter.disabled != uiHideChannels

        if (showItemsChanged) {
            carouselAdapter.disabled = uiHideChannels
            carouselAdapter.notifyDataSetChanged()
        }

        // Rendering continues in this callback once the adapter has applied the list.
        carouselAdapter.submitItems(state.avatars) {
            onStateRendered(initialRender, state, showItemsChanged)
        }
    }

    private fun onStateRendered(
        initialRender: Boolean,
        state: AvatarSelectorNavigation,
        showItemsChanged: Boolean,
    ) {
        // The submit callback can run after the view is gone, and the binding and pre-draw work
        // below need a live view.
        if (view == null) {
            return
        }
        // On the first render the carousel jumps straight to the selected avatar, which is
        // remembered for shared-element mapping, and the postponed transition is armed only once
        // setInitialPosition calls back.
        if (initialRender) {
            val animationPosition = carouselAdapter.toCarouselPosition(state.selectedAvatarPosition)
            pendingPosition = animationPosition
            with(binding) {
                carousel.setInitialPosition(animationPosition) {
                    decorateViewOnScroll()
                }
            }
            return
        } else if (configChanged || hasPendingFocus || showItemsChanged) {
            val selectedPosition = avatarViewModel.getFocusedIndex() ?: state.initialPosition
            val pagerPosition = carouselAdapter.toAvatarIndex(selectedPosition)
            val animationPosition = carouselAdapter.toCarouselPosition(pagerPosition)
            with(binding) {
                carousel.scrollTo(animationPosition)
            }
        }
        // Every non-initial render reaches this point, whether or not it re-scrolled, so the
        // postponed enter transition gets started.
        view?.let { setupDrawListener(it) }
    }

    private fun decorateViewOnScroll() {
        view?.let { setupDrawListener(it) }
    }

    private fun prepareForReturn() {
        // Acts only when there is a current avatar: the carousel items are hidden and the selected
        // one is made transparent at once (duration 0), so that the end of the enter transition
        // can fade it back to 1 over 400 ms.
        if (navArgs.currentAvatar != null) {
            binding.carousel.hideItems()
            hasPendingFocus = true

            avatarViewModel.state.value?.let { state ->
                val itemPosition = carouselAdapter.toCarouselPosition(state.selectedAvatarPosition)
                val selectedItem = binding.carousel.findViewHolder(itemPosition)
                selectedItem?.let {
                    avatarAnimator.animateItemAlpha(it, 0f, 0)
                }
            }
        }
    }

    private fun setupTransitions() {
        postponeEnterTransition()
        BackgroundTransitions.animateBackground(this, duration = 200L)
        addLayoutListener()
        setEnterSharedElementCallback(
            object : SharedElementCallback() {
                override fun onMapSharedElements(
                    names: List<String?>,
                    sharedElements: MutableMap<String?, View?>,
                ) {
                    // With no names there is nothing to map.
                    if (names.isEmpty()) {
                        return
                    }

                    // Drops the first shared element unless pendingPosition is set and that item
                    // is visible, so the transition never targets an avatar that is off screen.
                    if (pendingPosition?.let { binding.carousel.isItemVisible(it) } != true) {
                        sharedElements.remove(names[0])
                    }
                }

                override fun onSharedElementStart(
                    sharedElementNames: List<String?>,
                    sharedElements: List<View?>,
                    sharedElementSnapshots: List<View?>,
                ) {
                    // Hides the carousel and the selected item as the shared elements start.
                    prepareForReturn()
                }
            },
        )
        // On a tablet with a current avatar, the carousel is not passed as a hidersAnimations
        // view; in every other case it is animated along with the nav bar.
        val targets =
            if (navArgs.currentAvatar != null && ContextExtensions.isTablet(ContextExtensions.windowSizeOf(context))) {
                ProfilesSharedElementTransitions.TransitionTargets(
                    navBar = binding.navBar,
                    hidersAnimations = arrayOf<View>(),
                )
            } else {
                ProfilesSharedElementTransitions.TransitionTargets(
                    navBar = binding.navBar,
                    hidersAnimations = arrayOf<View>(binding.carousel),
                )
            }
        val enterTransition =
            object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    requestBackgroundUpdate()
                    // Consumes the change flags: with no current avatar, or after a window or
                    // multi-window change, the slide-in is skipped, and only a plain return with
                    // pending focus slides the carousel in from an offset of 400.
                    if (navArgs.currentAvatar == null || configChanged || layoutChanged) {
                        configChanged = false
                        layoutChanged = false
                    } else if (hasPendingFocus) {
                        binding.carousel.createAnimator(
                            slideIn = true,
                            offset = 400,
                            interpolator = ProfilesSharedElementTransitions.slideInterpolator(),
                        )
                    }
                }

                override fun onTransitionEnd(transition: Transition) {
                    AccessibilityExtensions.requestAccessibilityFocus(binding.lblTitle)
                    // Fades the selected avatar back to full opacity over the default 400 ms,
                    // reversing prepareForReturn.
                    if (navArgs.currentAvatar != null) {
                        avatarViewModel.state.value?.let { state ->
                            animateItemAtPosition(state.selectedAvatarPosition, 1f)
                        }
                    }
                }
            }
        val returnTransition =
            object : TransitionListenerAdapter() {
                // Hides the items and slides the carousel in, then makes the selected item
                // transparent immediately; onTransitionEnd restores it to alpha 1.
                override fun onTransitionStart(transition: Transition) {
                    requestBackgroundUpdate()
                    binding.carousel.hideItems()
                    binding.carousel.createAnimator(
                        slideIn = true,
                        offset = 400,
                        interpolator = ProfilesSharedElementTransitions.slideInterpolator(),
                    )

                    avatarViewModel.state.value?.let { state ->
                        animateItemAtPosition(state.selectedAvatarPosition, 0f, 0)
                    }
                }

                override fun onTransitionEnd(transition: Transition) {
                    AccessibilityExtensions.requestAccessibilityFocus(binding.lblTitle)
                    avatarViewModel.state.value?.let { state ->
                        animateItemAtPosition(state.selectedAvatarPosition, 1f)
                    }
                }
            }

        // The enter config uses the computed targets and the listener above, and the return config
        // uses returnTransition. returnTravelTransition always lists the carousel as a hider,
        // while exitTransition and returnTransition pass the carousel in the navBar slot.
        with(ProfilesSharedElementTransitions) {
            applyTransitions(
                enterTransition =
                    ProfilesSharedElementTransitions.TransitionConfig(
                        targets,
                        arrayOf<ProfilesSharedElementTransitions.ViewTransition>(
                            ProfilesSharedElementTransitions.ViewTransitionGroup(
                                view = binding.lblTitle,
                                hidersAnimations = arrayOf<View>(),
                            ),
                        ),
                        enterTransition,
                    ),
                returnTravelTransition =
                    ProfilesSharedElementTransitions.TransitionConfig(
                        targets =
                            ProfilesSharedElementTransitions.TransitionTargets(
                                navBar = binding.navBar,
                                hidersAnimations = arrayOf<View>(binding.carousel),
                            ),
                        viewTransitionGroups =
                            arrayOf<ProfilesSharedElementTransitions.ViewTransition>(
                                ProfilesSharedElementTransitions.ViewTransitionGroup(
                                    view = binding.lblTitle,
                                    hidersAnimations = arrayOf<View>(),
                                ),
                            ),
                    ),
                exitTransition =
                    ProfilesSharedElementTransitions.TransitionConfig(
                        targets =
                            ProfilesSharedElementTransitions.TransitionTargets(
                                navBar = binding.carousel,
                                hidersAnimations = arrayOf<View>(),
                            ),
                        viewTransitionGroups =
                            arrayOf<ProfilesSharedElementTransitions.ViewTransition>(
                                ProfilesSharedElementTransitions.ViewTransitionGroup(
                                    view = binding.lblTitle,
                                    hidersAnimations = arrayOf<View>(),
                                ),
                            ),
                    ),
                returnTransition =
                    ProfilesSharedElementTransitions.TransitionConfig(
                        targets =
                            ProfilesSharedElementTransitions.TransitionTargets(
                                navBar = binding.carousel,
                                hidersAnimations = arrayOf<View>(),
                            ),
                        viewTransitionGroups =
                            arrayOf<ProfilesSharedElementTransitions.ViewTransition>(
                                ProfilesSharedElementTransitions.ViewTransitionGroup(
                                    view = binding.lblTitle,
                                    hidersAnimations = arrayOf<View>(),
                                ),
                            ),
                        transitionListener = returnTransition,
                    ),
            )
        }
    }

    /**
     * Converts an avatar index to a carousel position, and does nothing when no holder is found
     * there.
     */
    private fun animateItemAtPosition(
        selectedAvatarPosition: Int,
        alpha: Float,
        duration: Long = 400,
    ) {
        val position = carouselAdapter.toCarouselPosition(selectedAvatarPosition)
        val holder = binding.carousel.findViewHolder(position)
        if (holder != null) {
            avatarAnimator.animateItemAlpha(holder, alpha, duration)
        }
    }

    private fun setupDrawListener(view: View) {
        // Runs once, on the next pre-draw, to record the window size after layout and start the
        // enter transition that setupTransitions postponed.
        view.doOnPreDraw {
            updateWindowSizeState()
            startPostponedEnterTransition()
        }
    }

    private fun updateMultiWindowState() {
        val isInMultiWindowMode = activity?.isInMultiWindowMode == true
        // Flags a layout change on every transition except staying out of multi-window: false to
        // true, true to false and true to true all set it, and only false to false does not.
        if (wasInMultiWindow != isInMultiWindowMode || wasInMultiWindow) {
            layoutChanged = true
        }
        wasInMultiWindow = isInMultiWindowMode
    }

    private fun updateWindowSizeState() {
        val currentSize = context?.let { ContextExtensions.windowSizeOf(it) }
        // configChanged is set only when the tablet status differs between two recorded sizes; a
        // call without a context stores null as the next previous size.
        val wasTablet = ContextExtensions.isTablet(previousWindowSize)
        val isTablet = ContextExtensions.isTablet(currentSize)
        if (previousWindowSize != null && wasTablet != isTablet) {
            configChanged = true
        }
        previousWindowSize = currentSize
    }

    private fun requestBackgroundUpdate() {
        with(binding) {
            backgroundHelper.updateBackground(viewBackground)
        }
    }

    private fun addLayoutListener() {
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
                    // Removes itself first, so the background is set up, centred at (0.5, 0.5),
                    // only on the first layout after registration.
                    view.removeOnLayoutChangeListener(this)
                    val gradientView = binding.viewBackground
                    backgroundHelper.setupBackground(gradientView, GradientPosition(0.5f, 0.5f))
                }
            },
        )
    }

    private fun applyHeaderAccessibility() {
        AccessibilityExtensions.setAccessibilityRole(binding.lblTitle, AccessibilityRole.Header)
    }

    /**
     * Built on the activity-scoped ProfilesViewModel.
     */
    private fun createBackgroundHelper(): BackgroundController = BackgroundController(profilesViewModel)
}
