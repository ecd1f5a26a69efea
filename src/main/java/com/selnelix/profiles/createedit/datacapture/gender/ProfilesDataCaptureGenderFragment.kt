/*
 * A screen in the profile create/edit flow that lists gender choices, shows the persona's avatar
 * over a coloured background, and offers a continue button. Setup in onViewCreated postpones the
 * enter transition, builds the list and buttons, and then observes the shared create/edit view
 * model. Taps on a list item go to profileViewModel.onGenderSelected, and taps on the continue
 * controls go to onGenderContinueClicked. The view model answers through genderState, which
 * rebinds the whole screen, and genderEvents, which trigger navigation. The avatar's bind callback
 * releases the postponed transition, and the background animates in once the enter transition
 * ends.
 */
package com.selnelix.profiles.createedit.datacapture.gender

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnNextLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.selnelix.LayoutIds
import com.selnelix.ViewIds
import com.selnelix.databinding.ProfilesDataCaptureGenderFragmentBinding
import com.selnelix.navigation.coordinators.getBackStackEntryOrNull
import com.selnelix.navigation.coordinators.safeNavigate
import com.selnelix.navigation.coordinators.safeNavigateWithExtras
import com.dortano.feature.profiles.ui.createedit.CreateEditViewModelProvider
import com.dortano.feature.profiles.ui.createedit.name.ProfilesBaseFragment
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.announceForAccessibility
import com.dortano.feature.accessibility.ui.extensions.setContentDescription
import com.dortano.feature.accessibility.ui.extensions.setSpokenText
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.ProfileDimens
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.extensions.isCompact
import com.dortano.ui.core.extensions.sizeClass
import com.dortano.ui.core.util.extensions.hideKeyboard
import configchange.ConfigChangeHelper
import decoration.SpacingItemDecoration
import com.dortano.ui.core.util.StatusBarInsets
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The gender step of a profile being created or edited: a choice among the genders the backend
 * offers (its app settings').
 */
@AndroidEntryPoint(ProfilesBaseFragment::class)
class ProfilesDataCaptureGenderFragment : Hilt_ProfilesDataCaptureGenderFragment(LayoutIds.profilesDataCaptureGenderFragment) {
    /**
     * Supplies the title, subtitle and button texts here and is handed to the list adapter.
     */
    @Inject
    lateinit var labels: Labels

    /**
     * Decides which persona editor destination navigateToEditPersona uses.
     */
    @Inject
    lateinit var featureFlags: FeatureFlags

    private val binding by viewBinding(ProfilesDataCaptureGenderFragmentBinding::bind)

    /**
     * Lazy because profileViewModel needs the injected viewModelProvider, which is not set while
     * the fragment is being constructed. The kids flag is read once on first access, so the
     * adapter keeps that value for its lifetime.
     */
    private val adapter by lazy {
        val isKidsProfile = profileViewModel.isKidsProfile()
        ProfileAdapterInitializer(
            labels,
            isKidsProfile,
            profileViewModel::onGenderSelected
        )
    }

    @Inject
    lateinit var viewModelProvider: CreateEditViewModelProvider

    /** The create/edit journey's view model (the graph's), looked up on each access. */
    private val profileViewModel get() = viewModelProvider.get()

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance; it only
     * feeds the background controller here.
     */
    private val captureViewModel by activityViewModels<ProfilesViewModel>()

    /**
     * Only flowType is read, and it is forwarded to the next-step and profiles destinations.
     */
    private val navArgs by navArgs<GenderCaptureArgs>()

    /**
     * Lazy so the activity-scoped view model is first requested when the background is animated or
     * moved, not at construction.
     */
    private val backgroundPresenter by lazy { BackgroundController(captureViewModel) }

    /**
     * Passes the new window size class to the view model and refreshes the background layout for
     * the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        profileViewModel.updateWindowSize(context?.sizeClass)
        ConfigChangeHelper.handleConfigurationChange(this)
        BackgroundTransitions.updateLayout(binding.root)
    }

    /**
     * Order matters: the enter transition is postponed before any view work, and the observers
     * come last. That way bindState overwrites the Skip text set by setupButtons with the state's
     * button label.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTransitions()
        view.hideKeyboard()
        binding.topBar.setOnBackClickListener {
            findNavController().popBackStack()
        }
        binding.topBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarInsets.height(resources)
        }
        binding.lblTitle.text = labels.get(LabelKeys.dataCaptureGenderTitle)
        binding.lblSubtitle.text = labels.get(LabelKeys.dataCaptureGenderSubtitle)
        setupAccessibility()
        setupRecyclerView()
        setupButtons()
        applyTopMargin()

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        profileViewModel.genderEvents.observe(viewLifecycleOwner, ::handleEvent)
        profileViewModel.genderState.observe(viewLifecycleOwner, ::bindState)
    }

    /**
     * On non-compact widths the list gets profilesListMargin above and below; reassigning
     * layoutParams makes the change take effect on the next layout.
     */
    private fun applyTopMargin() {
        if (!context.sizeClass.isCompact) {
            val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = resources.getDimensionPixelSize(ProfileDimens.profilesListMargin)
            if (!context.sizeClass.isCompact) {
                params.bottomMargin = resources.getDimensionPixelSize(ProfileDimens.profilesListMargin)
            }
            binding.recyclerView.layoutParams = params
        }
    }

    /**
     * Runs from the enter transition's end callback, so the background animates only after the
     * screen has transitioned in.
     */
    private fun bindBackground() {
        backgroundPresenter.animateIn(binding.viewBackground)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // A zero change duration makes rebinding after a selection appear immediately, without
            // a cross-fade.
            itemAnimator?.changeDuration = 0L
            adapter = this@ProfilesDataCaptureGenderFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(ProfileDimens.profilesListItemSpacing),
                    false
                )
            )
        }
    }

    /**
     * Maps the avatar view to a transition name built from the persona and its avatar colour, so
     * the profiles screen can treat it as a shared element.
     */
    private fun buildPersonaArgs(profile: PersonaModel) =
        FragmentNavigatorExtras(
            binding.profileAvatar to BackgroundTransitions.transitionName(profile, profile.avatarColor)
        )

    /**
     * Rebinds everything from one state object: the avatar, the background colour, the list items
     * and the label and selected look of the continue button.
     */
    private fun bindState(state: CaptureState) {
        binding.profileAvatar.apply {
            val isKid = state.personaType == PersonaModel.PersonaType.Kid
            // The badge is shown only for Kid personas. The bind callback starts the postponed
            // enter transition once the view is about to draw.
            bind(AvatarModel.of(state.persona), state.personaType, hideBadge = !isKid) {
                requireView().startPostponedTransitionOnPreDraw()
            }
            setProgress(1f)
        }
        binding.viewBackground.setColor(state.persona.color)
        adapter.setItems(state.genders)
        // The label follows the button type; for example, ButtonType.Skip resolves
        // LabelKeys.dataCaptureSkip.
        val btnText = labels.get(
            when (state.buttonType) {
                CaptureState.ButtonType.Next -> LabelKeys.dataCaptureNext
                CaptureState.ButtonType.Done -> LabelKeys.dataCaptureDone
                CaptureState.ButtonType.Skip -> LabelKeys.dataCaptureSkip
            }
        )
        // Either button variant may be absent from the inflated layout, so each one is updated
        // only if present.
        binding.btnContinue?.apply {
            text = btnText
            // The button looks selected only once a gender has been chosen.
            isSelected = state.selectedGender != null
        }
        binding.btnContinueCompose?.apply {
            text = btnText
            isSelected = state.selectedGender != null
        }
    }

    /**
     * Each event type maps to one navigation path.
     */
    private fun handleEvent(event: GenderCaptureEvent) {
        when (event) {
            is GenderCaptureEvent.NextStep -> navigateToNextStep()
            is GenderCaptureEvent.FocusPersona -> navigateToFocusPersona(event.persona)
            is GenderCaptureEvent.EditPersona -> navigateToEditPersona(event.persona)
        }
    }

    private fun navigateToNextStep() {
        findNavController().safeNavigate(ProfilesDataCaptureGenderFragmentDirections.actionToNextStep(navArgs.flowType))
    }

    /**
     * Prefers the create fragment's back stack entry and falls back to the edit fragment's. When
     * one is found, everything above it is popped before the editor opens. When neither is found,
     * the options are null.
     */
    private fun navigateToEditPersona(persona: PersonaModel) {
        requireView().hideKeyboard()
        val createEntry = findNavController().getBackStackEntryOrNull(ViewIds.profilesCreateFragment)
        val editEntry = findNavController().getBackStackEntryOrNull(ViewIds.profilesEditFragment)
        val destinationId = (createEntry?.destination ?: editEntry?.destination)?.id
        // The NewPersonaEditor flag picks the new editor; otherwise the legacy editor receives the
        // same persona.
        val action = if (featureFlags.isEnabled(FeatureFlag.NewPersonaEditor)) {
            ProfilesDataCaptureGenderFragmentDirections.actionToPersonaEditor(persona)
        } else {
            ProfilesDataCaptureGenderFragmentDirections.actionToLegacyPersonaEditor(persona)
        }
        findNavController().safeNavigate(
            action,
            destinationId?.let { id -> navOptions { popUpTo(id) } }
        )
    }

    /**
     * Does nothing unless a create or edit entry is on the back stack. The persona id may be null,
     * and shared-element extras are built only when a persona is given.
     */
    private fun navigateToFocusPersona(focusOnPersona: PersonaModel?) {
        requireView().hideKeyboard()
        val createEntry = findNavController().getBackStackEntryOrNull(ViewIds.profilesCreateFragment)
        val editEntry = findNavController().getBackStackEntryOrNull(ViewIds.profilesEditFragment)
        val destinationId = (createEntry?.destination ?: editEntry?.destination)?.id
        if (destinationId != null) {
            findNavController().safeNavigateWithExtras(
                ProfilesDataCaptureGenderFragmentDirections.actionToProfiles(focusOnPersona?.id, navArgs.flowType),
                navOptions { popUpTo(destinationId) },
                focusOnPersona?.let { buildPersonaArgs(it) }
            )
        }
    }

    /**
     * Runs once after the next layout, when positions are known. It converts the avatar's circle
     * centre into a fraction of the background's size. For example, left 100 plus circleCenterX 50
     * gives 150, and 150 over a width of 600 gives 0.25.
     */
    private fun addLayoutListener() {
        requireView().doOnNextLayout {
            val x = binding.profileAvatar.left + binding.profileAvatar.circleCenterX
            val y = binding.profileAvatar.top + binding.profileAvatar.circleCenterY
            backgroundPresenter.moveGradient(
                binding.viewBackground,
                GradientPosition(
                    x.toFloat() / binding.viewBackground.width,
                    y.toFloat() / binding.viewBackground.height
                )
            )
        }
    }

    /**
     * Marks the title as a header and has each continue button speak the subtitle text.
     */
    private fun setupAccessibility() {
        binding.lblTitle.setContentDescription(AccessibilityRole.Header)
        binding.btnContinue?.setSpokenText(binding.lblSubtitle)
        binding.btnContinueCompose?.setSpokenText(binding.lblSubtitle)
    }

    private fun setupButtons() {
        val skip = labels.get(LabelKeys.dataCaptureSkip)
        binding.btnContinue?.apply {
            setOnClickListener {
                profileViewModel.onGenderContinueClicked()
            }
            text = skip
        }
        binding.btnContinueCompose?.apply {
            setOnClickListener {
                profileViewModel.onGenderContinueClicked()
            }
            text = skip
        }
        // The click container, when the layout has one, triggers the same continue action as the
        // buttons.
        binding.clickContainer?.let {
            it.setOnClickListener {
                profileViewModel.onGenderContinueClicked()
            }
        }
        // On compact widths the button is re-anchored to the end of the content
        if (context.sizeClass.isCompact) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.containerContent)
            // Removing the start constraint leaves only the end constraint. The button container
            // then aligns to the content's end instead of being centred between both sides.
            constraintSet.clear(ViewIds.buttonContainer, ConstraintSet.START)
            constraintSet.connect(ViewIds.buttonContainer, ConstraintSet.END, ViewIds.contentContainer, ConstraintSet.END)
            constraintSet.applyTo(binding.containerContent)
        }
    }

    /**
     * postponeEnterTransition must run before anything else here. It is released only by
     * startPostponedTransitionOnPreDraw, through the avatar bind callback in bindState.
     */
    private fun setupTransitions() {
        postponeEnterTransition()
        BackgroundTransitions.scheduleEnterTransition(this)
        addLayoutListener()
        BackgroundTransitions.applySharedElementTransition(binding.root)
        // The start callback announces the title for accessibility, and the end callback animates
        // the background in.
        val callback = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                binding.lblTitle.announceForAccessibility()
            }

            override fun onTransitionEnd(transition: Transition) {
                bindBackground()
            }
        }
        // Fades the title, subtitle and list, and carries the listener, so the announcement and
        // the background animation follow this plan.
        val enterPlan = ProfilesSharedElementTransitions.TransitionConfig(
            ProfilesSharedElementTransitions.TransitionTargets(
                binding.btnContinueCompose,
                arrayOf(binding.btnContinue)
            ),
            arrayOf(ProfilesSharedElementTransitions.Fade(
                binding.lblTitle,
                arrayOf(binding.lblSubtitle, binding.recyclerView)
            )),
            transitionListener = callback
        )
        // Slides the same views and has no listener.
        val exitPlan = ProfilesSharedElementTransitions.TransitionConfig(
            ProfilesSharedElementTransitions.TransitionTargets(
                binding.btnContinueCompose,
                arrayOf(binding.btnContinue)
            ),
            arrayOf(ProfilesSharedElementTransitions.Slide(
                binding.lblTitle,
                arrayOf(binding.lblSubtitle, binding.recyclerView)
            ))
        )
        // The shared-element transitions reuse the two plans swapped. Returning with a shared
        // element slides, and leaving with one fades and fires the listener.
        ProfilesSharedElementTransitions.configure(
            fragment = this,
            enterTransition = enterPlan,
            exitTransition = exitPlan,
            enterSharedTransition = exitPlan,
            exitSharedTransition = enterPlan
        )
    }

    /**
     * Waiting for pre-draw lets the postponed transition start only after the bound avatar has
     * been laid out.
     */
    private fun View.startPostponedTransitionOnPreDraw() {
        doOnPreDraw { startPostponedEnterTransition() }
    }
}
