/*
 * Drives one step of a profile create/edit flow that captures a numeric code typed into
 * viewDigitInput. Each keystroke goes to createEditViewModel.xCodeChanged. The view model answers
 * on two streams: dataCaptureState, which handleState draws (avatar, colors, keyboard action,
 * button text, layout), and dataCaptureEvents, which handleEvent turns into navigation. The
 * buttons and the keyboard's Next/Done key all call submit. The enter transition is postponed in
 * setupTransitions and only resumes once handleState's avatar binding reports ready, so a state
 * must arrive before the screen animates in.
 */
package com.selnelix.profiles.createedit.datacapture.zip

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintSet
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
import com.selnelix.R
import com.selnelix.databinding.ProfilesDataCaptureZipFragmentBinding
import com.selnelix.navigation.coordinators.NavigationCoordinator
import com.selnelix.profiles.createedit.CreateEditViewModel
import com.selnelix.profiles.createedit.datacapture.zip.DataCaptureState.DataCaptureStateKind
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.requestAccessibilityFocus
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityFocusable
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.setLabelledBy
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.PersonaViewModel
import com.dortano.feature.profiles.ui.ProfileTransitionHelper
import com.dortano.feature.profiles.ui.ProfileTransitions
import com.dortano.feature.profiles.ui.ProfileTransitions.SubtitleTransition
import com.dortano.feature.profiles.ui.ProfileTransitions.TitleTransition
import com.dortano.feature.profiles.ui.ProfileTransitions.TransitionPlan
import com.dortano.feature.profiles.ui.ProfileTransitions.TransitionTargetSet
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.extensions.isCompact
import com.dortano.ui.core.extensions.screenClass
import com.dortano.ui.core.util.extensions.KeyboardExtensions
import com.dortano.ui.core.util.extensions.setVisible
import com.dortano.ui.core.util.fragment.refresh
import com.dortano.ui.core.util.SoftInputConfig.SoftInputMode
import com.dortano.ui.core.util.SoftInputController
import com.dortano.ui.core.util.TopMarginCalculator
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import javax.inject.Inject

class ProfilesDataCaptureZipFragment : ProfilesDataCaptureBaseFragment(R.layout.profiles_data_capture_zip_fragment) {

    /**
     * Bound to the layout passed to the superclass constructor; every helper below reaches its
     * views through this.
     */
    private val binding by viewBinding(ProfilesDataCaptureZipFragmentBinding::bind)

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Scoped to the create_edit navigation graph, so every step inside that graph shares this one
     * CreateEditViewModel instance.
     */
    private val createEditViewModel by hiltNavGraphViewModels<CreateEditViewModel>(R.id.create_edit)
    /**
     * Activity-scoped, so it is shared with other fragments of the activity; it is the source the
     * BackgroundController draws from.
     */
    private val personaViewModel by activityViewModels<PersonaViewModel>()
    /**
     * Supplies profileId, which is passed along when navigating with focus.
     */
    private val navArgs by navArgs<ProfilesDataCaptureZipFragmentArgs>()

    /**
     * Lazy, so the controller is built on first use, either by the one-shot layout listener or by
     * showBackground.
     */
    private val backgroundController by lazy { BackgroundController(personaViewModel) }

    /**
     * Runs from the transition listener's end callback, so the background attaches only after an
     * enter animation that uses that listener.
     */
    private fun showBackground() {
        backgroundController.attach(binding.viewBackground)
    }

    /**
     * Pairs the avatar view with a transition name built from the profile and its avatar, so the
     * next screen can animate the avatar as a shared element.
     */
    private fun createFocusExtras(profile: PersonaModel): Navigator.Extras =
        FragmentNavigatorExtras(
            binding.viewAvatar to ProfileTransitionHelper.avatarTransitionName(profile, profile.avatar)
        )

