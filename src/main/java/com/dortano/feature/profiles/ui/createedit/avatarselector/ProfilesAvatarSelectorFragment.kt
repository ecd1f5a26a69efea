/*
 * Shows a paged carousel of avatars for picking one while a profile is being created or edited.
 * Avatar items and the selected position come from the create/edit view model's avatar selector
 * state, and carousel callbacks and taps write the chosen page back to it. Transitions run in a
 * fixed order: the enter transition is postponed, the first state scrolls the carousel to the
 * selected avatar, and the transition starts on the next pre-draw. Several flags shared by the
 * state handler, the carousel callbacks and the transition listeners decide whether the carousel
 * position is restored or animated. The flags include selected position, pending scroll and
 * multi-window change.
 */
package com.dortano.feature.profiles.ui.createedit.avatarselector

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import adapters.CombinedAdapter
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.requestAccessibilityFocus
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityRole
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.Fade
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionConfig
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionGroup
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionTargets
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.R
import com.dortano.feature.profiles.ui.avatarselector.AvatarCarouselAdapter
import com.dortano.feature.profiles.ui.avatarselector.AvatarListAdapter
import com.dortano.feature.profiles.ui.createedit.CreateEditViewModel
import com.dortano.feature.profiles.ui.createedit.CreateEditViewModelProvider
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorEvent.ShowAvatarDialog
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorEvent.ShowPrimaryDialog
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorEvent.ShowSecondaryDialog
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorEvent.ShowToast
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorState.ButtonType
import com.dortano.feature.profiles.ui.databinding.ProfilesAvatarSelectorFragmentBinding
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.components.ScaledClickContainer
import com.dortano.ui.core.extensions.isCompact
import com.dortano.ui.core.extensions.isExpanded
import com.dortano.ui.core.extensions.sizeClass
import com.dortano.ui.core.util.extensions.hideSystemUi
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import configchange.handleConfigurationChange
import dagger.hilt.android.AndroidEntryPoint
import com.dortano.ui.core.util.StatusBarInsets
import com.dortano.ui.core.util.clickHelper.SingleClickHelper
import com.dortano.ui.core.util.viewBinding
import javax.inject.Inject

/**
 * Fragment to handle Avatar Selection.
 */
