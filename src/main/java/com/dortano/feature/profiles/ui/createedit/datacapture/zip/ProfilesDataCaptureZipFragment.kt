/*
 * Runs the zip code step of profile creation or editing. The fragment renders ZipState from
 * CreateEditViewModel, sends typed text and continue actions back to it, and turns each ZipEvent
 * into navigation. onViewCreated calls runSharedTransition first, which postpones the enter
 * transition. That transition starts only after the avatar reports it has loaded and the view is
 * about to draw. Work that needs sizes, such as the gradient centre, the keyboard margin rule and
 * the title labels, waits on layout listeners that each run once.
 */
package com.dortano.feature.profiles.ui.createedit.datacapture.zip

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.requestAccessibilityFocus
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
import com.dortano.feature.profiles.ui.databinding.ProfilesDataCaptureZipFragmentBinding
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.extensions.isCompact
import com.dortano.ui.core.extensions.sizeClass
import com.dortano.ui.core.util.extensions.hideKeyboard
import com.dortano.ui.core.util.extensions.restartInput
import com.dortano.ui.core.util.extensions.setTextIfChanged
import com.dortano.ui.core.util.extensions.showKeyboard
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import configchange.reattachFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.dortano.ui.core.util.SoftInput
import com.dortano.ui.core.util.StatusBarInsets
import com.dortano.ui.core.util.setSoftInputMode
import com.dortano.ui.core.util.viewBinding

/**
 * The zip code step of a profile being created (its last: the profile is created from here) or
 * edited: takes a zip code of five digits.
 */
@AndroidEntryPoint(Fragment::class)
class ProfilesDataCaptureZipFragment : Hilt_ProfilesDataCaptureZipFragment(R.layout.profiles_data_capture_zip_fragment) {
    private val binding by viewBinding(ProfilesDataCaptureZipFragmentBinding::bind)
    /**
     * Scoped to the activity, so each fragment of that activity that asks for ProfilesViewModel
     * this way gets the same instance.
     */
    private val activityViewModel: ProfilesViewModel by activityViewModels()
    /**
     * Built on first use, so the activity-scoped view model is only read after the fragment is
     * attached.
     */
    private val backgroundController by lazy { BackgroundController(activityViewModel) }

    @Inject
    lateinit var viewModelProvider: CreateEditViewModelProvider

    @Inject
    lateinit var navArgs: ZipNavArgs

    @Inject
    lateinit var navigation: ZipNavigation

    @Inject
    lateinit var labels: Labels

    /**
     * Not cached in a field: every read calls viewModelProvider.get() again.
     */
    private val viewModel: CreateEditViewModel
        get() = viewModelProvider.get()

    private fun refreshBackground() {
        backgroundController.refresh(binding.viewBackground)
    }

    /**
     * The return inside buildList leaves the whole function, so a null profile gives an empty list
     * and no shared element. Otherwise the avatar is paired with a name built from the profile and
     * its avatar colour.
     */
    private fun sharedElementPairs(profile: PersonaModel?): List<Pair<View, String>> {
        return buildList {
            if (profile == null) return emptyList()
            add(binding.viewProfileAvatar to BackgroundTransitions.transitionName(profile, profile.avatarColor))
        }
    }

    private fun handleEvent(event: ZipEvent) {
        // Both events hide the keyboard before leaving the screen. Completed moves on with the
        // profile, the origin from the nav args and the avatar as shared element. Dismissed exits
        // with its result.
        when (event) {
            is ZipEvent.Completed -> {
                requireView().hideKeyboard()
                navigation.navigateNext(event.profile, navArgs.origin, sharedElementPairs(event.profile))
            }

            is ZipEvent.Dismissed -> {
                requireView().hideKeyboard()
                navigation.exit(event.result)
            }
        }
    }