    /**
     * Runs on every state emission, so each step here must tolerate repeating: badge, colors,
     * keyboard and constraints are all reapplied.
     */
    private fun handleState(state: DataCaptureState) {
        // Set kids badge on avatar
        with(binding.viewAvatar) {
            val isKid = state.personaType == PersonaModel.PersonaType.Kid
            setShowKidsBadge(isKid)
            bindPersona(
                persona = state.persona,
                isKid = isKid,
                onReady = { setupWindowInsets(requireView()) }
            )
            setProgress(1f)
        }

        binding.viewBackground.setColor(state.persona.color)

        binding.viewDigitInput.setVisible(state.inputVisible)
        binding.viewDigitInput.apply {
            setVisible(state.inputVisible)
            // Both actions are submitted identically in setupClickListeners; the kind only changes
            // which key the keyboard shows.
            imeOptions = when (state.kind) {
                DataCaptureStateKind.Done -> EditorInfo.IME_ACTION_DONE
                DataCaptureStateKind.Skip -> EditorInfo.IME_ACTION_NEXT
            }
            KeyboardExtensions.showKeyboard(this)
        }

        // Mirrors the IME choice: a Done state reads as save, a Skip state as skip.
        val buttonText = when (state.kind) {
            DataCaptureStateKind.Done -> labels.getLabel(LabelKeys.wizard_data_save)
            DataCaptureStateKind.Skip -> labels.getLabel(LabelKeys.wizard_button_skip)
        }
        // Either button may be absent in a given layout variant, so both are updated the same way
        // and nulls are skipped.
        binding.btnAction?.apply {
            isSelected = state.selected
            text = buttonText
        }
        binding.btnActionCompose?.apply {
            isSelected = state.selected
            text = buttonText
        }

        // On non-compact screens the leading section loses its start anchor and its end is tied to
        // the trailing section's start. Cloning the current layout first keeps every other
        // constraint, and reapplying the same change is harmless.
        val screenClass = context.screenClass
        if (!screenClass.isCompact()) {
            val constraints = ConstraintSet()
            constraints.clone(binding.layoutContent)
            constraints.clear(R.id.leading_section, ConstraintSet.START)
            constraints.connect(R.id.leading_section, ConstraintSet.END, R.id.trailing_section, ConstraintSet.START)
            constraints.applyTo(binding.layoutContent)
        }
    }

    /**
     * Pops to extended_profile_fragment if it is on the back stack, otherwise to
     * profile_picker_fragment, inclusively, so that entry is removed too. If neither is found the
     * options are null and navigation simply pushes. The feature flag decides between the
     * focus-on-home and extended-profile directions.
     */
    private fun navigateToPersona(persona: PersonaModel) {
        KeyboardExtensions.hideKeyboard(requireView())
        val popUpDestination = NavigationCoordinator.findBackStackEntry(findNavController(), R.id.extended_profile_fragment)
            ?.destination ?: NavigationCoordinator.findBackStackEntry(findNavController(), R.id.profile_picker_fragment)?.destination
        val navOptionsBuilder = popUpDestination?.id?.let { navOptions { popUpTo(it) { inclusive = true } } }
        val directions = if (featureFlags.isEnabled(FeatureFlag.ANIMATE_FOCUS)) {
            ProfilesDataCaptureZipFragmentDirections.toHomeAndFocusProfile(persona)
        } else {
            ProfilesDataCaptureZipFragmentDirections.toExtendedProfileAndPopBackStack(persona)
        }
        NavigationCoordinator.navigate(findNavController(), directions, navOptionsBuilder, null)
    }

    /**
     * Uses the same back-stack lookup, but popUpTo is not inclusive, so the found entry stays. If
     * neither destination is on the stack, nothing navigates. The persona id may be null;
     * shared-element extras are only built when a persona is given.
     */
    private fun navigateToFocusedPersona(focusOnPersona: PersonaModel?) {
        KeyboardExtensions.hideKeyboard(requireView())
        val popUpDestination = NavigationCoordinator.findBackStackEntry(findNavController(), R.id.extended_profile_fragment)
            ?.destination ?: NavigationCoordinator.findBackStackEntry(findNavController(), R.id.profile_picker_fragment)?.destination
        popUpDestination?.id?.let {
            NavigationCoordinator.navigateWithFocus(
                navController = findNavController(),
                directions = ProfilesDataCaptureZipFragmentDirections.toProfilesAndFocus(focusOnPersona?.id, navArgs.profileId),
                navOptions = navOptions { popUpTo(it) { inclusive = false } },
                navigationExtras = focusOnPersona?.let { createFocusExtras(it) }
            )
        }
    }

