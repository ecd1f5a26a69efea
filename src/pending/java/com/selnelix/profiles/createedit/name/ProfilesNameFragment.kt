/*
 * Runs the name-entry step of a profile create or edit flow. Typed text goes to the
 * nav-graph-scoped CreateEditViewModel on every change, and submits come from the continue buttons
 * or the keyboard action. The ViewModel answers with a state flow that bindState renders, a
 * loading stream, and one-off events that handleEvent turns into navigation. On entry, the
 * fragment postpones its enter transition and starts it only once the avatar has bound.
 * Constraints are adjusted in code for phone, tablet and multi-window layouts.
 */
package com.selnelix.profiles.createedit.name

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.selnelix.LayoutIds
import com.selnelix.ViewIds
import com.selnelix.databinding.ProfilesNameFragmentBinding
import com.selnelix.navigation.coordinators.NavigationCoordinator
import com.selnelix.profiles.createedit.CreateEditViewModel
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.announce
import com.dortano.feature.accessibility.ui.extensions.isImportant
import com.dortano.feature.accessibility.ui.extensions.setRole
import com.dortano.feature.inappnotifications.InAppNotification
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.Dimens
import com.dortano.feature.profiles.ui.PersonaViewModel
import com.dortano.feature.profiles.ui.ProfileTransitionHelper
import com.dortano.feature.profiles.ui.ProfileTransitions
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.extensions.collectIn
import com.dortano.ui.core.extensions.getDeviceConfig
import com.dortano.ui.core.extensions.getWindowConfig
import com.dortano.ui.core.extensions.isCompact
import com.dortano.ui.core.extensions.isLandscape
import com.dortano.ui.core.extensions.isTablet
import com.dortano.ui.core.util.SoftInput
import com.dortano.ui.core.util.SoftInputController
import com.dortano.ui.core.util.TopMarginCalculator
import com.dortano.ui.core.util.extensions.KeyboardExtensions
import com.dortano.ui.core.util.extensions.TextExtensions
import com.dortano.ui.core.util.fragment.FragmentHelper
import com.dortano.ui.core.util.inputfilters.NameInputFilter
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import javax.inject.Inject

/**
 * Screen for entering a profile's name; the layout comes from LayoutIds.profilesNameFragment, and
 * all behaviour is wired from onViewCreated.
 */
class ProfilesNameFragment : BaseProfilesNameFragment(LayoutIds.profilesNameFragment) {

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var featureFlags: FeatureFlags

    private val binding: ProfilesNameFragmentBinding by viewBinding(ProfilesNameFragmentBinding::bind)

    /**
     * Scoped to the createEditProfileGraph back-stack entry, so every destination inside that
     * graph shares one instance and its entered data.
     */
    private val viewModel: CreateEditViewModel by hiltNavGraphViewModels(ViewIds.createEditProfileGraph)

    /**
     * Activity-scoped, so the same instance is seen by other fragments of the activity; it is used
     * here only to build the background controller.
     */
    private val profileViewModel: PersonaViewModel by activityViewModels()

    private val navArgs: ProfileNavArgsProvider by navArgs()

    /**
     * Lazy, so the controller is built on first use, from the layout-change listener or
     * refreshBackground, by which time the activity ViewModel can be resolved.
     */
    private val backgroundHelper: BackgroundController by lazy {
        BackgroundController(profileViewModel)
    }