    private fun handleState(state: ZipState) {
        // The onLoaded callback is what releases the postponed enter transition: once the avatar
        // has loaded, runAfterLayout shows the keyboard and starts the transition at the next
        // pre-draw.
        binding.viewProfileAvatar.bind(
            state.profile,
            state.isNewProfile,
            onLoaded = {
                requireView().runAfterLayout()
            },
        )
        binding.viewProfileAvatar.setProgress(1f)
        binding.viewBackground.setColor(state.profile.color)
        binding.viewDigitInput.setTextIfChanged(state.zipCode)
        binding.viewDigitInput.setTextIfChanged(state.zipCode)
        // Both actions map to an IME id that the editor action listener in bindClickListeners
        // accepts. Either keyboard key therefore ends in onZipContinueClicked.
        binding.viewDigitInput.imeOptions = when (state.action) {
            ZipState.Action.Done -> EditorInfo.IME_ACTION_DONE
            ZipState.Action.Skip -> EditorInfo.IME_ACTION_NEXT
        }
        // Restarting input lets a keyboard that is already open pick up the new imeOptions, since
        // an input method reads them when input starts.
        binding.viewDigitInput.restartInput()
        val buttonText = labels.getString(
            when (state.action) {
                ZipState.Action.Done -> LabelKeys.profilesZipDone
                ZipState.Action.Skip -> LabelKeys.profilesZipSkip
            },
        )

        // Both continue buttons are nullable bindings, so each exists only in some layout
        // variants. Whichever exist get the same selected state and label.
        binding.btnContinue?.apply {
            isSelected = state.isValid
            text = buttonText
        }

        binding.btnContinueCompose?.apply {
            isSelected = state.isValid
            text = buttonText
        }

        // Runs on every state update in the compact size class. clone copies the current
        // constraints, so only the buttons container's start and end anchors change before applyTo
        // writes them back.
        if (context.sizeClass.isCompact) {
            // On non-tablet devices the buttons end where the guideline starts.
            ConstraintSet().apply {
                clone(binding.layoutContent)
                clear(R.id.container_buttons, ConstraintSet.START)
                connect(R.id.container_buttons, ConstraintSet.END, R.id.guideline_center, ConstraintSet.START)
                applyTo(binding.layoutContent)
            }
        }
    }

    /**
     * doOnPreDraw fires once, just before the next draw. The keyboard and the enter transition
     * therefore begin only after the loaded avatar has been laid out.
     */
    private fun View.runAfterLayout() {
        doOnPreDraw {
            binding.viewDigitInput.showKeyboard()
            startPostponedEnterTransition()
        }
    }

