/*
 * Shows a profile's avatar with an adult or kid choice and forwards each choice to a
 * CreateEditViewModel shared across the create/edit nav graph. Clicks on the options or the
 * continue buttons call setAge or onContinue. The ViewModel's ageSelectorVM state is drawn by
 * renderState, and its NavigateToNext event moves on to the destination given in navArgs.next.
 * setupTransitions postpones the enter transition, and it only resumes when renderState's avatar
 * callback fires, so the screen appears only after the ViewModel emits a state. A one-shot layout
 * listener positions the background gradient at the avatar's circle centre.
 */
package com.selnelix.profiles.createedit.ageselector

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.selnelix.LayoutIds
import com.selnelix.ViewIds
import com.selnelix.databinding.ProfilesAgeSelectorFragmentBinding
import com.selnelix.navigation.coordinators.navigateToCoordinatedNavCommand
import com.selnelix.profiles.createedit.CreateEditViewModel
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.accessibilityLabelledBy
import com.dortano.feature.accessibility.ui.extensions.contentDescription
import com.dortano.feature.accessibility.ui.extensions.setFocusedOn
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.Dimens
import com.dortano.feature.profiles.ui.Drawables
import com.dortano.feature.profiles.ui.PersonaViewModel
import com.dortano.feature.profiles.ui.ProfileTransitionHelper
import com.dortano.feature.profiles.ui.ProfileTransitions
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.extensions.contextualCompatParams
import com.dortano.ui.core.extensions.isPhone
import com.dortano.ui.core.extensions.screenCompatParams
import com.dortano.ui.core.util.fragment.reattach
import com.dortano.ui.core.util.getStatusBarHeight
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Hilt injects labels and featureFlags before the view exists, so onViewCreated and everything it
 * calls can read them.
 */
@AndroidEntryPoint
class ProfilesAgeSelectorFragment : BaseFragment(LayoutIds.profiles_age_selector_fragment) {

    /**
     * Some bound views (btnContinue, btnContinueCompose, containerContinue) are nullable, so every
     * use goes through ?. and does nothing when a layout lacks that view.
     */
    private val binding by viewBinding(
        this,
        ProfilesAgeSelectorFragmentBinding::bind,
    )

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Scoped to the profiles_create_edit_nav_graph back-stack entry, so this screen shares one
     * instance and its state with the other destinations in that graph.
     */
    private val createEditViewModel: CreateEditViewModel by hiltNavGraphViewModels(
        ViewIds.profiles_create_edit_nav_graph,
    )

    /**
     * Activity-scoped; here it only feeds the BackgroundController.
     */
    private val profilesViewModel: PersonaViewModel by activityViewModels()

    private val navArgs: ProfilesAgeSelectorFragmentArgs by navArgs()

    /**
     * Computed once, the first time bindAgeButtons reads it, and cached for this fragment
     * instance; runBlocking holds the calling thread until isEnabled returns.
     */
    private val featureEnabled: Boolean by lazy {
        runBlocking { featureFlags.whoseWatching.isEnabled() }
    }

    /**
     * Created on first use, either by the one-shot layout listener or by refreshBackground.
     */
    private val backgroundAnimator by lazy {
        BackgroundController(profilesViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first so postponeEnterTransition happens before anything could let the
        // transition start.
        setupTransitions()
        binding.topBar.setOnBackClickListener {
            findNavController().a0()
        }
        // The root is laid out behind the status bar (see hideSystemUi), so the top bar is pushed
        // down by the status bar height.
        binding.topBar.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.topMargin = getStatusBarHeight(this@ProfilesAgeSelectorFragment.resources)
            }
        }
        binding.lblTitle.text = labels.get(LabelKeys.profiles_age_selector_title)
        binding.lblSubtitle.text = labels.get(LabelKeys.profiles_age_selector_subtitle)
        // Starts with the skip label; renderState swaps in the continue label once a persona is
        // set.
        val continueString = labels.get(LabelKeys.profiles_age_selector_skip)
        binding.btnContinue?.text = continueString
        binding.btnContinueCompose?.text = continueString
        bindAgeButtons()
        setupClickListeners()
        applyAccessibility()
        applyInsets()