    /**
     * Handles configuration changes itself: it reports the new device config to the ViewModel,
     * refreshes the fragment through FragmentHelper, and reapplies the full-screen layout flags.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.setDeviceType(context?.getDeviceConfig())
        FragmentHelper.refresh(this)
        hideSystemUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTransitions()
        SoftInputController.setMode(this, SoftInput.SoftInputMode.AdjustResize)
        // Deferred with post so the input layout has been measured. spaceFromBottom is taken once
        // here and reused by every later insets callback.
        view.post {
            val titleBottomY = binding.nameInputLayout.y + binding.nameInputLayout.height
            val screenHeight = resources.displayMetrics.heightPixels
            // Example: screen height 2000 px and input bottom at 1900 px give 100 px of space. A
            // 120 px system-bar bottom inset is larger, so the root gets a 120 px bottom margin;
            // with 80 px the margin is 0.
            val spaceFromBottom = screenHeight - titleBottomY

            // The listener is attached to nameInputLayout but changes the root view's margin.
            // Returning CONSUMED stops the insets from reaching that view's children.
            ViewCompat.setOnApplyWindowInsetsListener(binding.nameInputLayout) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.c())
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                val shouldApplyBottomSpacing = systemBars.bottom.toFloat() > spaceFromBottom
                layoutParams.bottomMargin = if (shouldApplyBottomSpacing) systemBars.bottom else 0
                view.layoutParams = layoutParams
                WindowInsetsCompat.CONSUMED
            }
        }

        // A tap on any empty area of the screen closes the keyboard.
        binding.root.setOnClickListener {
            KeyboardExtensions.hideKeyboard(view)
        }

        binding.topBar.setOnBackClickListener {
            findNavController().a0()
        }

        val toolbar = binding.topBar
        val topMargin = TopMarginCalculator.calculate(resources)

        toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.topMargin = topMargin
        }

        binding.lblTitle.text = labels.getLabel(LabelKeys.profilesNameTitle)
        setupClickListeners()
        setupAccessibility()

        // All three observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed and are re-registered when it is recreated.
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)

        viewModel.state.collectIn(viewLifecycleOwner, ::bindState)

        viewModel.loading.observe(viewLifecycleOwner, ::setLoading)

        binding.txtProfileName.apply {
            // Appends the name filter to any filters already on the field instead of replacing
            // them.
            filters = filters.plus(NameInputFilter())
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sends every keystroke to the ViewModel; a null sequence is sent as an empty
                    // string.
                    viewModel.onNameChanged(charSequence?.toString() ?: "")
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
        }

        // Runs after the listeners are in place, so the constraint changes apply to the freshly
        // inflated layout.
        updateLayoutForWindow()
    }

    private fun addLayoutChangeListener() {
        // One-shot: the listener removes itself on the first layout pass, so the gradient is
        // placed only once per call.
        requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                // The avatar circle centre is converted to a fraction of the background size. For
                // example, left 100 plus centre offset 50 in a 600 px wide background gives x =
                // 0.25.
                val centerX = binding.profileAvatar.left + binding.profileAvatar.circleCenterX
                val centerY = binding.profileAvatar.top + binding.profileAvatar.circleCenterY
                backgroundHelper.updateGradient(
                    binding.viewBackground,
                    GradientPosition(centerX / binding.viewBackground.width.toFloat(), centerY / binding.viewBackground.height.toFloat())
                )
            }
        })
    }

    private fun setupAccessibility() {
        binding.lblTitle.setRole(AccessibilityRole.Header)
        // Marks the root as not important for accessibility, so the root itself is not treated as
        // an accessibility element.
        binding.root.isImportant = false
    }

    private fun setupClickListeners() {
        // Each of these three views is optional in the binding, because not every layout variant
        // has them. Whichever ones exist all submit.
        binding.continueContainer?.setOnClickListener {
            viewModel.submit()
        }

        binding.btnContinueCompose?.setOnClickListener {
            viewModel.submit()
        }

        binding.btnContinue?.setOnClickListener {
            viewModel.submit()
        }

        // Next and Done submit only when the text is non-blank. Both return true, so the action
        // counts as handled even when nothing is submitted. Other actions return false and keep
        // the default handling.
        binding.txtProfileName.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    if (v.text.isNotBlank()) {
                        viewModel.submit()
                    }
                    true
                }

                else -> false
            }
        }
    }

    private fun hideSystemUi() {
        // Lets content lay out behind the system bars while keeping layout stable when their
        // visibility changes.
        binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun setupTransitions() {
        // The enter transition is held back here. It is started in setInsetsListener once the
        // avatar has bound, so it does not run against an empty avatar.
        postponeEnterTransition()
        ProfileTransitionHelper.scheduleStartPostponedTransition(this)

        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                hideSystemUi()
            }
        })

        setExitSharedElementCallback(object : SharedElementCallback() {
            // While the fragment is being removed, the flags are cleared to 0; otherwise the
            // full-screen layout flags are kept.
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                binding.root.systemUiVisibility =
                    if (isRemoving) 0 else View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        })

        // Registered before the transitions are applied, so the first layout after inflation
        // positions the gradient.
        addLayoutChangeListener()

        // One callback refreshes the background, and the other has TalkBack announce the title.
        // Only enterPlan carries this listener.
        val listener = object : TransitionListenerAdapter() {
            override fun f(transition: Transition) {
                refreshBackground()
            }

            override fun j(transition: Transition) {
                binding.lblTitle.announce()
            }
        }

        // Animates the title and its input as a title transition. It is used both when entering
        // and when exiting the screen.
        val enterPlan = ProfileTransitions.TransitionPlan(
            targetSet = ProfileTransitions.TransitionTargetSet(
                primary = binding.btnContinueCompose,
                targets = arrayOf(binding.btnContinue)
            ),
            transitions = arrayOf(
                ProfileTransitions.TitleTransition(
                    title = binding.lblTitle,
                    subtitles = arrayOf(binding.nameInputLayout)
                )
            ),
            listener = listener
        )

        // Same targets as enterPlan but with a subtitle transition and no listener. It serves both
        // shared-element enter and shared-element exit.
        val enterReturnPlan = ProfileTransitions.TransitionPlan(
            targetSet = ProfileTransitions.TransitionTargetSet(
                primary = binding.btnContinueCompose,
                targets = arrayOf(binding.btnContinue)
            ),
            transitions = arrayOf(
                ProfileTransitions.SubtitleTransition(
                    title = binding.lblTitle,
                    subtitles = arrayOf(binding.nameInputLayout)
                )
            )
        )

        ProfileTransitions.applyTransitions(
            fragment = this,
            enterTransition = enterPlan,
            sharedEnterTransition = enterReturnPlan,
            sharedExitTransition = enterReturnPlan,
            exitTransition = enterPlan,
        )
    }

    /**
     * Despite its name, it only starts the postponed enter transition just before this view's next
     * draw.
     */
    private fun View.setInsetsListener() {
        doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    private fun updateLayoutForWindow() {
        // A landscape window in multi-window mode is treated like a tablet-sized window for layout
        // purposes.
        val lookLikeMobilePhones =
            activity?.isInMultiWindowMode == true && context.getWindowConfig().isLandscape()
        val useTabletLayout = context.getWindowConfig().isTablet() || lookLikeMobilePhones

        val isRunningOnTablet = context.getDeviceConfig().isTablet()
        // Adjusts the layout only when the window calls for the tablet layout but the device is
        // not a tablet. Example: a phone in landscape split-screen takes this branch, while a real
        // tablet skips it.
        if (!isRunningOnTablet && useTabletLayout) {
            binding.tabletSpacer?.let { widthPlaceholder ->
                widthPlaceholder.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = resources.getDimensionPixelSize(Dimens.profilesNameSpacerHeight)
                }
            }

            // Layout variants without a content container leave the constraint changes unapplied,
            // though the spacer height above has already been set.
            val container = binding.contentContainer ?: return
            val constraintSet = ConstraintSet()
            constraintSet.p(container)

            context.getDeviceConfig().isCompact().let {
                if (it) {
                    // On compact devices, the content's top is re-anchored under the avatar, after
                    // n is called for its TOP side.
                    constraintSet.n(ViewIds.profileNameContent, ConstraintSet.TOP)
                    constraintSet.connect(ViewIds.profileNameContent, ConstraintSet.TOP, binding.profileAvatar.id, ConstraintSet.BOTTOM)
                }
            }

            constraintSet.n(binding.nameInputLayout.id, ConstraintSet.END)
            // The input's end is aligned to the title's end, so both share a right edge.
            constraintSet.connect(binding.nameInputLayout.id, ConstraintSet.END, binding.lblTitle.id, ConstraintSet.END)

            // In tablet-sized windows, n is called for the input's BOTTOM side and its top is
            // connected to the title's bottom.
            context.getWindowConfig().isTablet().let {
                if (it) {
                    constraintSet.n(binding.nameInputLayout.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(binding.nameInputLayout.id, ConstraintSet.TOP, binding.lblTitle.id, ConstraintSet.BOTTOM)
                }
            }

            // The set built above is passed back to the container through i.
            constraintSet.i(container)
        }
    }

    private fun refreshBackground() {
        backgroundHelper.refresh(binding.viewBackground)
    }

    /**
     * Pairs the avatar view with its transition name, so the next screen can take it over as a
     * shared element.
     */
    private fun buildTransitionExtras(profile: PersonaModel): Navigator.Extras = FragmentNavigatorExtras(
        binding.profileAvatar to ProfileTransitionHelper.getAvatarTransitionName(profile, profile.avatar)
    )

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    private fun bindState(state: ProfileNameState) {
        // Only Kid profiles show the badge; the same flag is passed to bind.
        val showKidsBadge = state.type == PersonaModel.Type.Kid

        binding.profileAvatar.run {
            setShowKidsBadge(showKidsBadge)
            // The bind callback is what starts the postponed enter transition, so the screen
            // enters only after the avatar is bound.
            bind(state.persona, showKidsBadge) {
                requireView().setInsetsListener()
            }
            setProgress(1f)
        }

        binding.viewBackground.setColor(state.persona.color)

        // Checked before updating, so the cursor jumps to the end only when the field was empty.
        // Example: empty field and name "Sam" put the cursor at 3; later updates leave it where
        // the user put it.
        val isFirstInput = binding.txtProfileName.text?.isEmpty() == true
        TextExtensions.updateText(binding.txtProfileName, state.name)
        if (isFirstInput) {
            binding.txtProfileName.setSelection(state.name.length)
        }
        // The keyboard action follows the state's action, which the editor-action listener above
        // handles the same way for both values.
        binding.txtProfileName.imeOptions = when (state.action) {
            ProfileNameState.Action.Next -> EditorInfo.IME_ACTION_NEXT
            ProfileNameState.Action.Done -> EditorInfo.IME_ACTION_DONE
        }

        // Whitespace-only names count as empty, so "  " hides both continue buttons and marks them
        // unselected.
        val hasContent = state.name.isNotBlank()
        val ctaLabelKey = when (state.action) {
            ProfileNameState.Action.Next -> LabelKeys.profilesNameNextCta
            ProfileNameState.Action.Done -> LabelKeys.profilesNameDoneCta
        }

        // Both optional buttons get identical state, selection, visibility and label, so whichever
        // one the layout has behaves the same.
        binding.btnContinueCompose?.apply {
            isSelected = hasContent
            visibility = if (hasContent) View.VISIBLE else View.GONE
            text = labels.getLabel(ctaLabelKey)
        }

        binding.btnContinue?.apply {
            isSelected = hasContent
            visibility = if (hasContent) View.VISIBLE else View.GONE
            text = labels.getLabel(ctaLabelKey)
        }

        // Runs on every state emission for non-tablet devices. It calls n for the wrapper's START
        // side and pins its END to the parent's END.
        val isTabletLayout = context.getDeviceConfig().isTablet()
        if (!isTabletLayout) {
            val constraintSet = ConstraintSet()
            constraintSet.p(binding.nameContainer)
            constraintSet.n(ViewIds.nameInputWrapper, ConstraintSet.START)
            constraintSet.connect(ViewIds.nameInputWrapper, ConstraintSet.END, ViewIds.nameInputParent, ConstraintSet.END)
            constraintSet.i(binding.nameContainer)
        }
    }

    private fun navigateToNext() {
        // Forwards the arguments this screen received unchanged to the next step.
        NavigationCoordinator.navigateTo(
            findNavController(),
            ProfileNameDirections.toNext(navArgs.args)
        )
    }

    private fun navigateToDone() {
        NavigationCoordinator.navigateTo(
            findNavController(),
            ProfileNameDirections.toDone(navArgs.args)
        )
    }

    private fun navigateToAvatarPicker(persona: PersonaModel) {
        // The start destination comes from the profiles-builder graph if it is on the back stack,
        // otherwise from the edit graph. If neither is present, the id is null.
        val profilesBuilderEntry =
            NavigationCoordinator.getBackStackEntryOrNull(findNavController(), ViewIds.profilesBuilderGraph)
        val editProfilesBuilderEntry =
            NavigationCoordinator.getBackStackEntryOrNull(findNavController(), ViewIds.editProfilesBuilderGraph)
        val startDestinationId =
            profilesBuilderEntry?.destination?.id ?: editProfilesBuilderEntry?.destination?.id

        // The redesign flag chooses which avatar-picker destination is opened with the same
        // persona.
        val directions = if (featureFlags.isEnabled(FeatureFlag.ProfilesAndSwitchProfileRedesign)) {
            ProfileNameDirections.toAvatarPickerV2(persona)
        } else {
            ProfileNameDirections.toAvatarPicker(persona)
        }

        // With a start destination, navigation pops back to it and saves the popped state. It
        // restores any saved state and avoids stacking a duplicate top entry. With none, the
        // navigation options are null.
        NavigationCoordinator.navigateTo(
            findNavController(),
            directions,
            startDestinationId?.let { destinationId ->
                navOptions {
                    popUpTo(destinationId) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }
        )
    }

    private fun navigateToFocusedPersona(focusOnPersona: PersonaModel?, notification: InAppNotification) {
        // The keyboard is closed before leaving, so it does not stay up over the next screen.
        KeyboardExtensions.hideKeyboard(requireView())

        val profilesBuilderEntry =
            NavigationCoordinator.getBackStackEntryOrNull(findNavController(), ViewIds.profilesBuilderGraph)
        val editProfilesBuilderEntry =
            NavigationCoordinator.getBackStackEntryOrNull(findNavController(), ViewIds.editProfilesBuilderGraph)
        val startDestinationId =
            profilesBuilderEntry?.destination?.id ?: editProfilesBuilderEntry?.destination?.id

        // If neither builder graph is on the back stack, this event causes no navigation.
        startDestinationId?.let { destinationId ->
            NavigationCoordinator.navigateWithExtras(
                findNavController(),
                ProfileNameDirections.toFocusedPersona(
                    focusOnPersona?.id,
                    navArgs.args,
                    notification,
                ),
                navOptions {
                    launchSingleTop = true

                    // Pops everything above the start destination but keeps that destination
                    // itself on the stack.
                    popUpTo(destinationId) {
                        inclusive = false
                    }
                },
                focusOnPersona?.let {
                    buildTransitionExtras(it)
                },
            )
        }
    }

    private fun navigateToEdit() {
        NavigationCoordinator.navigateTo(
            findNavController(),
            ProfileNameDirections.toEdit(navArgs.args)
        )
    }

    /**
     * Each ViewModel event maps to exactly one navigation call. Only FocusedPersona and
     * AvatarPicker read data from the event.
     */
    private fun handleEvent(event: ProfileNameEvent) {
        when (event) {
            is ProfileNameEvent.FocusedPersona -> {
                navigateToFocusedPersona(
                    focusOnPersona = event.persona,
                    notification = event.notification,
                )
            }
            is ProfileNameEvent.Next -> {
                navigateToNext()
            }
            is ProfileNameEvent.Done -> {
                navigateToDone()
            }
            is ProfileNameEvent.Edit -> {
                navigateToEdit()
            }
            is ProfileNameEvent.AvatarPicker -> {
                navigateToAvatarPicker(event.persona)
            }
        }
    }

    companion object
}