@Suppress("TooManyFunctions")
@AndroidEntryPoint(Fragment::class)
class ProfilesAvatarSelectorFragment :
    Hilt_ProfilesAvatarSelectorFragment(R.layout.profiles_avatar_selector_fragment) {

    private val binding by viewBinding(ProfilesAvatarSelectorFragmentBinding::bind)
    /**
     * Activity-scoped view model, used here only to build the background controller.
     */
    private val viewModel: ProfilesViewModel by activityViewModels()

    @Inject
    lateinit var navigation: AvatarSelectorNavigation

    @Inject
    lateinit var navArgs: AvatarSelectorNavArgs

    @Inject
    lateinit var viewModelProvider: CreateEditViewModelProvider

    /**
     * ViewModel of the Create/Edit Profile flow.
     */
    private val editViewModel: CreateEditViewModel
        get() = viewModelProvider.get()

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var singleClickHelper: SingleClickHelper

    /**
     * Creating this adapter reads carouselAdapter, so the first use of either lazy value creates
     * the carousel delegate before the list adapter that wraps it.
     */
    private val avatarAdapter: AvatarListAdapter by lazy { createAvatarAdapter() }
    private val carouselAdapter: AvatarCarouselAdapter by lazy { createCarouselAdapter() }
    private val backgroundHelper: BackgroundController by lazy { createBackgroundHelper() }

    /**
     * Carousel position of the selected avatar, recorded on the first item load. While it is null,
     * the enter shared element is dropped and the avatar dialog cannot fall back to it.
     */
    private var selectedPosition: Int? = null

    /**
     * Carousel position of the page that last settled. Null until a page has settled.
     */
    private var currentCarouselPosition: Int? = null

    /**
     * Set by restoreSelectedAvatar. The enter listener starts the carousel animator only while
     * this is true.
     */
    private var pendingScroll = false

    /**
     * Multi-window mode seen at the last check. A null activity counts as not in multi-window.
     */
    private var inMultiWindow = false

    /**
     * Set by updateMultiWindowState. It is cleared after the first load, after an avatar tap
     * settles and when the enter transition takes its reset branch. While set, handleState
     * re-scrolls the carousel and the enter listener skips its animator.
     */
    private var multiWindowChanged = false

    /**
     * The view model's size class is updated first, then the multi-window flag, before the shared
     * configuration handler runs. The layout flags are then applied again so content keeps drawing
     * behind the system bars.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        editViewModel.updateWindowSize(context?.sizeClass)

        updateMultiWindowState()
        handleConfigurationChange(this)
        drawBehindSystemBars()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A size class the view model already holds is kept. One is computed only when none is
        // stored.
        if (editViewModel.sizeClass == null) {
            editViewModel.updateWindowSize(context?.sizeClass)
        }

        // Runs before the transitions are set up, so the multi-window flag is current when the
        // enter listener reads it. On first creation inMultiWindow starts false, so an activity
        // already in multi-window sets the flag.
        updateMultiWindowState()
        applyWindowInsets()
        setupTransitions()
        view.hideSystemUi()

        binding.topBar.setOnBackClickListener { onBackClicked() }

        // Offset the top bar below the status bar
        val topBar: View = binding.topBar
        topBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarInsets.height(resources)
        }

        binding.lblTitle.text = labels[LabelKeys.profilesAvatarSelectorTitle]

        applyTitleAccessibility()

        binding.carousel.apply {
            setAdapter(avatarAdapter)
            setOnPageTransformListener { vh, offset -> onPageTransform(vh, offset) }
            setOnFocusChangedListener { position, offset -> onFocusChanged(position, offset) }
            setOnPageChangedListener { position -> onPageChanged(position) }
        }

        // ConstraintLayout bias runs from 0 at the top to 1 at the bottom. On compact windows,
        // 0.36 places the carousel above centre.
        if (context.sizeClass.isCompact) {
            binding.carousel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                verticalBias = 0.36f
            }
        }

        binding.btnAction.setOnClickListener { onActionClicked() }

        // Both observers follow the view lifecycle, so they stop when the view is destroyed and do
        // not touch a stale binding.
        editViewModel.avatarSelectorState.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }

        editViewModel.avatarSelectorEvents.observe(viewLifecycleOwner) { event ->
            handleEvent(event)
        }
    }

    /**
     * Called when the shared element transition starts, and only when editing an existing avatar.
     * It resets the pager and flags pendingScroll, then hides the selected avatar at once (alpha
     * 0, duration 0). pendingScroll is set even when no state has arrived yet.
     */
    private fun restoreSelectedAvatar() {
        if (navArgs.currentAvatar != null) {
            binding.carousel.resetPager()
            pendingScroll = true
            val state = editViewModel.avatarSelectorState.value ?: return
            scrollToAvatar(state.selectedAvatarPosition, 0f, 0L)
        }
    }

    private fun applyBackground() {
        // Deferred to the root view's next layout, so the gradient is drawn after the background
        // view has been laid out, centred at (0.5, 0.5).
        requireView().doOnNextLayout {
            backgroundHelper.showBackground(binding.viewBackground, GradientPosition(0.5f, 0.5f))
        }
    }

    private fun applyTitleAccessibility() {
        binding.lblTitle.setAccessibilityRole(AccessibilityRole.Header)
    }

    // Any multi-window change, or staying in multi-window, asks for the carousel position to be restored
    private fun updateMultiWindowState() {
        val nowInMultiWindow = activity?.isInMultiWindowMode ?: false
        val previouslyInMultiWindow = inMultiWindow
        // For example, false to true or true to false sets the flag, as does staying true. Only
        // false to false leaves it unchanged. The flag is never cleared here.
        if (previouslyInMultiWindow != nowInMultiWindow || previouslyInMultiWindow) {
            multiWindowChanged = true
        }
        inMultiWindow = nowInMultiWindow
    }

    /**
     * Does not move the carousel. It only animates the alpha of the selected avatar's view holder.
     * If that holder is not laid out, findViewHolderAt gives null and nothing happens.
     */
    private fun scrollToAvatar(position: Int, alpha: Float, duration: Long = 400L) {
        val carouselPosition = avatarAdapter.toCarouselPosition(position)
        val viewHolder = binding.carousel.findViewHolderAt(carouselPosition)
        viewHolder?.let { carouselAdapter.animateAvatarAlpha(it, alpha, duration) }
    }

    private fun drawBehindSystemBars() {
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend under the status bar without
        // resizing when the bars' visibility changes.
        binding.root.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun WindowInsetsCompat.applyInsets(view: View): WindowInsetsCompat {
        val navigationBars = getInsets(WindowInsetsCompat.Type.navigationBars())
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The margin is the resource margin plus navigationBars.bottom. For example, 24 px + 48 px
            // gives a 72 px bottom margin.
            bottomMargin = resources.getDimensionPixelSize(R.dimen.profiles_avatar_selector_button_margin_bottom) +
                navigationBars.bottom
        }

        // Returning CONSUMED stops the insets from reaching views below the button.
        return WindowInsetsCompat.CONSUMED
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.btnAction) { v, insets ->
            insets.applyInsets(v)
        }
    }

    private fun setupTransitions() {
        // Postponed until handleState has scrolled the carousel to the selected avatar and the
        // view reaches its next pre-draw. This must run before the state observers are attached.
        postponeEnterTransition()

        BackgroundTransitions.setTransitions(this)
        applyBackground()

        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                drawBehindSystemBars()

                // Drop the shared element when the selected avatar is not visible
                if (names.isNotEmpty()) {
                    // Only the first shared element name is checked. Before the first load
                    // selectedPosition is null, so the avatar counts as not visible and is
                    // removed.
                    val selectedProfileAvatarVisible = selectedPosition?.let { binding.carousel.isItemVisible(it) } ?: false
                    if (!selectedProfileAvatarVisible) {
                        sharedElements.remove(names[0])
                    }
                }
            }

            override fun onSharedElementStart(
                sharedElementNames: List<String>,
                sharedElements: List<View>,
                sharedElementSnapshots: List<View>?
            ) {
                // Hides the selected avatar as soon as the shared element starts moving. The enter
                // listener's end handler fades it back in.
                restoreSelectedAvatar()
            }
        })

        // Keep drawing behind the system bars unless this fragment is being removed
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                // While the fragment is being removed, the flags are cleared to 0. Otherwise the
                // full-screen layout flags stay set.
                val uiVisibility = if (isRemoving) {
                    0
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                binding.root.systemUiVisibility = uiVisibility
            }
        })

        // When editing an existing avatar on an expanded window, the carousel is left out of the
        // enter targets and only the action button is targeted with the top bar.
        val enterTargets = if (navArgs.currentAvatar != null && context.sizeClass.isExpanded) {
            TransitionTargets(binding.topBar, arrayOf<View>(binding.btnAction))
        } else {
            TransitionTargets(binding.topBar, arrayOf<View>(binding.carousel, binding.btnAction))
        }

        val enterListener = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                refreshBackground()
                // The carousel animates only when editing, no position restore is pending, the
                // multi-window state is unchanged and pendingScroll is set. In every other case
                // the restore flag and the multi-window flag are cleared instead, so later state
                // updates stop re-scrolling.
                if (navArgs.currentAvatar != null && !editViewModel.isPositionRestorePending() && !multiWindowChanged) {
                    if (pendingScroll) {
                        // createAnimator may return null, in which case no animation runs.
                        binding.carousel.createAnimator(true, 400L, ProfilesSharedElementTransitions.pageInterpolator())?.start()
                    }
                } else {
                    editViewModel.setPositionRestorePending(false)
                    multiWindowChanged = false
                }
            }

            override fun onTransitionEnd(transition: Transition) {
                binding.lblTitle.requestAccessibilityFocus()

                if (navArgs.currentAvatar != null) {
                    val state = editViewModel.avatarSelectorState.value
                    // Fades the avatar hidden by restoreSelectedAvatar back to full alpha over the
                    // default 400 ms.
                    state?.let { scrollToAvatar(it.selectedAvatarPosition, 1f) }
                }
            }
        }

        val exitListener = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                refreshBackground()
                // The pager is reset and animated, and the selected avatar is hidden at once.
                // onTransitionEnd fades it back to alpha 1.
                binding.carousel.resetPager()
                binding.carousel.createAnimator(true, 400L, ProfilesSharedElementTransitions.pageInterpolator())?.start()
                val state = editViewModel.avatarSelectorState.value ?: return
                scrollToAvatar(state.selectedAvatarPosition, 0f, 0L)
            }

            override fun onTransitionEnd(transition: Transition) {
                binding.lblTitle.requestAccessibilityFocus()

                val state = editViewModel.avatarSelectorState.value ?: return
                scrollToAvatar(state.selectedAvatarPosition, 1f)
            }
        }

        val enterConfig = TransitionConfig(
            enterTargets,
            arrayOf<TransitionGroup>(Fade(binding.lblTitle, emptyArray())),
            enterListener
        )

        val saveConfig = TransitionConfig(
            TransitionTargets(binding.topBar, arrayOf<View>(binding.carousel, binding.btnAction)),
            arrayOf<TransitionGroup>(Fade(binding.lblTitle, emptyArray()))
        )

        val addConfig = TransitionConfig(
            TransitionTargets(binding.btnAction, emptyArray()),
            arrayOf<TransitionGroup>(Fade(binding.lblTitle, emptyArray()))
        )

        val exitConfig = TransitionConfig(
            TransitionTargets(binding.carousel, arrayOf<View>(binding.btnAction)),
            arrayOf<TransitionGroup>(Fade(binding.lblTitle, emptyArray())),
            exitListener
        )

        // Each config has its own role here. exitConfig, with exitListener, is the enter shared
        // transition, and addConfig is the exit transition. saveConfig is the exit shared
        // transition, and enterConfig, with enterListener, is the enter transition.
        ProfilesSharedElementTransitions.configure(
            fragment = this,
            enterTransition = enterConfig,
            enterSharedTransition = exitConfig,
            exitTransition = addConfig,
            exitSharedTransition = saveConfig
        )
    }

    private fun refreshBackground() {
        backgroundHelper.updateBackground(binding.viewBackground)
    }

    /**
     * Waits for the next pre-draw, so the carousel has been laid out at its scrolled page before
     * the postponed enter transition starts.
     */
    private fun View.startPostponedTransitionWhenReady() {
        doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    /**
     * Returns an empty list when no carousel position is stored or no avatar view is found. In
     * that case the next screen opens without a shared avatar.
     */
    private fun buildSharedElements(): List<Pair<View, String>> {
        val sharedElements = mutableListOf<Pair<View, String>>()
        selectedAvatarView?.let { view ->
            sharedElements += Pair(view, getString(R.string.profiles_avatar_transition_name))
        }
        return sharedElements
    }

    private val selectedAvatarView: ProfileAvatarView?
        get() {
            // Reads the position stored in the view model, not currentCarouselPosition. This is
            // why the avatar dialog event stores the position before this is read.
            val adapterPosition = editViewModel.getCarouselPosition()
            return if (adapterPosition != null) {
                val viewHolder = binding.carousel.findViewHolderAt(adapterPosition)
                avatarAdapter.findAvatarView(viewHolder)
            } else {
                null
            }
        }

    private fun createCarouselAdapter(): AvatarCarouselAdapter {
        return AvatarCarouselAdapter(labels, navArgs.currentAvatar) { item, position ->
            singleClickHelper.handleClick { actionFinished ->
                binding.carousel.smoothScrollToItem(position) {
                    // Runs only when the scroll to the tapped item completes. It stores the
                    // carousel position, selects the item and clears the multi-window flag.
                    editViewModel.setCarouselPosition(position)
                    editViewModel.selectAvatar(item)
                    multiWindowChanged = false
                }

                actionFinished()
            }
        }
    }

    private fun createAvatarAdapter(): AvatarListAdapter = AvatarListAdapter(arrayOf<CombinedAdapter.Delegate<*>>(carouselAdapter))

    private fun createBackgroundHelper(): BackgroundController = BackgroundController(viewModel)

    private fun onPageTransform(vh: RecyclerView.ViewHolder, offset: Float) {
        carouselAdapter.transformPage(vh, offset)
    }

    private fun onFocusChanged(position: Int, offset: Float) {
        // Blends the gradient of the focused item toward the next one by offset. For example, with
        // 5 items, position 2 at offset 0.3 mixes items 2 and 3 at 0.3. At position 4 the next
        // colour is null, as it is for any item that is not an AvatarModel.
        val current = (avatarAdapter.itemAt(position) as? AvatarModel)?.gradientColor
        val next = if (position + 1 < avatarAdapter.itemCount) {
            (avatarAdapter.itemAt(position + 1) as? AvatarModel)?.gradientColor
        } else {
            null
        }
        binding.viewBackground.setGradientColors(current, next, offset)
    }

    private fun onPageChanged(position: Int) {
        // position is a carousel position. Focus goes to the page's click container when its view
        // holder exists.
        val vh = binding.carousel.findViewHolderAt(position)
        val card = vh?.itemView?.findViewById<ScaledClickContainer>(R.id.avatar_click_container)
        card?.let {
            card.requestAccessibilityFocus()
        }
        currentCarouselPosition = position
        val adapterPosition = avatarAdapter.toAvatarPosition(position)
        // The view model gets the avatar position, converted from the carousel position. Clearing
        // the pending position means a later restore in handleState falls back to the state's
        // default position.
        editViewModel.setCurrentAvatarPosition(adapterPosition)
        editViewModel.setPendingAvatarPosition(null)
    }

    private fun onActionClicked() {
        editViewModel.onActionButtonClicked()
    }

    private fun onBackClicked() {
        navigation.navigateBack()
    }

    private fun handleState(state: AvatarSelectorState) {
        // Closing skips both the adapter update and the button update.
        if (state.shouldClose) {
            navigation.navigateBack()
            return
        }

        // Update the adapter with new state
        val initialLoad = avatarAdapter.itemCount == 0
        // Read before the items are submitted, so it is true only while the adapter is still
        // empty, which is the first non-empty load.
        val showTitle = !state.isTitleHidden
        // Toggling titles changes every item's layout, so the whole adapter is redrawn instead of
        // diffed.
        val layoutHasChanged = avatarAdapter.isShowingTitles() != showTitle
        if (layoutHasChanged) {
            avatarAdapter.setShowingTitles(showTitle)
            avatarAdapter.notifyDataSetChanged()
        }
        avatarAdapter.submitItems(state.items) {
            // The submit callback can arrive after the view has been destroyed, and the binding
            // must not be touched then.
            if (view != null) {
                if (initialLoad) {
                    // On the first load the state's avatar position is converted to a carousel
                    // position and stored as selectedPosition. The postponed transition starts
                    // only after the carousel reaches that page.
                    val carouselPosition = avatarAdapter.toCarouselPosition(state.selectedAvatarPosition)
                    selectedPosition = carouselPosition
                    binding.carousel.scrollToPage(carouselPosition) {
                        view?.startPostponedTransitionWhenReady()
                    }
                    multiWindowChanged = false
                } else {
                    // Later loads re-scroll only for a pending restore, a multi-window change or a
                    // title toggle. The pending avatar position is used, or the state's default
                    // position if there is none. It goes through toAvatarPosition and then
                    // toCarouselPosition before scrolling.
                    if (editViewModel.isPositionRestorePending() || multiWindowChanged || layoutHasChanged) {
                        val position = editViewModel.getPendingAvatarPosition() ?: state.defaultPosition
                        val adapterPosition = avatarAdapter.toAvatarPosition(position)
                        val carouselPosition = avatarAdapter.toCarouselPosition(adapterPosition)
                        binding.carousel.scrollToPage(carouselPosition) {}
                    }
                    // Started on every later load, whether or not a re-scroll happened.
                    view?.startPostponedTransitionWhenReady()
                }
            }
        }

        // Update the action button with new state
        when (state.buttonType) {
            is ButtonType.Labeled -> {
                binding.btnAction.isVisible = true
                binding.btnAction.text = labels[LabelKeys.profilesAvatarSelectorActionButton]
            }
            ButtonType.Done -> {
                binding.btnAction.isVisible = true
                binding.btnAction.text = labels[LabelKeys.profilesAvatarSelectorDoneButton]
            }
            ButtonType.Hidden -> {
                // isInvisible keeps the button's layout space, so the views constrained to it do
                // not move when it hides.
                binding.btnAction.isInvisible = true
            }
        }
    }

    private fun handleEvent(event: AvatarSelectorEvent) {
        // For the avatar dialog, the last settled page is stored first, falling back to the
        // first-load position. buildSharedElements reads the stored position, so it can find the
        // matching avatar view.
        when (event) {
            is ShowPrimaryDialog -> {
                navigation.showPrimaryDialog(navArgs.profileId, navArgs.profileName, buildSharedElements())
            }
            is ShowSecondaryDialog -> {
                navigation.showSecondaryDialog(navArgs.profileId, navArgs.profileName, buildSharedElements())
            }
            is ShowAvatarDialog -> {
                (currentCarouselPosition ?: selectedPosition)?.let { position -> editViewModel.setCarouselPosition(position) }
                navigation.showAvatarDialog(
                    avatar = event.avatar,
                    profileId = navArgs.profileId,
                    sharedElements = buildSharedElements()
                )
            }
            is ShowToast -> {
                navigation.showToast(profileId = navArgs.profileId)
            }
        }
    }
}