        // Observers are registered last so every view is bound before the first state arrives;
        // null states are ignored and leave the last render on screen.
        createEditViewModel.ageSelectorVM.observe(viewLifecycleOwner) { state ->
            state?.let { renderState(it) }
        }

        // Only NavigateToNext is handled; any other event type is ignored.
        createEditViewModel.ageSelectorEvent.observe(viewLifecycleOwner) { event ->
            event?.let { handleAgeSelectorEvent(it) }
        }
    }

    /**
     * All three continue targets call the same onContinue, so whichever ones the inflated layout
     * has behave the same.
     */
    private fun setupClickListeners() {
        binding.containerContinue?.setOnClickListener {
            createEditViewModel.onContinue()
        }

        binding.btnContinueCompose?.setOnClickListener {
            createEditViewModel.onContinue()
        }

        binding.btnContinue?.setOnClickListener {
            createEditViewModel.onContinue()
        }
    }

    /**
     * The subtitle labels both continue buttons, so a screen reader reads out the question along
     * with the button.
     */
    private fun applyAccessibility() {
        binding.lblTitle.contentDescription(AccessibilityRole.Header)
        binding.btnContinueCompose?.accessibilityLabelledBy(binding.lblSubtitle)
        binding.btnContinue?.accessibilityLabelledBy(binding.lblSubtitle)
    }

    private fun applyInsets() {
        // On phones the persona buttons container gets BACK_BUTTON_SPACING as its top and bottom
        // margins; assigning layoutParams back requests a new layout.
        if (context.screenCompatParams().isPhone()) {
            val params = binding.layoutPersonaButtons.buttonsContainer.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = resources.getDimensionPixelSize(Dimens.BACK_BUTTON_SPACING)
            if (context.screenCompatParams().isPhone()) {
                params.bottomMargin = resources.getDimensionPixelSize(Dimens.BACK_BUTTON_SPACING)
            }
            binding.layoutPersonaButtons.buttonsContainer.layoutParams = params
        }
    }

    // Starts the postponed enter transition once this view is about to be drawn
    private fun View.startTransitionOnPreDraw() {
        doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The kids toolbar is recomputed from the new configuration's params, the fragment is
        // reattached, and the fullscreen layout flags are set again on the current root.
        createEditViewModel.setKidsToolbar(context?.contextualCompatParams())
        reattach()
        hideSystemUi()
    }

    /**
     * Each call redraws the avatar, background colour, selection, button text and layout
     * constraints from the full state.
     */
    private fun renderState(state: AgeSelectorState) {
        binding.profileAvatar.apply {
            val isKidPersona = state.personaType == PersonaModel.Type.Kid
            setShowKidsBadge(isKidPersona)
            // The callback runs once the avatar is set and releases the postponed enter
            // transition.
            setAvatar(state.avatar, isKidPersona) {
                requireView().startTransitionOnPreDraw()
            }
            setProgress(1f)
        }
        binding.viewBackground.setColor(state.avatar.backgroundColor)

        updatePersonaSelection(state.personaType)

        // Example: personaType Kid gives the continue label and isSelected true; null gives the
        // skip label and isSelected false.
        val buttonLabelKey = if (state.personaType != null) {
            LabelKeys.profiles_age_selector_continue
        } else {
            LabelKeys.profiles_age_selector_skip
        }
        binding.btnContinueCompose?.text = labels.get(buttonLabelKey)
        binding.btnContinueCompose?.isSelected = (state.personaType != null)

        binding.btnContinue?.text = labels.get(buttonLabelKey)
        binding.btnContinue?.isSelected = (state.personaType != null)

        applyTopBarMargins()

        // Anchor the persona buttons' end to the guideline instead of the start
        if (!context.contextualCompatParams().isPhone()) {
            // Clone, edit and apply: clearing START before adding END stops the buttons from being
            // pinned on both sides, so they sit to the left of guideline_center on non-phones.
            ConstraintSet().apply {
                clone(binding.layoutContent)
                clear(ViewIds.layout_persona_buttons, ConstraintSet.START)
                connect(
                    ViewIds.layout_persona_buttons,
                    ConstraintSet.END,
                    ViewIds.guideline_center,
                    ConstraintSet.START,
                )
                applyTo(binding.layoutContent)
            }
        }
    }

    /**
     * A null persona returns early without clearing, so the previous highlight stays; any type
     * other than Kid selects the adult option.
     */
    private fun updatePersonaSelection(persona: PersonaModel.Type?) {
        persona ?: return

        binding.layoutPersonaButtons.adultOption.isSelected = persona != PersonaModel.Type.Kid
        binding.layoutPersonaButtons.kidOption.isSelected = persona == PersonaModel.Type.Kid
    }

    private fun addLayoutListener() {
        // Removes itself on the first layout pass, so the gradient is placed only once, after real
        // sizes exist.
        requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                v?.removeOnLayoutChangeListener(this)

                // Example: avatar left 100 and circle centre x 60 give x 160; a background 800
                // wide gives a gradient x of 0.2.
                val x = binding.profileAvatar.left + binding.profileAvatar.getCircleCenterX()
                val y = binding.profileAvatar.top + binding.profileAvatar.getCircleCenterY()
                backgroundAnimator.updateGradient(
                    binding.viewBackground,
                    GradientPosition(
                        x.toFloat() / binding.viewBackground.getWidth(),
                        y.toFloat() / binding.viewBackground.getHeight(),
                    ),
                )
            }
        })
    }

    private fun setupTransitions() {
        postponeEnterTransition()
        ProfileTransitionHelper.setUpSharedElementTransition(this)
        // Mapping the shared elements on enter re-applies the fullscreen layout flags.
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
                hideSystemUi()
            }
        })
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: List<String>?, sharedElements: MutableMap<String, View>?) {
                // isRemoving is false when another destination covers this one, so the fullscreen
                // flags stay; when this fragment is being removed the flags are reset to
                // SYSTEM_UI_FLAG_VISIBLE.
                val exitingProfileSelectionToAgeSelector = !isRemoving
                binding.root.systemUiVisibility = if (exitingProfileSelectionToAgeSelector) {
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    View.SYSTEM_UI_FLAG_VISIBLE
                }
            }
        })
        // Registered here so it catches the first layout of this view.
        addLayoutListener()

        val transitionListener = object : TransitionListenerAdapter() {
            // This override refreshes the background gradient, and the override below moves
            // accessibility focus to the title.
            override fun f(transition: Transition) {
                refreshBackground()
            }

            override fun j(transition: Transition) {
                setFocusedOn(binding.lblTitle)
            }
        }

        // Enter uses a TitleTransition over the title, subtitle and both options, with the
        // continue buttons as targets and the listener attached.
        val primaryTransitionResources = ProfileTransitions.TransitionResources(
            ProfileTransitions.TransitionTargetSet(
                binding.btnContinueCompose,
                arrayOf(binding.btnContinue),
            ),
            arrayOf<ProfileTransitions.TransitionStep>(
                ProfileTransitions.TitleTransition(
                    binding.lblTitle,
                    arrayOf(
                        binding.lblSubtitle,
                        binding.layoutPersonaButtons.adultOption,
                        binding.layoutPersonaButtons.kidOption,
                    ),
                ),
            ),
            transitionListener,
        )
        // The same views under a SubtitleTransition without a listener, used for both the primary
        // exit and the secondary views exit.
        val exitPrepResources = ProfileTransitions.TransitionResources(
            ProfileTransitions.TransitionTargetSet(
                binding.btnContinueCompose,
                arrayOf(binding.btnContinue),
            ),
            arrayOf<ProfileTransitions.TransitionStep>(
                ProfileTransitions.SubtitleTransition(
                    binding.lblTitle,
                    arrayOf(
                        binding.lblSubtitle,
                        binding.layoutPersonaButtons.adultOption,
                        binding.layoutPersonaButtons.kidOption,
                    ),
                ),
            ),
        )
        ProfileTransitions.initializeFragment(
            fragment = this,
            primaryEnter = primaryTransitionResources,
            primaryExit = exitPrepResources,
            secondaryViewsExit = exitPrepResources,
        )
    }

    private fun refreshBackground() {
        backgroundAnimator.refreshGradient(binding.viewBackground)
    }

    private fun bindAgeButtons() {
        // btnNo carries the adult label and btnYes the kids label.
        val adultContinueString = labels.get(LabelKeys.profiles_age_selector_adult)
        binding.layoutPersonaButtons.btnNo.text = adultContinueString
        val kidsContinueString = labels.get(LabelKeys.profiles_age_selector_kids)
        binding.layoutPersonaButtons.btnYes.text = kidsContinueString

        binding.layoutPersonaButtons.btnYes.contentDescription(AccessibilityRole.Button)
        binding.layoutPersonaButtons.btnNo.contentDescription(AccessibilityRole.Button)

        // Clicks report the age to the ViewModel, which answers with a new state; highlight only
        // changes the selected look locally and leaves the ViewModel alone.
        binding.layoutPersonaButtons.adultOption.setOnClickListener {
            createEditViewModel.setAge(PersonaModel.Type.Adult)
        }
        binding.layoutPersonaButtons.kidOption.setOnClickListener {
            createEditViewModel.setAge(PersonaModel.Type.Kid)
        }
        binding.layoutPersonaButtons.adultOption.setOnHighlightedListener {
            updatePersonaSelection(PersonaModel.Type.Adult)
        }
        binding.layoutPersonaButtons.kidOption.setOnHighlightedListener {
            updatePersonaSelection(PersonaModel.Type.Kid)
        }

        if (isFeatureEnabled()) {
            // Skipped when the fragment has no context; otherwise both options get the stroke
            // drawable as their background.
            context?.let { context ->
                val regularStroke = ContextCompat.getDrawable(context, Drawables.RECTANGLE_STROKE_REGULAR)
                val focusStroke = ContextCompat.getDrawable(context, Drawables.RECTANGLE_STROKE_REGULAR)
                binding.layoutPersonaButtons.adultOption.background = regularStroke
                binding.layoutPersonaButtons.kidOption.background = focusStroke
            }
        }
    }

    private fun handleAgeSelectorEvent(event: AgeSelectorEvent) {
        if (event is AgeSelectorEvent.NavigateToNext) {
            navigateToNext()
        }
    }

    private fun navigateToNext() {
        // The destination comes from navArgs.next, so where the flow goes after age selection is
        // set by the caller.
        navigateToCoordinatedNavCommand(
            navController = findNavController(),
            navCommand = ProfilesAgeSelectorFragmentDirections.actionToNext(navArgs.next),
        )
    }

    private fun hideSystemUi() {
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content extend under the status bar
        // without hiding it, which is why the top bar needs the status bar margin.
        with(binding.root) {
            systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
        }
    }

    private fun isFeatureEnabled(): Boolean = featureEnabled

    private fun applyTopBarMargins() {
        // Runs only on phones, where the header subtitle can run into the avatar.
        if (!context.contextualCompatParams().isPhone()) {
            return
        }
        with(binding) {
            // Wait for the layout to be measured before checking for overlap
            root.post {
                // Keep the subtitle clear of the avatar when the two overlap
                if (lblSubtitle.right > profileAvatar.left &&
                    lblSubtitle.y < profileAvatar.y + profileAvatar.height
                ) {
                    // The subtitle's end is tied to the avatar's start with BACK_BUTTON_SPACING as
                    // the margin, or 0 if the context is gone by the time the post runs.
                    ConstraintSet().apply {
                        clone(layoutHeader)
                        connect(
                            lblSubtitle.id,
                            ConstraintSet.END,
                            profileAvatar.id,
                            ConstraintSet.START,
                            context?.resources?.getDimensionPixelSize(Dimens.BACK_BUTTON_SPACING) ?: 0,
                        )
                        applyTo(layoutHeader)
                    }
                }
            }
        }
    }

    companion object
}