    /**
     * Places the background gradient at the avatar's circle center, expressed as fractions of the
     * background size. For example, avatar left 100 plus circleCenterX 60 over a width of 800
     * gives 0.2.
     */
    private fun observeBackgroundGradient() {
        requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed on first call so the gradient is set once; later layouts, such as
                // resizes from the keyboard, do not move it.
                v.removeOnLayoutChangeListener(this)

                val centerX = binding.viewAvatar.left + binding.viewAvatar.circleCenterX
                val centerY = binding.viewAvatar.top + binding.viewAvatar.circleCenterY

                backgroundController.setGradientPosition(
                    binding.viewBackground,
                    GradientPosition(
                        centerX / binding.viewBackground.width.toFloat(),
                        centerY / binding.viewBackground.height.toFloat()
                    )
                )
            }
        })
    }

    /**
     * The title is announced as a header. The root is not focusable, so focus goes to its
     * children, and the action buttons take their spoken label from the subtitle.
     */
    private fun setupAccessibility() {
        binding.lblTitle.setAccessibilityRole(AccessibilityRole.Header)
        binding.root.setAccessibilityFocusable(false)

        binding.btnAction?.setLabelledBy(binding.lblSubtitle)
        binding.btnActionCompose?.setLabelledBy(binding.lblSubtitle)
    }

    private fun setupClickListeners() {
        binding.containerAction?.setOnClickListener { createEditViewModel.submit() }
        binding.btnAction?.setOnClickListener { createEditViewModel.submit() }
        binding.btnActionCompose?.setOnClickListener { createEditViewModel.submit() }
        // Returning true consumes Next and Done after submitting; any other action returns false
        // and keeps its default handling.
        binding.viewDigitInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    createEditViewModel.submit()
                    true
                }

                else -> false
            }
        }
    }

    private fun setupTransitions() {
        // Must come first: the screen stays hidden until startPostponedEnterTransition runs from
        // setupWindowInsets.
        postponeEnterTransition()
        ProfileTransitionHelper.startTransition(this)
        observeBackgroundGradient()
        ProfileTransitionHelper.bindTransitionLayout(this, binding.root)

        // Create default transition animations
        val onTransitionStart = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                binding.lblTitle.requestAccessibilityFocus()
            }

            override fun onTransitionEnd(transition: Transition) {
                showBackground()
            }
        }
        val codeDefault = TransitionPlan(
            alignTo = TransitionTargetSet(binding.btnActionCompose, binding.btnAction),
            steps = arrayOf(
                TitleTransition(
                    targetTitle = binding.lblTitle,
                    relatedViews = arrayOf(binding.lblSubtitle, binding.viewDigitInput)
                )
            ),
            lifecycleListener = onTransitionStart
        )
        // Same alignment and related views as codeDefault, but animated as a subtitle step and
        // without the lifecycle listener.
        val description = TransitionPlan(
            alignTo = TransitionTargetSet(binding.btnActionCompose, binding.btnAction),
            steps = arrayOf(
                SubtitleTransition(
                    targetTitle = binding.lblTitle,
                    relatedViews = arrayOf(binding.lblSubtitle, binding.viewDigitInput)
                )
            )
        )
        ProfileTransitions.setTransitions(
            fragment = this,
            leftToRight = codeDefault,
            rightToLeft = description,
            descriptionToCode = description,
            codeToDescription = codeDefault
        )
    }

    private fun setupWindowInsets(view: View) {
        // Resumes the postponed enter transition on the next pre-draw, after the avatar's ready
        // callback has run.
        view.doOnPreDraw { startPostponedEnterTransition() }
    }

    private fun handleEvent(event: DataCaptureEvent) {
        // Exhaustive over both event types: a selected profile replaces screens, and a focus
        // request keeps the found back-stack entry.
        when (event) {
            is DataCaptureEvent.ProfileSelected -> navigateToPersona(event.persona)
            is DataCaptureEvent.FocusProfile -> navigateToFocusedPersona(event.persona)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // context may be null here, in which case null is forwarded as the screen class.
        createEditViewModel.onConfigurationChanged(context?.screenClass)
        // Refreshes the fragment and then updates the transition layout for the new configuration.
        refresh(this)
        ProfileTransitionHelper.updateTransitionLayout(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Transitions are set up before any observer is attached, so the postponement is in place
        // before handleState can resume it.
        setupTransitions()
        SoftInputController.setMode(this, SoftInputMode.AdjustResize)

        view.viewTreeObserver.addOnGlobalLayoutListener(view.globalLayoutListener(this, view))
        // Tapping outside the input dismisses the keyboard.
        binding.root.setOnClickListener { KeyboardExtensions.hideKeyboard(view) }

        binding.topBar.setOnBackClickListener { findNavController().a0() }
        binding.topBar.updateLayoutParams<MarginLayoutParams> {
            // The top bar's margin comes from a calculation over the resources instead of a fixed
            // layout value.
            topMargin = TopMarginCalculator.calculate(resources)
        }

        binding.lblTitle.text = labels.getLabel(LabelKeys.wizard_data_zip_title)
        binding.lblSubtitle.text = labels.getLabel(LabelKeys.wizard_data_zip_subtitle)

        setupAccessibility()
        setupClickListeners()

        // Tied to viewLifecycleOwner, so both observers stop when the view is destroyed and
        // reattach on the next onViewCreated.
        createEditViewModel.dataCaptureState.observe(viewLifecycleOwner, ::handleState)
        createEditViewModel.dataCaptureEvents.observe(viewLifecycleOwner, ::handleEvent)

        binding.viewDigitInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the full current text on every change, with null turned into an empty
                // string; the resulting state comes back through handleState.
                createEditViewModel.xCodeChanged(s?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
}
