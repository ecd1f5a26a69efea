/*
 * Drives the profile age step, where the user marks a new profile as kid or not, or picks adult,
 * teen or kid when the TeenProfileTypeSelector flag is on. onViewCreated sets up transitions,
 * labels, click listeners and accessibility, then observes CreateEditViewModel, whose state
 * repaints the avatar, background and selection and whose Navigate event moves to the next step
 * with the ids from navArgs. Option taps call selectPersona, and every continue-style control
 * calls onAgeContinueClick. The enter transition stays postponed until the avatar reports it has
 * loaded and the view is about to draw.
 */
package com.dortano.feature.profiles.ui.createedit.ageselector

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.SharedElementCallback
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.focusTitle
import com.dortano.feature.accessibility.ui.extensions.applyRole
import com.dortano.feature.accessibility.ui.extensions.bindTo
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.ProfileDimens
import com.dortano.feature.profiles.ui.ProfileLayoutIds
import com.dortano.feature.profiles.ui.ProfilesFragmentLayouts
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.Fade
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.Slide
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionConfig
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionTargets
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.createedit.CreateEditViewModel
import com.dortano.feature.profiles.ui.createedit.CreateEditViewModelProvider
import com.dortano.feature.profiles.ui.createedit.name.ProfilesBaseFragment
import com.dortano.feature.profiles.ui.databinding.ProfilesAgeSelectorFragmentBinding
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.extensions.isCompact
import com.dortano.ui.core.extensions.sizeClass
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import configchange.ConfigChangeHelper
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.dortano.ui.core.util.StatusBarInsets
import com.dortano.ui.core.util.viewBinding

/**
 * The step after a new profile's name: whether it is a kid's (or, with teen profiles, an adult's,
 * a teen's or a kid's).
 */
