/*
 * Runs the name step of creating or editing a profile: the user types a name, the avatar and
 * background follow the edit state, and actions move on to the next screen. onViewCreated
 * postpones the enter transition, wires the listeners and starts observing CreateEditViewModel.
 * Each state goes through handleState, and the callback it passes to the avatar bind reaches
 * applyWindowInsets, which shows the keyboard and releases the postponed transition. Typed text
 * goes back to the view model through updateName, and one-off events are turned into navigation
 * calls in handleEvent. The background gradient is driven by a BackgroundController built on the
 * activity-scoped ProfilesViewModel.
 */
package com.dortano.feature.profiles.ui.createedit.name

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.requestAccessibilityFocus
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.setIsImportantForAccessibility
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.ProfileDimens
import com.dortano.feature.profiles.ui.ProfileLayoutIds
import com.dortano.feature.profiles.ui.ProfilesFragmentLayouts
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.createedit.CreateEditViewModel
import com.dortano.feature.profiles.ui.createedit.CreateEditViewModelProvider
import com.dortano.feature.profiles.ui.databinding.ProfilesNameFragmentBinding
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.extensions.FlowExtensions
import com.dortano.ui.core.extensions.isCompact
import com.dortano.ui.core.extensions.isExpanded
import com.dortano.ui.core.extensions.isLandscape
import com.dortano.ui.core.extensions.sizeClass
import com.dortano.ui.core.extensions.windowState
import com.dortano.ui.core.util.extensions.ViewExtensions
import com.dortano.ui.core.util.extensions.setTextIfChanged
import com.dortano.ui.labels.Labels
import com.dortano.ui.labels.LabelKeys
import configchange.ConfigChangeHelper
import com.dortano.ui.core.util.SoftInput
import com.dortano.ui.core.util.StatusBarInsets
import com.dortano.ui.core.util.setSoftInputMode
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.core.util.inputfilters.NameInputFilter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ProfilesBaseFragment::class)
class ProfilesNameFragment : Hilt_ProfilesNameFragment(ProfilesFragmentLayouts.profiles_name_fragment) {
    private val binding by viewBinding(ProfilesNameFragmentBinding::bind)
    /**
     * Scoped to the activity, so this instance is shared with the other fragments of the same
     * activity.
     */
    private val viewModel by activityViewModels<ProfilesViewModel>()
    /**
     * Lazy, so the controller is built on first use from the shared activity view model.
     */
    private val backgroundAnimator by lazy { BackgroundController(viewModel) }
    /**
     * Lazy, because viewModelProvider is injected and can only be read after injection has run.
     */
    private val editViewModel: CreateEditViewModel by lazy { viewModelProvider.get() }

    @Inject
    lateinit var navArgs: CreateEditNameFragmentArgs

    @Inject
    lateinit var navigation: LegacyNavigation

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var viewModelProvider: CreateEditViewModelProvider

    private fun animateBackground() {
        backgroundAnimator.attachBackground(binding.viewBackground)
    }

    /**
     * Pairs the avatar view with a transition name built from the profile and its avatar colour. A
     * null profile gives an empty list, so navigation then runs without shared elements.
     */
    private fun buildSharedElements(profile: PersonaModel?): List<Pair<View, String>> {
        return profile?.let {
            val avatarTransition = BackgroundTransitions.transitionName(profile, it.avatarColor)
            listOf(
                binding.avatar to avatarTransition,
            )
        } ?: run {
            listOf()
        }
    }

    private fun handleEvent(event: NameEvent) {
        when (event) {
            is NameEvent.ProfileCreated -> {
                // The keyboard is closed before navigating so it does not stay open over the next
                // screen.
                ViewExtensions.hideKeyboard(requireView())
                navigation.navigateToProfileCreated(
                    event.persona,
                    event.isNewProfile,
                    navArgs.profileId(),
                    buildSharedElements(event.persona),
                )
            }

            is NameEvent.AvatarSelect -> {
                navigation.navigateToAvatarSelect(navArgs.profileId(), navArgs.mode())
            }

            is NameEvent.DeleteConfirm -> {
                navigation.navigateToDeleteConfirm(navArgs.profileId(), navArgs.mode())
            }

            is NameEvent.ParentalControls -> {
                navigation.navigateToParentalControls(navArgs.profileId(), navArgs.mode())
            }

            is NameEvent.Error -> {
                // Only the message from the event is forwarded, together with the profile id from
                // the nav args.
                navigation.navigateToError(navArgs.profileId(), event.message)
            }
        }
    }

