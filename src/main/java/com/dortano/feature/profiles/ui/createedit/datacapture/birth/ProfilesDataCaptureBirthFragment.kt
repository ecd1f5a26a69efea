/*
 * Drives the birth-year step of profile create/edit: a list of years whose picks go to the shared
 * CreateEditViewModel, a continue button, and an avatar over a tinted gradient background.
 * onViewCreated postpones the enter transition, wires transitions, listeners, the list and
 * accessibility, then observes birthState and birthEvent. Each state redraws the avatar, list,
 * button label and constraints; each event becomes a call on the injected navigation. The
 * postponed enter transition starts only after the avatar reports it has loaded and the view is
 * about to draw, so a state must arrive before the screen animates in.
 */
package com.dortano.feature.profiles.ui.createedit.datacapture.birth

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.requestAccessibilityFocus as focusForAccessibility
import com.dortano.feature.accessibility.ui.extensions.setIsImportantForAccessibility
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityTraversalAfter
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.R
import com.dortano.feature.profiles.ui.createedit.CreateEditViewModel
import com.dortano.feature.profiles.ui.createedit.CreateEditViewModelProvider
import com.dortano.feature.profiles.ui.databinding.ProfilesDataCaptureBirthFragmentBinding
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.extensions.isCompact
import com.dortano.ui.core.extensions.isLandscape
import com.dortano.ui.core.extensions.sizeClass
import com.dortano.ui.core.extensions.windowState
import com.dortano.ui.core.util.extensions.hideKeyboard
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import configchange.reattachFragment
import dagger.hilt.android.AndroidEntryPoint
import decoration.SpacingItemDecoration
import javax.inject.Inject
import com.dortano.ui.core.util.SoftInput
import com.dortano.ui.core.util.StatusBarInsets
import com.dortano.ui.core.util.setSoftInputMode
import com.dortano.ui.core.util.viewBinding

/**
 * Displays UI that allows the User to pick the birth year of the profile being created or edited.
 */
@AndroidEntryPoint(Fragment::class)
class ProfilesDataCaptureBirthFragment : Hilt_ProfilesDataCaptureBirthFragment(R.layout.profiles_data_capture_birth_fragment) {
    @Inject
    lateinit var navigation: BirthNavigation
    @Inject
    lateinit var navArgs: BirthNavArgs
    @Inject
    lateinit var viewModelProvider: CreateEditViewModelProvider

    private val binding by viewBinding(ProfilesDataCaptureBirthFragmentBinding::bind)
    /**
     * Lazy, so it is built on first use in setupRecyclerView; the bound reference
     * createEditViewModel::onBirthYearSelected captures the view model instance returned at that
     * moment.
     */
    private val adapter: BirthAdapter by lazy { createAdapter() }
    /**
     * Built lazily from the activity-scoped ProfilesViewModel; first touched either by the
     * one-shot avatar layout listener or by bindBackground when the transition starts.
     */
    private val presenter: BackgroundController by lazy { createPresenter() }
    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val viewModel: ProfilesViewModel by activityViewModels()
    /**
     * A getter rather than a stored value: every access asks the provider again, so click handlers
     * and observers use whatever instance it returns at call time.
     */
    private val createEditViewModel: CreateEditViewModel get() = viewModelProvider.get()

    @Inject
    lateinit var labels: Labels

    private fun createAdapter(): BirthAdapter = BirthAdapter(createEditViewModel::onBirthYearSelected)

    private fun createPresenter(): BackgroundController = BackgroundController(viewModel)

    /**
     * Runs from the transition listener's start callback, not from onViewCreated.
     */
    private fun bindBackground() = presenter.onTransitionEnd(binding.viewBackground)