@AndroidEntryPoint(ProfilesBaseFragment::class)
class ProfilesAgeSelectorFragment :
    Hilt_ProfilesAgeSelectorFragment(ProfilesFragmentLayouts.ageSelector) {

    // Binding

    private val binding by viewBinding(ProfilesAgeSelectorFragmentBinding::bind)

    // Injection

    @Inject
    lateinit var labels: Labels

    /**
     * Checked separately in onViewCreated and updateAccessibility to choose between the yes/no row
     * and the three-option row, so both places must agree.
     */
    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Source of the CreateEditViewModel, which the getter below fetches anew on every access.
     */
    @Inject
    lateinit var viewModelProvider: CreateEditViewModelProvider

    @Inject
    lateinit var profilesAgeSelectorNavigation: ProfilesAgeSelectorNavigation

    /**
     * Supplies the profileId and avatarId that handleEvent passes unchanged to the next step.
     */
    @Inject
    lateinit var navArgs: AgeSelectorNavArgs

    /**
     * Scoped to the activity by activityViewModels, so other fragments of the same activity get
     * this instance too; here it only feeds the presenter.
     */
    private val viewModel: ProfilesViewModel by activityViewModels()

    /**
     * Every state, event and click path reads the view model through this getter; no reference to
     * it is kept in the fragment.
     */
    private val createEditViewModel: CreateEditViewModel
        get() = viewModelProvider.get()

    /**
     * Built lazily on first use, which is either the transition start or the one-shot layout
     * listener.
     */
    private val presenter by lazy { BackgroundController(viewModel) }

    // Fragment

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new size class to the view model; context can be null here, so null may be
        // passed.
        createEditViewModel.updateWindowSize(context?.sizeClass)
        ConfigChangeHelper.onConfigChanged(this)
        // The layout flags are set again after the helper runs, so content keeps extending behind
        // the status bar after a rotation or resize.
        hideSystemUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so the enter transition is postponed before any view work; it also registers
        // a layout listener through requireView, which is valid because the view already exists
        // here.
        setupTransitions()

        // Gesture
        binding.topBar.setOnBackClickListener {
            onBackClick()
        }

        (binding.topBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // With LAYOUT_FULLSCREEN set, the content starts under the status bar, so the top bar
            // is pushed down by the bar's height.
            topMargin = StatusBarInsets.height(resources)

            // Assigning the params back makes the view lay itself out again with the new margin.
            binding.topBar.layoutParams = this
        }

        // Both option groups exist in the binding; the flag only decides which one is visible and
        // which labels and listeners get set.
        if (featureFlags.isEnabled(FeatureFlag.TeenProfileTypeSelector)) {
            binding.yesNo.root.isGone = true
            binding.options.root.isVisible = true

            // Text
            binding.lblTitle.text = labels.get(LabelKeys.TEEN_TITLE)
            binding.subtitle.text = labels.get(LabelKeys.TEEN_SUBTITLE)

            bindAgeButtons()
            adjustTeenMargins()
        } else {
            binding.yesNo.root.isVisible = true
            binding.options.root.isGone = true

            // Text
            binding.lblTitle.text = labels.get(LabelKeys.TITLE)
            binding.subtitle.text = labels.get(LabelKeys.SUBTITLE)

            bindYesNoButtons()
            adjustKidMargins()
        }

        // The same label goes on both continue controls; they are nullable binding fields, so only
        // the ones present in the current layout are touched.
        val continueString = labels.get(LabelKeys.CONTINUE)
        binding.continueButton?.text = continueString
        binding.primaryButton?.text = continueString

        // Click listeners
        setupClickListeners()

        updateAccessibility()

        // State

        createEditViewModel.stateLiveData().observe(viewLifecycleOwner, ::handleState)
        createEditViewModel.eventsLiveData().observe(viewLifecycleOwner, ::handleEvent)
    }

    /**
     * All three controls lead to the same view model call; absent ones (null bindings) simply get
     * no listener.
     */
    private fun setupClickListeners() {
        binding.selectionContainer?.setOnClickListener {
            onContainerClick(it)
        }
        binding.primaryButton?.setOnClickListener {
            onButtonClick()
        }
        binding.continueButton?.setOnClickListener {
            onCloseClick(it)
        }
    }

    // Click listener for container
    private fun onContainerClick(view: View) {
        // Navigation does not happen here; the view model answers with a Navigate event that
        // handleEvent handles.
        createEditViewModel.onAgeContinueClick()
    }

    // Click listener for primary button
    private fun onButtonClick() {
        createEditViewModel.onAgeContinueClick()
    }

    // Click listener for continue button
    private fun onCloseClick(view: View) {
        createEditViewModel.onAgeContinueClick()
    }

    // Margins

    private fun adjustKidMargins() {
        // On a compact size class nothing changes and the layout's own margins stay; otherwise the
        // yes/no row gets ageSelectorMargin above and below.
        val isGoingLarge = !context.sizeClass.isCompact

        if (isGoingLarge) {
            (binding.yesNo.yesNoRow.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = resources.getDimensionPixelSize(ProfileDimens.ageSelectorMargin)
                if (!context.sizeClass.isCompact) {
                    bottomMargin = resources.getDimensionPixelSize(ProfileDimens.ageSelectorMargin)
                }
            }.also {
                // Setting the params back is what makes the new margins take effect.
                binding.yesNo.yesNoRow.layoutParams = it
            }
        }
    }

    /**
     * Same rule as adjustKidMargins, applied to the three-option row.
     */
    private fun adjustTeenMargins() {
        val isGoingLarge = !context.sizeClass.isCompact

        if (isGoingLarge) {
            (binding.options.optionsRow.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = resources.getDimensionPixelSize(ProfileDimens.ageSelectorMargin)
                if (!context.sizeClass.isCompact) {
                    bottomMargin = resources.getDimensionPixelSize(ProfileDimens.ageSelectorMargin)
                }
            }.also {
                binding.options.optionsRow.layoutParams = it
            }
        }
    }

    /**
     * Postpones the enter transition, installs shared-element callbacks that set system UI flags,
     * registers the gradient listener and hands the enter and exit configs to
     * ProfilesSharedElementTransitions.
     */
    private fun setupTransitions() {
        // Postpone the transition until it has been laid out
        postponeEnterTransition()

        BackgroundTransitions.applyTo(this)

        // Each time shared elements are mapped for entering, the fullscreen layout flags are
        // applied again.
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>,
                sharedElements: MutableMap<String, View>,
            ) {
                hideSystemUi()
            }
        })

        // When the fragment is removing, all system UI flags are cleared to 0; otherwise the same
        // two layout flags used by hideSystemUi are kept.
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>,
                sharedElements: MutableMap<String, View>,
            ) {
                binding.root.systemUiVisibility = if (isRemoving) {
                    0
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        })

        // Registered before the transition starts so the gradient position is set on the first
        // layout.
        setupBackgroundGradientListener()

        // At transition start the background is applied through the presenter; at the end
        // accessibility focus goes to the title.
        val transitionListener = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                updateBackgroundGradient()
            }

            override fun onTransitionEnd(transition: Transition) {
                // Move accessibility focus to the title.
                focusTitle(binding.lblTitle)
            }
        }

        // Lists views from both option groups, so whichever group is visible moves with the title.
        // The enter config fades them; the Slide config is used for the shared enter, exit and
        // shared exit transitions, so only the plain enter transition fades.
        val titleGroup = arrayOf<View>(
            binding.subtitle,
            binding.yesNo.containerNo,
            binding.yesNo.yesContainer,
            binding.options.adultContainer,
            binding.options.teenContainer,
            binding.options.containerKid,
        )

        // Enter only
        val enterTransitionConfig = TransitionConfig(
            targets = TransitionTargets(binding.primaryButton, arrayOf(binding.continueButton)),
            transitions = arrayOf(Fade(binding.lblTitle, titleGroup)),
            transitionListener = transitionListener,
        )

        // Exit only
        val exitTransitionConfig = TransitionConfig(
            targets = TransitionTargets(binding.primaryButton, arrayOf(binding.continueButton)),
            transitions = arrayOf(Slide(binding.lblTitle, titleGroup)),
        )

        // Configure transitions
        ProfilesSharedElementTransitions.configure(
            this,
            enterTransition = enterTransitionConfig,
            enterSharedTransition = exitTransitionConfig,
            exitTransition = exitTransitionConfig,
            exitSharedTransition = exitTransitionConfig,
        )
    }

    // Start the postponed enter transition right before the view is drawn
    private fun startTransitionWhenLaidOut(view: View) {
        // doOnPreDraw fires once, just before the next draw, so the postponed transition starts
        // only after layout has placed the views.
        view.doOnPreDraw { startPostponedEnterTransition() }
    }

    private fun updateAvatarConstraints() {
        val isGoingLarge = !context.sizeClass.isCompact
        // Compact layouts skip the overlap check; handleState repositions the avatar for them
        // instead.
        if (!isGoingLarge) {
            return
        }

        // Check positions once the views have been laid out
        val layout = binding
        // Posting defers the check until after the pending layout pass, when left, right and y
        // hold real positions.
        layout.root.post {
            applyAvatarConstraints(layout)
        }
    }

    private fun applyAvatarConstraints(layout: ProfilesAgeSelectorFragmentBinding) {
        // Apply the constraint changes only if the subtitle overlaps the avatar
        if (layout.subtitle.right <= layout.avatar.left ||
            layout.subtitle.y >= layout.avatar.y + layout.avatar.height
        ) {
            return
        }

        val constraintSet = ConstraintSet()
        constraintSet.clone(layout.constraintRoot)
        constraintSet.connect(
            layout.subtitle.id,
            ConstraintSet.END,
            layout.avatar.id,
            ConstraintSet.START,
            context?.resources?.getDimensionPixelSize(ProfileDimens.ageSelectorMargin) ?: 0,
        )
        // Applying the cloned set keeps every other constraint of constraintRoot and changes only
        // the subtitle's end link.
        constraintSet.applyTo(layout.constraintRoot)
    }

    // Animations

    private fun hideSystemUi() {
        // Sets only the layout-stable and fullscreen layout flags, which let content draw behind
        // the status bar; no hide flag is set, so the bars stay visible.
        @Suppress("DEPRECATION")
        binding.root.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun updateBackgroundGradient() {
        // Called from the transition start, so the background is painted as the screen begins to
        // animate in.
        presenter.applyBackground(target = binding.viewBackground)
    }

    /**
     * Each container gets two paths: a click calls selectPersona on the view model, and the
     * scale-down start listener only changes the local selection highlight, with no view model
     * call.
     */
    private fun bindAgeButtons() {
        with(binding.options) {
            btnAdult.text = labels.get(LabelKeys.ADULT)
            btnTeen.text = labels.get(LabelKeys.TEEN)
            btnKid.text = labels.get(LabelKeys.KID)

            btnAdult.applyRole(AccessibilityRole.Button)
            btnTeen.applyRole(AccessibilityRole.Button)
            btnKid.applyRole(AccessibilityRole.Button)

            adultContainer.setOnClickListener { view ->
                onAdultClick(view)
            }

            teenContainer.setOnClickListener { view ->
                onTeenClick(view)
            }

            containerKid.setOnClickListener { view ->
                onKidClick(view)
            }

            adultContainer.addScaleDownStartListener {
                onAdultAccessibilityClick()
            }

            teenContainer.addScaleDownStartListener {
                onTeenAccessibilityClick()
            }

            containerKid.addScaleDownStartListener {
                onKidAccessibilityClick()
            }
        }
    }

    // Click listener for container adult option
    private fun onAdultClick(view: View) {
        createEditViewModel.selectPersona(PersonaModel.PersonaType.Adult)
    }

    // Click listener for container teen option
    private fun onTeenClick(view: View) {
        createEditViewModel.selectPersona(PersonaModel.PersonaType.Teen)
    }

    // Click listener for container kid option
    private fun onKidClick(view: View) {
        createEditViewModel.selectPersona(PersonaModel.PersonaType.Kid)
    }

    private fun onAdultAccessibilityClick() {
        updateSelectedPersona(PersonaModel.PersonaType.Adult)
    }

    private fun onTeenAccessibilityClick() {
        updateSelectedPersona(PersonaModel.PersonaType.Teen)
    }

    private fun onKidAccessibilityClick() {
        updateSelectedPersona(PersonaModel.PersonaType.Kid)
    }

    /**
     * "No" maps to Adult and "Yes" to Kid, so the question being asked is whether the profile is a
     * kid's.
     */
    private fun bindYesNoButtons() {
        with(binding.yesNo) {
            // Render strings
            btnNo.text = labels.get(LabelKeys.NO)
            btnYes.text = labels.get(LabelKeys.YES)

            btnYes.applyRole(AccessibilityRole.Button)
            btnNo.applyRole(AccessibilityRole.Button)

            containerNo.setOnClickListener { view ->
                onAdultOptionClick(view)
            }

            yesContainer.setOnClickListener { view ->
                onKidOptionClick(view)
            }

            containerNo.addScaleDownStartListener {
                onAdultOptionAccessibilityClick()
            }

            yesContainer.addScaleDownStartListener {
                onKidOptionAccessibilityClick()
            }
        }
    }

    // Click listener for container adult option
    private fun onAdultOptionClick(view: View) {
        createEditViewModel.selectPersona(PersonaModel.PersonaType.Adult)
    }

    // Click listener for container kid option
    private fun onKidOptionClick(view: View) {
        createEditViewModel.selectPersona(PersonaModel.PersonaType.Kid)
    }

    private fun onAdultOptionAccessibilityClick() {
        updateSelectedPersona(PersonaModel.PersonaType.Adult)
    }

    private fun onKidOptionAccessibilityClick() {
        updateSelectedPersona(PersonaModel.PersonaType.Kid)
    }

    // State

    private fun handleState(state: AgeSelectorState) {
        // Avatar
        binding.avatar.bind(
            persona = state.avatar,
            isNewProfile = true,
        ) {
            // The avatar's load callback is what starts the postponed enter transition.
            onAvatarLoaded()
        }

        binding.avatar.setProgress(1f)

        // Background
        binding.viewBackground.setColor(state.avatar.color)

        // A null persona leaves the previous highlight as it is.
        updateSelectedPersona(state.persona)

        // The continue controls are only shown and selected here; a later state with a null
        // persona does not hide them again in this method.
        if (state.persona != null) {
            binding.primaryButton?.isVisible = true
            binding.primaryButton?.isSelected = true

            binding.selectionContainer?.isVisible = true

            binding.continueButton?.isSelected = true
        }

        updateAvatarConstraints()

        // On compact layouts every state emission clears the avatar's start constraint and ties
        // its end to the start of titleEnd.
        if (context.sizeClass.isCompact) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.contentLayout)
            constraintSet.clear(ProfileLayoutIds.avatar, ConstraintSet.START)
            constraintSet.connect(ProfileLayoutIds.avatar, ConstraintSet.END, ProfileLayoutIds.titleEnd, ConstraintSet.START)
            constraintSet.applyTo(binding.contentLayout)
        }
    }

    private fun onAvatarLoaded() {
        // If the view is already gone, the transition is not started.
        view?.let(::startTransitionWhenLaidOut)
    }

    private fun updateSelectedPersona(personaType: PersonaModel.PersonaType?) {
        // Null returns early, so nothing gets unselected.
        if (personaType == null) return
        // Update age selector buttons
        with(binding.yesNo) {
            // In yes/no mode any non-kid type, Teen included, selects "No"; for Teen, containerNo
            // is selected and yesContainer is not.
            containerNo.isSelected = personaType != PersonaModel.PersonaType.Kid
            yesContainer.isSelected = personaType == PersonaModel.PersonaType.Kid
        }

        // In the three-option row exactly the matching container is selected; both groups are
        // updated whichever one is visible.
        with(binding.options) {
            adultContainer.isSelected = personaType == PersonaModel.PersonaType.Adult
            teenContainer.isSelected = personaType == PersonaModel.PersonaType.Teen
            containerKid.isSelected = personaType == PersonaModel.PersonaType.Kid
        }
    }

    private fun updateAccessibility() {
        // The title gets the header role in both modes.
        binding.lblTitle.applyRole(AccessibilityRole.Header)

        if (featureFlags.isEnabled(FeatureFlag.TeenProfileTypeSelector)) {
            // Builds the option label followed by the "option N of 3" label; for Teen this gives
            // the TEEN label, a space, then OPTION_INDEX filled with index "2" and numberOfItems
            // "3".
            fun contentDescriptionFor(stringKey: String, optionPosition: Int): String {
                val optionLabel = labels.get(stringKey)
                val indexLabel = labels.get(
                    LabelKeys.OPTION_INDEX,
                    "index" to "$optionPosition",
                    "numberOfItems" to "3",
                )

                return "$optionLabel $indexLabel"
            }

            // In three-option mode both continue controls are bound to the kid container; in
            // yes/no mode they are bound to containerNo.
            binding.primaryButton?.bindTo(binding.options.containerKid)
            binding.continueButton?.bindTo(binding.options.containerKid)

            with(binding.options) {
                btnAdult.contentDescription = contentDescriptionFor(LabelKeys.ADULT, 1)
                btnTeen.contentDescription = contentDescriptionFor(LabelKeys.TEEN, 2)
                btnKid.contentDescription = contentDescriptionFor(LabelKeys.KID, 3)
            }
        } else {
            binding.primaryButton?.bindTo(binding.yesNo.containerNo)
            binding.continueButton?.bindTo(binding.yesNo.containerNo)
        }
    }

    private fun setupBackgroundGradientListener() {
        // One-shot: the listener removes itself on its first call, so later layouts do not move
        // the gradient.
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
                oldBottom: Int,
            ) {
                v.removeOnLayoutChangeListener(this)

                // The avatar circle's centre in layout pixels, split into fractions of the
                // background size; for example left 100 plus circleCenterX 80 gives 180, and with
                // a width of 720 that is 0.25.
                val xLayout = binding.avatar.left + binding.avatar.circleCenterX
                val yLayout = binding.avatar.top + binding.avatar.circleCenterY
                val position = GradientPosition(
                    xLayout.toFloat() / binding.viewBackground.width,
                    yLayout.toFloat() / binding.viewBackground.height,
                )
                presenter.setGradientPosition(binding.viewBackground, position)
            }
        })
    }

    private fun onBackClick() {
        // Back is delegated entirely to the navigation object, with no view model call.
        profilesAgeSelectorNavigation.navigateBack()
    }

    // Navigation

    private fun handleEvent(event: AgeSelectorEvent) {
        // Navigate is the only event handled; the ids come from navArgs, not from the current
        // state.
        when (event) {
            is AgeSelectorEvent.Navigate -> {
                profilesAgeSelectorNavigation.navigateToNext(
                    profileId = navArgs.profileId,
                    avatarId = navArgs.avatarId,
                )
            }
        }
    }

    companion object
}
