/*
 * Shows a paged avatar carousel for creating or editing a profile, driven by the nav-graph-scoped
 * CreateEditViewModel. Observed view state fills and locks the adapter, positions the carousel and
 * sets the action button. Observed events become navigation to the persona, gallery, edit or
 * profile destinations, with the selected avatar view passed as a shared element where one is
 * found. Transition plans registered with ProfileTransitions carry listeners that animate the
 * carousel and fade the selected avatar in or out. The postponed enter transition starts only once
 * window insets are applied after the first carousel scroll, and selectedPosition, scrollPending
 * and the multi-window flags are shared across these callbacks.
 */
package com.selnelix.profiles.createedit.avatarselector

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.selnelix.LayoutIds
import com.selnelix.ViewIds
import com.selnelix.databinding.ProfilesAvatarSelectorFragmentBinding
import com.selnelix.navigation.coordinators.findEntry
import com.selnelix.navigation.coordinators.navigateTo
import com.selnelix.profiles.createedit.CreateEditViewModel
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.announce
import com.dortano.feature.accessibility.ui.extensions.setRole
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.PersonaViewModel
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfileTransitionHelper
import com.dortano.feature.profiles.ui.ProfileTransitions
import com.dortano.feature.profiles.ui.R
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.components.ScaledClickContainer
import com.dortano.ui.core.extensions.deviceFor
import com.dortano.ui.core.extensions.isCompact
import com.dortano.ui.core.extensions.isPhone
import com.dortano.ui.core.extensions.screenSizeOf
import com.dortano.ui.core.util.TopMarginCalculator
import com.dortano.ui.core.util.extensions.hideKeyboard
import com.dortano.ui.core.util.fragment.FragmentHelper
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Fragment that binds the avatar carousel to CreateEditViewModel state and events and coordinates
 * its shared element and grid transitions.
 */
class ProfilesAvatarSelectorFragment : BaseFragment(LayoutIds.profilesAvatarSelectorFragment) {

    companion object

    /**
     * navArgs.persona decides several paths: when it is null the reenter scroll and the avatar
     * fades are skipped, and the carousel stays in the enter target set.
     */
    private val navArgs: AvatarSelectorFragmentArgs by navArgs()

    private val binding: ProfilesAvatarSelectorFragmentBinding by viewBinding(ProfilesAvatarSelectorFragmentBinding::bind)

    /**
     * Scoped to the profiles nav graph, so selection, pending-update and device state are shared
     * with other destinations in that graph and survive navigation away and back.
     */
    private val createEditViewModel: CreateEditViewModel by hiltNavGraphViewModels(ViewIds.profilesNavGraph)

    /**
     * Activity-scoped; it is the source that backgroundController reads from.
     */
    private val avatarViewModel: PersonaViewModel by activityViewModels()

    /**
     * Lazy because it needs the injected labels and the nav arguments, which are only readable
     * after attach; its selection handler goes to the same onActionClick as the action button.
     */
    private val avatarSelectorController: AvatarSelectorController by lazy {
        AvatarSelectorController(
            labels = labels,
            existingPersona = navArgs.persona,
            selectionHandler = { createEditViewModel.onActionClick() }
        )
    }

    private val avatarAdapter: AvatarAdapter by lazy {
        AvatarAdapter(avatarSelectorController)
    }

    private val backgroundController: BackgroundController by lazy { BackgroundController(avatarViewModel) }

    @Inject
    lateinit var labels: Labels

    /**
     * Carousel position of the page currently shown, or null until the first page change or
     * initial scroll; saved before opening a persona and used to decide whether the avatar shared
     * element is kept.
     */
    private var selectedPosition: Int? = null

    /**
     * Set when the enter shared elements end for an existing persona; the reenter listener scrolls
     * the carousel only while this is true.
     */
    private var scrollPending: Boolean = false

    /**
     * Multi-window mode seen at the last check.
     */
    private var inMultiWindow: Boolean = false
    /**
     * Set by updateMultiWindowState and cleared by the reenter listener or by the first
     * bindAvatars call; while set, it forces the carousel to be re-positioned.
     */
    private var multiWindowChanged = false