    private fun setupRecyclerView() {
        binding.rvBirthYears.run {
            // A zero change duration makes a rebound item, such as a newly selected year, update
            // instantly instead of cross-fading.
            itemAnimator?.changeDuration = 0
            adapter = this@ProfilesDataCaptureBirthFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.profiles_birth_year_list_spacing),
                    false
                )
            )
        }
    }

    /**
     * A null persona yields an empty list, so the dialog opens with no shared element; otherwise
     * the avatar is paired with a name built from the persona and its avatar colour, which the
     * receiving screen must also use for the views to be linked.
     */
    private fun buildSharedElements(profile: PersonaModel?): List<Pair<View, String>> = profile?.let {
        binding.run {
            mutableListOf<Pair<View, String>>().apply {
                add(
                    Pair(
                        viewProfileAvatar,
                        BackgroundTransitions.transitionName(it, it.avatarColor)
                    )
                )
            }
        }
    } ?: emptyList()

    /**
     * NavigateNext and Cancel take profile and mode from navArgs, not from the event; ShowDialog
     * mixes the event's persona and options with navArgs.profile; Back forwards event.value
     * unchanged.
     */
    private fun handleEvent(event: BirthEvent) {
        when (event) {
            is BirthEvent.NavigateNext -> navigation.navigateNext(
                navArgs.profile,
                navArgs.mode
            )
            is BirthEvent.ShowDialog -> navigation.showDialog(
                event.persona,
                event.options,
                navArgs.profile,
                buildSharedElements(event.persona)
            )
            BirthEvent.Cancel -> navigation.cancel(
                navArgs.profile,
                navArgs.mode
            )
            is BirthEvent.Back -> navigation.navigateBack(event.value)
        }
    }

    private fun handleState(state: BirthState) = binding.run {
        // Set image
        viewProfileAvatar.run {
            // Runs on every state; its onLoaded callback is the only path in this fragment that
            // starts the postponed enter transition.
            bind(
                persona = state.profile,
                isNewProfile = state.isNewProfile,
                onLoaded = this@ProfilesDataCaptureBirthFragment::onPostponedEnterReady
            )
            setProgress(1f)
        }

        // Update the birth years list
        adapter.submitList(state.birthYears)

        // Set the button text
        val buttonLabel = labels.getString(
            when (state.buttonType) {
                // Each button type maps to one label key, so a new ButtonType needs a new branch
                // here.
                BirthState.ButtonType.Next -> LabelKeys.profiles_data_capture_button_next
                BirthState.ButtonType.Done -> LabelKeys.profiles_data_capture_button_done
                BirthState.ButtonType.Skip -> LabelKeys.profiles_data_capture_button_skip
            }
        )

        // Both buttons are nullable bindings, present only in some layout variants; whichever
        // exist receive the same selection flag and label.
        btnContinue?.run {
            isSelected = state.isButtonSelected
            text = buttonLabel
        }
        btnComposeContinue?.run {
            isSelected = state.isButtonSelected
            text = buttonLabel
        }

        // Checked on every state, not only at creation.
        val adaptiveKidsMode = context.windowState.isLandscape

        if (!adaptiveKidsMode) {
            // Outside landscape the cloned set drops the content container's start constraint and
            // pins its end to the title guideline's end, then writes the result back into
            // clContent; nothing here restores the start constraint.
            ConstraintSet()
                .apply {
                    clone(binding.clContent)
                    clear(R.id.content_container, ConstraintSet.START)
                    connect(R.id.content_container, ConstraintSet.END, R.id.title_guideline, ConstraintSet.END)
                }.applyTo(binding.clContent)
        }

        // Set the background color
        viewBackground.setColor(state.profile.color)
    }

    /**
     * Passed to the avatar as its onLoaded callback.
     */
    private fun onPostponedEnterReady() {
        runWhenLaidOut(requireView())
    }

    /**
     * A tap on the empty root closes the soft keyboard; clickedView is not used.
     */
    private fun handleRootClick(fragmentView: View, clickedView: View) = fragmentView.hideKeyboard()

    private fun navigateBack() = navigation.navigateUp()

    private fun observeAvatarLayout() {
        requireView().addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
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
                    // Removes itself first, so the gradient is positioned once from the first
                    // layout and later layout changes, such as a keyboard resize, do not move it.
                    v.removeOnLayoutChangeListener(this)

                    // The avatar's offset plus its circle centre, divided by the background size,
                    // gives fractions: left 100 and circleCenterX 60 on a 640-pixel-wide
                    // background give 160 / 640 = 0.25.
                    val centerX = (binding.viewProfileAvatar.left + binding.viewProfileAvatar.circleCenterX)
                    val centerY = (binding.viewProfileAvatar.top + binding.viewProfileAvatar.circleCenterY)

                    presenter.setGradientPosition(
                        view = binding.viewBackground,
                        position = GradientPosition(
                            centerHorizontalPercentage = centerX / binding.viewBackground.width.toFloat(),
                            centerVerticalPercentage = centerY / binding.viewBackground.height.toFloat()
                        )
                    )
                }
            }
        )
    }

    /**
     * The title is announced as a header, and whichever continue buttons exist are visited after
     * the subtitle.
     */
    private fun applyAccessibility() {
        binding.lblTitle.setAccessibilityRole(AccessibilityRole.Header)
        binding.root.setIsImportantForAccessibility(false)

        binding.btnContinue?.let {
            it.setAccessibilityTraversalAfter(binding.lblSubtitle)
        }
        binding.btnComposeContinue?.let {
            it.setAccessibilityTraversalAfter(binding.lblSubtitle)
        }
    }

    /**
     * The container and both buttons all call onBirthContinueClick, so they behave the same; the
     * year itself is chosen through the adapter callback.
     */
    private fun setupClickListeners() {
        binding.containerContinue?.setOnClickListener { onContainerClick(it) }
        binding.btnContinue?.setOnClickListener { onNextClick(it) }
        binding.btnComposeContinue?.apply { setOnClickListener { onComposeClick() } }
    }

    private fun onContainerClick(view: View) {
        createEditViewModel.onBirthContinueClick()
    }

    private fun onNextClick(view: View) {
        createEditViewModel.onBirthContinueClick()
    }

    private fun onComposeClick() {
        createEditViewModel.onBirthContinueClick()
    }

    private fun setupSharedTransition() {
        // Paired with startPostponedEnterTransition in runWhenLaidOut; without that call, the
        // enter transition stays held back.
        postponeEnterTransition()

        BackgroundTransitions.applyEnterTransition(this)

        // Registered before any layout pass so the one-shot listener sees the first layout.
        observeAvatarLayout()

        BackgroundTransitions.applySharedElementTransition(this, binding.root)

        // Starting binds the background through the fragment's onTransitionEnd, so the background
        // is set as the animation begins; ending moves accessibility focus to the title. Only
        // titleConfig carries this listener.
        val listener = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                onTransitionEnd()
            }

            override fun onTransitionEnd(transition: Transition) {
                binding.lblTitle.focusForAccessibility()
            }
        }

        // The title config is shared by the state enter and selection exit transitions,
        // the subtitle config by the state exit and selection enter transitions
        val titleConfig = ProfilesSharedElementTransitions.TransitionConfig(
            targets = ProfilesSharedElementTransitions.TransitionTargets(
                main = binding.btnComposeContinue,
                views = arrayOf<View?>(
                    binding.btnContinue
                )
            ),
            transitions = arrayOf<ProfilesSharedElementTransitions.TransitionGroup>(
                ProfilesSharedElementTransitions.Fade(
                    main = binding.lblTitle,
                    others = arrayOf<View>(
                        binding.lblSubtitle
                    )
                )
            ),
            transitionListener = listener
        )
        // Same targets as titleConfig, but it slides the labels instead of fading them and has no
        // listener.
        val subtitleConfig = ProfilesSharedElementTransitions.TransitionConfig(
            targets = ProfilesSharedElementTransitions.TransitionTargets(
                main = binding.btnComposeContinue,
                views = arrayOf<View?>(
                    binding.btnContinue
                )
            ),
            transitions = arrayOf<ProfilesSharedElementTransitions.TransitionGroup>(
                ProfilesSharedElementTransitions.Slide(
                    main = binding.lblTitle,
                    others = arrayOf<View>(
                        binding.lblSubtitle
                    )
                )
            )
        )

        // titleConfig serves the enter and shared exit transitions; subtitleConfig serves the exit
        // and shared enter transitions.
        ProfilesSharedElementTransitions.configure(
            fragment = this,
            enterTransition = titleConfig,
            exitTransition = subtitleConfig,
            enterSharedTransition = subtitleConfig,
            exitSharedTransition = titleConfig
        )
    }

    /**
     * doOnPreDraw fires once, just before the next draw, so the transition starts with the view
     * laid out and the avatar loaded.
     */
    private fun runWhenLaidOut(target: View) {
        target.doOnPreDraw { startPostponedEnterTransition() }
    }

    private fun onTransitionEnd() {
        bindBackground()
    }

    /**
     * The view model gets the new size class first, which is null when the fragment has no
     * context; then the fragment is reattached and the background layout refreshed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        createEditViewModel.updateWindowSize(context?.sizeClass)
        reattachFragment()
        BackgroundTransitions.updateLayout(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup transition
        setupSharedTransition()

        // Resize the window for the soft keyboard
        setSoftInputMode(SoftInput.Mode.AdjustResize)
        // Root taps go to handleRootClick so the keyboard closes.
        binding.root.setOnClickListener { handleRootClick(view, it) }

        // Handle status bar offsets
        binding.topBar.run {
            setOnBackClickListener { navigateBack() }
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The top margin equals the status bar height, so the top bar sits below the
                // status bar.
                topMargin = StatusBarInsets.height(this@ProfilesDataCaptureBirthFragment.resources)
            }
        }

        // Set the localised labels after the first layout
        binding.root.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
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
                    // One-shot, so the title and subtitle are set once after the first layout and
                    // later label changes are not picked up.
                    v.removeOnLayoutChangeListener(this)
                    binding.lblTitle.text = labels.getString(
                        LabelKeys.profiles_data_capture_birth_title
                    )
                    binding.lblSubtitle.text = labels.getString(
                        LabelKeys.profiles_data_capture_birth_subtitle
                    )
                }
            }
        )

        // Setup other bits
        setupClickListeners()
        setupRecyclerView()
        applyAccessibility()

        // Here the test is a non-compact size class, while handleState tests landscape; the two
        // checks are independent.
        val adaptiveKidsMode = !context.sizeClass.isCompact

        if (adaptiveKidsMode) {
            val layout = binding.rvBirthYears.layoutParams
            // Non-compact windows get a fixed list height from a dimension; compact windows keep
            // the layout's own height.
            layout.height = resources.getDimensionPixelSize(R.dimen.profiles_birth_year_list_height)
            binding.rvBirthYears.layoutParams = layout
        }

        // +------------+
        // | Observable |
        // +------------+
        createEditViewModel.birthState.observe(viewLifecycleOwner) {
            // Each emission redraws the whole screen state through handleState.
            it.run(::handleState)
        }

        // Each delivered event is turned into a navigation call by handleEvent.
        createEditViewModel.birthEvent.observe(viewLifecycleOwner) {
            it.run(::handleEvent)
        }
    }
}