    private fun handleLoadingState(isLoading: Boolean) {
        binding.loading.apply {
            if (isLoading) show() else hide()
        }
    }

    /**
     * Redraws the avatar, background, name field, action buttons and end alignment from one state.
     * It runs again for every state the view model emits, including those caused by the user's own
     * typing.
     */
    private fun handleState(state: NameState) {
        binding.avatar.bind(state.persona, state.isNewProfile) {
            applyWindowInsets(requireView())
        }
        binding.avatar.setProgress(1f)
        binding.viewBackground.setColor(state.persona.color)

        val nameText = state.name
        // Read before the text is written. It is true only while the field is still empty, so the
        // cursor is moved only when text first fills the field (for example name "Sam" into an
        // empty field gives selection 3) and never while the user is editing.
        val nameRequiresLongerMeasure = binding.edtName.text?.isEmpty() == true

        val isNameEmpty = nameText.isBlank()
        val nameNotEmpty = !isNameEmpty
        // Each edit goes through the text watcher to updateName and comes back here as new state,
        // which is why the text is written only through setTextIfChanged.
        binding.edtName.setTextIfChanged(nameText)

        if (nameRequiresLongerMeasure) {
            binding.edtName.setSelection(state.name.length)
        }
        // The keyboard action and the button label both come from the same imeAction, so Next and
        // Done stay in step on screen.
        binding.edtName.imeOptions = when (state.imeAction) {
            NameState.ImeAction.Next -> EditorInfo.IME_ACTION_NEXT
            NameState.ImeAction.Done -> EditorInfo.IME_ACTION_DONE
        }
        val imeButtonLabel = when (state.imeAction) {
            NameState.ImeAction.Next -> LabelKeys.nextLabel
            NameState.ImeAction.Done -> LabelKeys.doneLabel
        }
        // The buttons are nullable bindings because only some layout variants contain them. They
        // are visible and selected only while the name has non-blank text.
        binding.primaryButton?.apply {
            isSelected = nameNotEmpty
            isVisible = nameNotEmpty
            setText(labels.text(imeButtonLabel))
        }
        binding.secondaryButton?.apply {
            isSelected = nameNotEmpty
            isVisible = nameNotEmpty
            setText(labels.text(imeButtonLabel))
        }

        // On non-compact size classes the end-aligned view loses its start constraint and is
        // pinned to the end of nameEndAnchor.
        if (!context.sizeClass.isCompact) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.contentLayout)
            constraintSet.clear(ProfileLayoutIds.nameEndAlignedView, ConstraintSet.START)
            constraintSet.connect(
                ProfileLayoutIds.nameEndAlignedView,
                ConstraintSet.END,
                ProfileLayoutIds.nameEndAnchor,
                ConstraintSet.END,
            )
            constraintSet.applyTo(binding.contentLayout)
        }
    }

    /**
     * Adds a layout listener that removes itself on its first call, so the gradient is placed once
     * per call to this method.
     */
    private fun addAvatarPositionListener() {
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
                    oldBottom: Int,
                ) {
                    // remove listener so we don't end up in a loop
                    v.removeOnLayoutChangeListener(this)

                    // update gradient position
                    val cx = binding.avatar.left + binding.avatar.circleCenterX
                    val cy = binding.avatar.top + binding.avatar.circleCenterY
                    // The avatar circle centre becomes a fraction of the background size. For
                    // example, avatar left 100 plus circleCenterX 60 over a background width of
                    // 800 gives 0.2.
                    backgroundAnimator.updateGradient(
                        binding.viewBackground,
                        GradientPosition(
                            centerHorizontalPercentage = cx.toFloat() / binding.viewBackground.width,
                            centerVerticalPercentage = cy.toFloat() / binding.viewBackground.height,
                        ),
                    )
                }
            },
        )
    }

    private fun setupAccessibility() {
        // The title is marked as a header, and the root is kept out of the accessibility tree so
        // it is not read as one large node.
        binding.lblTitle.setAccessibilityRole(AccessibilityRole.Header)
        binding.root.setIsImportantForAccessibility(false)
    }

    private fun setupClickListeners() {
        binding.avatar.setOnClickListener {
            editViewModel.onAvatarClicked()
        }

        // The scale container, the two buttons and the keyboard action all lead to the same
        // onContinue call.
        binding.scaleContainer?.setOnClickListener {
            editViewModel.onContinue()
        }

        binding.primaryButton?.setOnClickListener {
            editViewModel.onContinue()
        }

        binding.secondaryButton?.setOnClickListener {
            editViewModel.onContinue()
        }

        binding.edtName.setOnEditorActionListener { view, actionId, _ ->
            when (actionId) {
                // Next and Done are always consumed. With a blank name nothing happens, and the
                // default keyboard action is not run either.
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    val content = view.text
                    if (content.isNotBlank()) {
                        editViewModel.onContinue()
                    }
                    true
                }
                else -> {
                    // Any other action returns false and is left to the default handling.
                    false
                }
            }
        }
    }

    /**
     * Lays the content out behind the status and navigation bars.
     */
    private fun hideSystemUi() {
        binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Postpones the enter transition until applyWindowInsets calls startPostponedEnterTransition
     * on pre-draw, so the transition starts only after the avatar has been bound.
     */
    private fun setupSharedTransitions() {
        postponeEnterTransition()

        BackgroundTransitions.prepare(this)

        setEnterSharedElementCallback(
            object : SharedElementCallback() {
                override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                    // When shared elements are mapped on enter, the content is laid out behind the
                    // system bars.
                    hideSystemUi()
                }
            },
        )

        setExitSharedElementCallback(
            object : SharedElementCallback() {
                override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                    // When the fragment is being removed the flags are cleared to 0, which
                    // restores the normal layout. When it is only covered by the next screen, it
                    // keeps the fullscreen layout.
                    val flags = if (isRemoving) 0 else View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    binding.root.systemUiVisibility = flags
                }
            },
        )

        addAvatarPositionListener()

        // Starts the background animation as the transition begins and moves accessibility focus
        // to the title when it ends.
        val enterListener = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                animateBackground()
            }
            override fun onTransitionEnd(transition: Transition) {
                binding.lblTitle.requestAccessibilityFocus()
            }
        }

        // Only fadeConfig carries enterListener. It is used for the enter and exit-shared
        // transitions, and slideConfig is used for the other two.
        val fadeConfig = ProfilesSharedElementTransitions.TransitionConfig(
            targets = ProfilesSharedElementTransitions.TransitionTargets(
                binding.primaryButton,
                arrayOf<View?>(binding.secondaryButton),
            ),
            transitions = arrayOf<ProfilesSharedElementTransitions.TransitionGroup>(
                ProfilesSharedElementTransitions.Fade(
                    binding.lblTitle,
                    arrayOf<View>(binding.lblSubtitle),
                ),
            ),
            transitionListener = enterListener,
        )
        val slideConfig = ProfilesSharedElementTransitions.TransitionConfig(
            targets = ProfilesSharedElementTransitions.TransitionTargets(
                binding.primaryButton,
                arrayOf<View?>(binding.secondaryButton),
            ),
            transitions = arrayOf<ProfilesSharedElementTransitions.TransitionGroup>(
                ProfilesSharedElementTransitions.Slide(
                    binding.lblTitle,
                    arrayOf<View>(binding.lblSubtitle),
                ),
            ),
        )

        ProfilesSharedElementTransitions.configure(
            this,
            enterTransition = fadeConfig,
            enterSharedTransition = slideConfig,
            exitTransition = slideConfig,
            exitSharedTransition = fadeConfig,
        )
    }

    /**
     * Waits until the view is about to draw, then shows the keyboard on the name field and starts
     * the postponed enter transition. If this never runs, the transition is not started by this
     * class.
     */
    private fun applyWindowInsets(view: View) {
        view.doOnPreDraw {
            ViewExtensions.showKeyboard(binding.edtName)
            startPostponedEnterTransition()
        }
    }

    private fun updateLayoutForWindow() {
        val window = activity?.isInMultiWindowMode == true
        // Treated as portrait when the window state is compact, or when the window is in
        // multi-window mode and landscape.
        val isPortrait = context.windowState.isCompact || (window && context.windowState.isLandscape)
        // Only non-compact size classes in a portrait-like window get the taller top spacer and
        // the re-anchored bottom content.
        if (!context.sizeClass.isCompact && isPortrait) {
            // update the top spacer height
            binding.topSpacer?.updateLayoutParams<ViewGroup.LayoutParams> {
                height = resources.getDimensionPixelSize(ProfileDimens.spacerHeight)
            }
            // re-anchor the bottom content for this window size
            if (binding.bottomContent != null) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.bottomContent)
                // On expanded size classes topGuide hangs below the avatar instead of keeping its
                // previous top constraint.
                if (context.sizeClass.isExpanded) {
                    constraintSet.clear(ProfileLayoutIds.topGuide, ConstraintSet.TOP)
                    constraintSet.connect(ProfileLayoutIds.topGuide, ConstraintSet.TOP, binding.avatar.id, ConstraintSet.BOTTOM)
                }
                constraintSet.clear(binding.lblSubtitle.id, ConstraintSet.END)
                // The subtitle's end is aligned with the title's end.
                constraintSet.connect(binding.lblSubtitle.id, ConstraintSet.END, binding.lblTitle.id, ConstraintSet.END)

                // In a compact window state the subtitle loses its bottom constraint and is placed
                // directly below the title.
                if (context.windowState.isCompact) {
                    constraintSet.clear(binding.lblSubtitle.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(binding.lblSubtitle.id, ConstraintSet.TOP, binding.lblTitle.id, ConstraintSet.BOTTOM)
                }
                constraintSet.applyTo(binding.bottomContent)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The view model gets the new size class, which can be null if the fragment has no context
        // at that point.
        editViewModel.updateWindowSize(context?.sizeClass)
        ConfigChangeHelper.handle(this)
        // The layout flags are applied again after the configuration change has been handled.
        hideSystemUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The transition setup runs first, so the enter transition is postponed before any state
        // arrives.
        setupSharedTransitions()
        setSoftInputMode(SoftInput.Mode.AdjustResize)

        // move the subtitle so we can keep it just above the keyboard
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Waits for a measured, non-zero view, then removes the listener so the
                    // distance below the subtitle is measured only once.
                    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val subtitleBottom = binding.lblSubtitle.y + binding.lblSubtitle.height
                        val screenBottom = view.resources.displayMetrics.heightPixels
                        // The space left under the subtitle is measured against the display
                        // height. For example, screen 2000 with subtitle bottom 1500 gives 500. A
                        // keyboard of 800 then sets a bottom margin of 800, and a keyboard of 300
                        // sets 0.
                        val spaceFromSubtitleToBottom = screenBottom - subtitleBottom
                        ViewCompat.setOnApplyWindowInsetsListener(binding.lblSubtitle) { v, insets ->
                            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                            val newSubtitleBottomMargin = if (imeBottom > spaceFromSubtitleToBottom) imeBottom else 0
                            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                bottomMargin = newSubtitleBottomMargin
                            }

                            // The insets are consumed here, so they are not passed on to this
                            // view's children.
                            WindowInsetsCompat.CONSUMED
                        }
                    }
                }
            },
        )

        // handle clicks
        binding.root.setOnClickListener {
            // Tapping anywhere outside the inputs closes the keyboard.
            ViewExtensions.hideKeyboard(view)
        }

        // setup the top bar
        binding.topBar.setOnBackClickListener { navigation.navigateBack() }
        binding.topBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Pushes the top bar below the status bar, since the content is laid out behind it.
            topMargin = StatusBarInsets.height(resources)
        }
        binding.lblTitle.text = labels.text(LabelKeys.nameTitle)

        setupClickListeners()
        setupAccessibility()

        // observe viewmodel
        editViewModel.state.observe(viewLifecycleOwner) {
            handleState(it)
        }
        // Loading is collected as a flow, while state and events are observed as LiveData, all
        // tied to the view lifecycle.
        FlowExtensions.collectIn(editViewModel.loading, viewLifecycleOwner) { handleLoadingState(it) }
        editViewModel.events.observe(viewLifecycleOwner) { handleEvent(it) }

        // add custom filter
        binding.edtName.let {
            // NameInputFilter is added after any filters already on the field rather than
            // replacing them.
            it.filters = it.getFilters() + NameInputFilter()
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    // Every change is sent to the view model, and a null sequence is sent as an
                    // empty string.
                    editViewModel.updateName(charSequence?.toString().orEmpty())
                }
            })
        }

        // Runs last, once the bindings and listeners are in place.
        updateLayoutForWindow()
    }

    companion object
}