    /**
     * Re-reads the device type and multi-window state, refreshes the fragment, then reapplies the
     * full-screen layout flags that the refresh may have reset.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        createEditViewModel.updateDeviceType(context?.deviceFor())
        updateMultiWindowState()
        FragmentHelper.refresh(this)
        hideSystemUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The device type is only written when none is saved yet, so a value kept in the
        // graph-scoped ViewModel across view recreation is not overwritten.
        if (createEditViewModel.savedDevice == null) {
            createEditViewModel.updateDeviceType(context?.deviceFor())
        }
        updateMultiWindowState()
        // Must run before the observers below, because it postpones the enter transition that the
        // state observer later starts through setupWindowInsets.
        setupTransitions()
        view.hideKeyboard()

        with(binding) {
            topBar.setOnBackClickListener { findNavController().a0() }
            topBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = TopMarginCalculator.calculate(resources)
            }

            lblTitle.text = labels.getString(LabelKeys.avatarSelectorTitle)
            announceTitleAsHeader()

            carousel.adapter = avatarAdapter

            carousel.setOnPageTransformListener { viewHolder, position ->
                avatarSelectorController.transformPage(viewHolder, position)
            }

            // Blends the focused page's dominant color with the next page's as the user swipes; on
            // the last page, or for items that are not AvatarModel, the missing color is passed as
            // null.
            carousel.setOnFocusChangedListener { position, pageOffset ->
                val colorA = (avatarAdapter.getItemAt(position) as? AvatarModel)?.dominantColor
                val nextPosition = position + 1
                val nextItem = if (nextPosition < avatarAdapter.itemCount) avatarAdapter.getItemAt(nextPosition) else null
                val colorB = (nextItem as? AvatarModel)?.dominantColor
                viewBackground.blendColors(colorA, colorB, pageOffset)
            }

            // Announces the newly selected avatar container for accessibility, then reports the
            // selection to the view model and remembers the carousel index.
            carousel.setOnPageChangedListener { index ->
                binding.carousel.findViewHolderForAdapterPosition(index)
                    ?.itemView
                    ?.findViewById<ScaledClickContainer>(ViewIds.avatarContainer)
                    ?.announce()
                // Carousel indices and adapter indices differ, so the index is converted before it
                // reaches the view model.
                createEditViewModel.onAvatarSelected(avatarAdapter.adapterIndexOf(index))
                createEditViewModel.setPendingFocus(null)
                selectedPosition = index
            }

            if (context.screenSizeOf().isCompact()) {
                carousel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    H = 0.36f
                }
            }

            btnAction.setOnClickListener {
                createEditViewModel.onActionClick()
            }
        }

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and re-register on the next onViewCreated.
        createEditViewModel.viewState.observe(viewLifecycleOwner) {
            handleStateInternal(it)
        }

        createEditViewModel.viewEvents.observe(viewLifecycleOwner) {
            handleEventInternal(it)
        }
    }

    private fun navigateToPersona(persona: PersonaModel) {
        // The carousel position is saved first so the view model still has it when this screen is
        // shown again.
        selectedPosition?.let {
            createEditViewModel.saveSelectedPosition(it)
        }
        val action = AvatarSelectorDirections.toPersona(persona, navArgs.profileId)
        findNavController().navigateTo(action, extras = buildTransitionExtras())
    }

    private fun navigateToAvatarGallery() {
        val action = AvatarSelectorDirections.toGallery(navArgs.profileId)
        findNavController().navigateTo(action, extras = buildTransitionExtras())
    }

    private fun navigateToAvatarDestination() {
        // Prefers the return destination on the back stack, else the fallback; the edit
        // destination is then opened with everything above that entry popped. If neither is on the
        // back stack, nothing happens.
        val entry = findNavController().findEntry(ViewIds.returnDestination)
        val fallbackEntry = findNavController().findEntry(ViewIds.fallbackReturnDestination)
        val destinationId = entry?.destination?.id ?: fallbackEntry?.destination?.id

        if (destinationId != null) {
            findNavController().navigateTo(
                AvatarSelectorDirections.toEdit(navArgs.profileId),
                navOptions = navOptions { popUpTo(destinationId) }
            )
        }
    }

    private fun navigateBack() {
        val action = AvatarSelectorDirections.toProfile(navArgs.profileId)
        findNavController().navigateTo(action, extras = buildTransitionExtras())
    }

    private fun onCarouselReady() {
        // New personas skip this step. For an existing one, the carousel is prepared, a scroll is
        // marked pending, and the selected avatar is hidden at once (alpha 0, duration 0) so the
        // reenter listener can fade it back in.
        if (navArgs.persona == null) return
        binding.carousel.prepareForAnimation()
        scrollPending = true

        createEditViewModel.viewState.value?.let { state ->
            fadeAvatarAt(state.selectedPosition, 0f, 0)
        }
    }

    private fun addLayoutChangeListener() {
        // Positions the background gradient once, after the next layout pass.
        requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so the gradient is positioned once, even though layout changes
                // keep firing.
                view.removeOnLayoutChangeListener(this)

                val backgroundView = binding.viewBackground
                backgroundController.applyPosition(backgroundView, GradientPosition(x = 0.5f, y = 0.5f))
            }
        })
    }

    private fun announceTitleAsHeader() {
        binding.lblTitle.apply {
            setRole(AccessibilityRole.Header)
        }
    }

    private fun setupTransitions() {
        // Waits up to 2 seconds; it normally starts earlier, through the insets listener installed
        // after the first carousel scroll.
        postponeEnterTransition(2_000, TimeUnit.MILLISECONDS)
        ProfileTransitionHelper.startTransition(this@ProfilesAvatarSelectorFragment)

        addLayoutChangeListener()

        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                hideSystemUi()

                if (names.isEmpty()) return

                // The avatar shared element is kept only while the selected position is visible in the carousel.
                selectedPosition?.let {
                    if (binding.carousel.isPositionVisible(it)) return
                }

                // Reached when selectedPosition is null or not visible in the carousel; dropping
                // the first mapping stops the transition from targeting an avatar that is off
                // screen or unknown.
                sharedElements.remove(names[0])
            }

            override fun g(
                sharedElementNames: List<String>,
                sharedElements: List<View>,
                sharedElementSnapshots: List<View>?
            ) {
                onCarouselReady()
            }
        })

        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                // A removing fragment clears the flags to 0; otherwise the full-screen layout
                // flags stay in place for the screen it returns to.
                binding.root.systemUiVisibility = when (isRemoving) {
                    true -> 0
                    else -> (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                }
            }
        })

        // For an existing persona on a phone, the carousel is left out of this target set, leaving
        // only the action button with the top bar.
        val gridPlan = if (navArgs.persona != null && context.deviceFor().isPhone) {
            ProfileTransitions.TransitionTargetSet(binding.topBar, arrayOf(binding.btnAction))
        } else {
            ProfileTransitions.TransitionTargetSet(binding.topBar, arrayOf(binding.carousel, binding.btnAction))
        }

        val gridReenterListener = object : TransitionListenerAdapter() {
            override fun f(transition: Transition) {
                updateBackground()

                // If the persona is new, an update is pending or multi-window mode changed, both
                // flags are cleared and no scroll runs, since bindAvatars re-positions the
                // carousel in those cases; otherwise the carousel animates over 400 ms, but only
                // when onCarouselReady marked a scroll pending.
                if (navArgs.persona == null || createEditViewModel.isPendingUpdate || multiWindowChanged) {
                    createEditViewModel.setPendingUpdate(false)
                    multiWindowChanged = false
                } else {
                    if (!scrollPending) return
                    binding.carousel.animateTo(true, 400L, ProfileTransitions.transitionInterpolator())
                }
            }

            override fun j(transition: Transition) {
                binding.lblTitle.announce()

                if (navArgs.persona == null) return

                // Fades the avatar hidden in onCarouselReady back to full opacity over the default
                // 400 ms.
                createEditViewModel.viewState.value?.let { state ->
                    fadeAvatarAt(state.selectedPosition, 1.toFloat())
                }
            }
        }

        // Used with the return plan: it prepares and animates the carousel, hides the selected
        // avatar instantly, and restores it when the transition ends.
        val gridForwardListener = object : TransitionListenerAdapter() {
            override fun f(transition: Transition) {
                updateBackground()

                binding.carousel.prepareForAnimation()
                binding.carousel.animateTo(true, 400L, ProfileTransitions.transitionInterpolator())
                createEditViewModel.viewState.value?.let { state ->
                    fadeAvatarAt(state.selectedPosition, 0.toFloat(), 0)
                }
            }

            override fun j(transition: Transition) {
                binding.lblTitle.announce()
                createEditViewModel.viewState.value?.let { state ->
                    fadeAvatarAt(state.selectedPosition, alpha = 1.toFloat())
                }
            }
        }

        val promptTextTransitions = ProfileTransitions.SubtitleTransition(binding.lblTitle, emptyArray())

        val gridReenterPlan = ProfileTransitions.TransitionPlan(gridPlan, arrayOf(promptTextTransitions), gridReenterListener)

        val setupTargetSet = ProfileTransitions.TransitionTargetSet(binding.topBar, arrayOf(binding.carousel, binding.btnAction))
        val setupSubtitleTransition = ProfileTransitions.SubtitleTransition(binding.lblTitle, emptyArray())
        val setupPlan = ProfileTransitions.TransitionPlan(setupTargetSet, arrayOf(setupSubtitleTransition))

        val gridTargetSet = ProfileTransitions.TransitionTargetSet(binding.btnAction, emptyArray())
        val gridSubtitleTransition = ProfileTransitions.SubtitleTransition(binding.lblTitle, emptyArray())
        val gridExitPlan = ProfileTransitions.TransitionPlan(gridTargetSet, arrayOf(gridSubtitleTransition))

        val personaTargetSet = ProfileTransitions.TransitionTargetSet(binding.carousel, arrayOf(binding.btnAction))
        val gridSubtitleTransition2 = ProfileTransitions.SubtitleTransition(binding.lblTitle, emptyArray())
        val gridEnterPlan = ProfileTransitions.TransitionPlan(
            personaTargetSet,
            subtitleTransitions = arrayOf(gridSubtitleTransition2),
            listener = gridForwardListener
        )

        // The plan holding gridReenterListener is passed as the enter plan, setupPlan as the
        // reenter plan, and the plan holding gridForwardListener as the return plan.
        ProfileTransitions.run(
            fragment = this,
            enterPlan = gridReenterPlan,
            exitPlan = gridExitPlan,
            reenterPlan = setupPlan,
            returnPlan = gridEnterPlan
        )
    }

    /**
     * Each insets dispatch calls startPostponedEnterTransition; the listener stays installed, so
     * later dispatches call it again.
     */
    private fun View.setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            startPostponedEnterTransition()
            insets
        }
    }

    private fun updateMultiWindowState() {
        // Example: entering or leaving multi-window sets the flag because the values differ,
        // staying in multi-window sets it on every call, and only staying out leaves it unchanged;
        // the flag is never cleared here.
        val inMultiWindow = activity?.isInMultiWindowMode == true
        if (this.inMultiWindow != inMultiWindow || this.inMultiWindow) {
            multiWindowChanged = true
        }
        this.inMultiWindow = inMultiWindow
    }

    private fun updateBackground() {
        backgroundController.attachTo(binding.viewBackground)
    }

    private fun hideSystemUi() {
        binding.root.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    private fun getSelectedAvatarView(): ProfileAvatarView? {
        // The view model's selected index is used directly as the carousel position; null is
        // returned when no index is set.
        val selectedIndex = createEditViewModel.selectedAvatarIndex ?: return null
        val holder = binding.carousel.findViewHolderForAdapterPosition(selectedIndex)
        return avatarAdapter.viewFor(holder)
    }

    private fun fadeAvatarAt(selectedAvatarPosition: Int, alpha: Float, duration: Long = 400L) {
        // Maps an avatar position to its carousel position; if that page is not laid out, the
        // holder is null and no fade happens.
        val carouselPosition = avatarAdapter.carouselPositionOf(selectedAvatarPosition)
        val holder = binding.carousel.findViewHolderForAdapterPosition(carouselPosition)
        holder?.let {
            avatarSelectorController.fade(it, alpha, duration)
        }
    }

    private fun buildTransitionExtras(): FragmentNavigator.Extras {
        val avatar = getSelectedAvatarView()
        // Holds at most one shared element, the selected avatar under the user avatar transition
        // name; with no avatar view, empty extras are returned.
        val mappings = mutableListOf<Pair<View, String>>().apply {
            avatar?.let { element ->
                add(element to getString(R.string.transition_name_user_avatar))
            }
        }.toTypedArray()
        return FragmentNavigatorExtras(*mappings)
    }

    private fun renderButton(type: AvatarSelectorState.ButtonType) {
        when (type) {
            is AvatarSelectorState.ButtonType.Continue -> {
                binding.btnAction.apply {
                    visibility = View.VISIBLE
                    setText(labels.getString(LabelKeys.avatarSelectorContinue))
                }
            }
            AvatarSelectorState.ButtonType.Save -> {
                binding.btnAction.apply {
                    visibility = View.VISIBLE
                    setText(labels.getString(LabelKeys.avatarSelectorSave))
                }
            }
            AvatarSelectorState.ButtonType.Hidden -> {
                binding.btnAction.apply {
                    // INVISIBLE rather than GONE, so the button keeps its space and the layout
                    // does not shift.
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun handleEventInternal(event: AvatarSelectorEvent) {
        when (event) {
            is AvatarSelectorEvent.Back -> navigateBack()
            is AvatarSelectorEvent.Gallery -> navigateToAvatarGallery()
            is AvatarSelectorEvent.Persona -> navigateToPersona(event.persona)
            is AvatarSelectorEvent.Destination -> navigateToAvatarDestination()
        }
    }

    private fun handleStateInternal(state: AvatarSelectorState) {
        when {
            state.finished -> findNavController().a0()
            else -> {
                // Captured before submitting, so it records whether the adapter was empty before
                // this state, meaning this is the first load.
                val shouldLoad = avatarAdapter.itemCount == 0
                // True when the adapter's enabled flag matches the locked flag, meaning the two
                // disagree: enabled = true with locked = true gives true, so the adapter is
                // disabled and every item rebound.
                val lockStateChanged = avatarAdapter.enabled == state.locked
                if (lockStateChanged) {
                    avatarAdapter.enabled = !state.locked
                    avatarAdapter.notifyDataSetChanged()
                }
                // bindAvatars runs in the submit callback, after the new items are in the adapter,
                // so positions resolve against the new list.
                avatarAdapter.submitItems(state.items) {
                    bindAvatars(shouldLoad, state, lockStateChanged)
                }
                renderButton(state.buttonType)
            }
        }
    }

    private fun bindAvatars(
        default: Boolean,
        state: AvatarSelectorState,
        lockedChanged: Boolean
    ) {
        // The submit callback can arrive after the view is destroyed, and binding would then fail.
        if (view == null) return

        if (default) {
            // On first load, the saved avatar position is converted to a carousel position and
            // scrolled to. The insets listener that starts the postponed enter transition is
            // installed only after that scroll, and multiWindowChanged is cleared because this
            // positioning already covers it.
            val carouselPosition = avatarAdapter.carouselPositionOf(state.selectedPosition)
            selectedPosition = carouselPosition
            binding.carousel.scrollToPositionWithCallback(
                position = carouselPosition,
                callback = { view?.setupWindowInsets() }
            )
            multiWindowChanged = false
        } else {
            // Later updates re-scroll only for a pending update, a multi-window change or a lock
            // change, taking the saved selection or else the state's fallback and mapping it to an
            // adapter index and then a carousel position.
            if (createEditViewModel.isPendingUpdate || multiWindowChanged || lockedChanged) {
                val selectedIndex = createEditViewModel.savedSelectionIndex ?: state.fallbackPosition
                val adapterIndex = avatarAdapter.adapterIndexOf(selectedIndex)
                val carouselPosition = avatarAdapter.carouselPositionOf(adapterIndex)
                binding.carousel.scrollToItem(carouselPosition)
            }
            view?.setupWindowInsets()
        }
    }
}