    /**
     * The listener removes itself on the first layout change of the root, so it runs once. It
     * turns the avatar circle's centre into fractions of the background's size. For example, a
     * centre at (540, 300) on a 1080 by 2400 background gives GradientPosition(0.5, 0.125).
     */
    private fun addBackgroundLayoutListener() {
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
                oldBottom: Int,
            ) {
                view.removeOnLayoutChangeListener(this)
                (binding.viewProfileAvatar.left + binding.viewProfileAvatar.circleCenterX).let { x ->
                    (binding.viewProfileAvatar.top + binding.viewProfileAvatar.circleCenterY).let { y ->
                        backgroundController.setGradientPosition(
                            binding.viewBackground,
                            GradientPosition(
                                x.toFloat() / binding.viewBackground.width,
                                y.toFloat() / binding.viewBackground.height,
                            ),
                        )
                    }
                }
            }
        })
    }

    /**
     * Marks the title as a heading and places whichever continue button exists after the subtitle
     * in screen reader traversal order.
     */
    private fun applyAccessibility() {
        binding.lblTitle.setAccessibilityRole(AccessibilityRole.Header)

        binding.root.setIsImportantForAccessibility(false)

        binding.btnContinue?.setAccessibilityTraversalAfter(binding.lblSubtitle)
        binding.btnContinueCompose?.setAccessibilityTraversalAfter(binding.lblSubtitle)
    }

    private fun bindClickListeners() {
        binding.containerContinue?.setOnClickListener {
            viewModel.onZipContinueClicked()
        }
        binding.btnContinue?.setOnClickListener {
            viewModel.onZipContinueClicked()
        }
        binding.btnContinueCompose?.setOnClickListener {
            viewModel.onZipContinueClicked()
        }
        // Returns true only for Next and Done, so those are reported as handled. Any other action
        // id falls through to the default handling.
        binding.viewDigitInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.onZipContinueClicked()
                true
            } else {
                false
            }
        }
    }

    /**
     * Must run before the avatar loads, because postponeEnterTransition holds the enter animation
     * until runAfterLayout starts it. The forward config fades the title with the subtitle and
     * input and carries the listener. That listener refreshes the background when a transition
     * starts and moves accessibility focus to the title when it ends. The reverse config slides
     * the same views and has no listener.
     */
    private fun runSharedTransition() {
        postponeEnterTransition()
        BackgroundTransitions.setupTransitions(this)
        addBackgroundLayoutListener()
        BackgroundTransitions.attachTransitionRoot(this, binding.root)
        val backgroundTransitionListener = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                refreshBackground()
            }

            override fun onTransitionEnd(transition: Transition) {
                binding.lblTitle.requestAccessibilityFocus()
            }
        }
        val sharedTransitionConfig = ProfilesSharedElementTransitions.TransitionConfig(
            ProfilesSharedElementTransitions.TransitionTargets(binding.btnContinueCompose, arrayOf(binding.btnContinue)),
            arrayOf(
                ProfilesSharedElementTransitions.Fade(
                    binding.lblTitle,
                    arrayOf(binding.lblSubtitle, binding.viewDigitInput),
                ),
            ),
            backgroundTransitionListener,
        )
        val sharedReverseTransitionConfig = ProfilesSharedElementTransitions.TransitionConfig(
            ProfilesSharedElementTransitions.TransitionTargets(binding.btnContinueCompose, arrayOf(binding.btnContinue)),
            arrayOf(
                ProfilesSharedElementTransitions.Slide(
                    binding.lblTitle,
                    arrayOf(binding.lblSubtitle, binding.viewDigitInput),
                ),
            ),
        )
        // The two configs are crossed here. Enter and exit-shared use the fading config with the
        // listener, while exit and enter-shared use the sliding one.
        ProfilesSharedElementTransitions.configure(
            this,
            enterTransition = sharedTransitionConfig,
            exitTransition = sharedReverseTransitionConfig,
            enterSharedTransition = sharedReverseTransitionConfig,
            exitSharedTransition = sharedTransitionConfig,
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // context is read as nullable, so a detached fragment passes null to updateWindowSize.
        // After reattaching, the transition root is refreshed with the current binding root.
        viewModel.updateWindowSize(context?.sizeClass)
        reattachFragment()
        BackgroundTransitions.refreshTransitionRoot(binding.root)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        runSharedTransition()
        setSoftInputMode(SoftInput.Mode.AdjustResize)
        // Waits for the first layout with a non-zero size, then records once how much room lies
        // between the input's bottom and the display height. Later inset changes reuse that fixed
        // value.
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val inputBottom = binding.viewDigitInput.y + binding.viewDigitInput.height
                        val screenHeight = view.resources.displayMetrics.heightPixels
                        val remainingSpaceBelow = screenHeight - inputBottom
                        // Example: an input ending at y 1500 on a 2400 px display leaves 900. A
                        // 1000 px keyboard exceeds that, so the bottom margin becomes 1000, while
                        // an 800 px keyboard keeps it at 0. The insets are then returned as
                        // consumed.
                        ViewCompat.setOnApplyWindowInsetsListener(binding.viewDigitInput) { inputView, windowInsets ->
                            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                            // Only push the input up when the keyboard covers it.
                            val marginBottom = if (imeInsets.bottom > remainingSpaceBelow) {
                                imeInsets.bottom
                            } else {
                                0
                            }
                            val params = inputView.layoutParams as ViewGroup.MarginLayoutParams
                            params.bottomMargin = marginBottom
                            inputView.layoutParams = params
                            WindowInsetsCompat.CONSUMED
                        }
                    }
                }
            },
        )
        // A tap on the root that no child handles dismisses the keyboard.
        binding.root.setOnClickListener {
            view.hideKeyboard()
        }
        binding.topBar.setOnBackClickListener {
            navigation.navigateBack()
        }
        // Moves the top bar down by the status bar height so it is not drawn under the status bar.
        binding.topBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarInsets.height(resources)
        }
        // The title and subtitle texts are assigned after the root's next layout rather than at
        // once.
        binding.root.doOnNextLayout {
            binding.lblTitle.text = labels.getString(LabelKeys.profilesZipTitle)
            binding.lblSubtitle.text = labels.getString(LabelKeys.profilesZipSubtitle)
        }

        applyAccessibility()
        bindClickListeners()
        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed and
        // subscribe again with a new view.
        viewModel.zipState.observe(viewLifecycleOwner) { handleState(it) }
        viewModel.zipEvents.observe(viewLifecycleOwner) { handleEvent(it) }
        // Every text change is sent to onZipChanged, including one made by setTextIfChanged in
        // handleState when it does change the text. A null text is sent as an empty string.
        binding.viewDigitInput.addTextChangedListener(
            onTextChanged = { text, _, _, _ ->
                viewModel.onZipChanged(text?.toString() ?: "")
            },
        )
    }
}
