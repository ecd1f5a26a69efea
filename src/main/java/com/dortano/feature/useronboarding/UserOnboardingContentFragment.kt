/*
 * Shows a grid of selectable titles, lets the user pick some, and reacts to the view model's
 * outcome. onViewCreated wires insets, shared-element transitions, clicks, labels and the
 * RecyclerView, then attaches three flow collectors before calling load(). The data flow drives
 * bindData, which refreshes the adapter, the title, the save button and the background dimming,
 * and then preloads a background image before reporting readiness. The event flow drives
 * renderState, which toggles progress, opens the collections screen, leaves, or shows an error.
 * Phone and tablet layouts differ throughout on deviceInfo.isTablet, and the running animators are
 * kept in fields so that they can be cancelled.
 */
package com.dortano.feature.useronboarding

import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.core.common.extensions.isValidUrl
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionConfig
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionTargets
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.useronboarding.databinding.UserOnboardingContentFragmentBinding
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.extensions.collectIn
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import configchange.ConfigChangeHelper
import dagger.hilt.android.AndroidEntryPoint
import com.dortano.core.info.ConfigurationInfo
import com.dortano.core.info.DeviceInfo
import com.dortano.core.info.isLegacyTabletSupported
import com.dortano.ui.image.CornerRadiusTransformation
import com.dortano.ui.image.ImageLoader
import com.dortano.ui.image.ImageRequestOptions
import com.dortano.ui.image.request.ImageCallbacks
import javax.inject.Inject
import com.dortano.feature.useronboarding.adapter.AssetClickListener
import com.dortano.feature.useronboarding.adapter.CollectionsAdapter
import com.dortano.feature.useronboarding.model.ContentAsset
import com.dortano.feature.useronboarding.model.ContentData
import com.dortano.feature.useronboarding.model.ContentState
import com.dortano.feature.useronboarding.navigation.NavArgs
import com.dortano.feature.useronboarding.navigation.OnboardingNavigation
import com.dortano.ui.core.util.StatusBarInsets
import com.dortano.ui.core.util.viewBinding
import decoration.SpacingItemDecoration

/**
 * The onboarding's content: a grid of titles to pick (up to the onboarding's most), saved to the
 * backend, which then makes the profile's collections of them.
 */
@Instrumented
@AndroidEntryPoint(Fragment::class)
class UserOnboardingContentFragment :
    Hilt_UserOnboardingContentFragment(R.layout.user_onboarding_content_fragment) {

    /**
     * Scoped to this fragment, while profileViewModel below is scoped to the activity and is
     * shared with the other screens that use it.
     */
    private val viewModel: UserOnboardingViewModel by viewModels()
    private val binding: UserOnboardingContentFragmentBinding by viewBinding(UserOnboardingContentFragmentBinding::bind)
    private val profileViewModel: ProfilesViewModel by activityViewModels()
    /**
     * Lazy, so the activity-scoped view model is read only on first use, once the fragment is
     * attached.
     */
    private val backgroundHelper: BackgroundController by lazy {
        createBackgroundHelper()
    }

    /**
     * Kept so that a new title fade can cancel the one still running, and so that onDestroyView
     * can stop it.
     */
    private var titleAnimator: ValueAnimator? = null
    /**
     * Set only on phones by animateBackgroundIn, and cancelled in onDestroyView.
     */
    private var backgroundAnimator: ValueAnimator? = null

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var viewImpressionTrackerFactory: ImpressionTracker.Factory

    @Inject
    lateinit var configurationInfo: ConfigurationInfo

    /** The screen's image loader: Glide, bound to the screen's view. */
    private val imageLoader: ImageLoader get() = com.dortano.ui.image.ImageLoaderProvider.get(requireView())

    /**
     * The last URL handed to preloadImage. Load callbacks compare against it so that a stale load
     * finishing late does not report readiness.
     */
    private var currentImageUrl: String? = null

    @Inject
    lateinit var navigation: OnboardingNavigation

    @Inject
    lateinit var navArgs: NavArgs

    /** The screen's binding, for the animation listeners of its save button and title. */
    internal fun bindingFor(): UserOnboardingContentFragmentBinding = binding

    companion object

    /**
     * The bottom margin is the dimension plus the system bar inset, for example 24px + 48px =
     * 72px. Returning CONSUMED stops the insets from being dispatched further.
     */
    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.btnSave) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updateLayoutParams<MarginLayoutParams> {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.action_bottom_margin) + systemBars.bottom
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Only reduced opacity (0.2) is used when the maximum is reached, as decided in bindData
     * through setupBindingReference.
     */
    private fun dimBackground(shouldReduceOpacity: Boolean) {
        binding.viewBackground.alpha = if (shouldReduceOpacity) 0.2f else 1f
    }

    /**
     * Sizes are zero before the first layout, so the gradient centre is set from a one-shot layout
     * listener that removes itself. The root's centre is expressed as a fraction of the
     * background's size. For example, with root and background both 1080x1920, the centre is at
     * 540/1080 = 0.5 and 960/1920 = 0.5.
     */
    private fun setupBackgroundGradient() {
        binding.viewBackground.setColor(navArgs.color)
        requireView().addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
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
                    view.removeOnLayoutChangeListener(this)
                    val centerX = view.width.div(2).toFloat()
                    val centerY = view.height.div(2).toFloat()
                    backgroundHelper.setGradientPosition(
                        view = binding.viewBackground,
                        position = GradientPosition(
                            centerHorizontalPercentage = centerX / binding.viewBackground.width,
                            centerVerticalPercentage = centerY / binding.viewBackground.height
                        )
                    )
                }
            }
        )
    }

    /**
     * isCreating is true only on first creation. The enter transition shares mainActionButton with
     * the segmented button and the loader, and when it ends the top bar fades in and the gradient
     * starts moving. The exit transition clears the system UI flags as it starts.
     */
    private fun setupTransitions(isCreating: Boolean) {
        BackgroundTransitions.scheduleEnterTransition(this)

        val targets = arrayOf(
            binding.segmentedActionButton,
            binding.loading
        )

        // The views are styled before the transitions are registered, so the shared elements start
        // from their final layout state.
        applyTopbarInset(isCreating)
        setupBackgroundGradient()
        hideSystemUi()

        val enterConfiguration = TransitionConfig(
            targets = TransitionTargets(binding.mainActionButton, targets),
            excluded = emptyArray(),
            listener = object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    animateBackgroundIn()
                    updateBackgroundGradient()
                }
            }
        )

        val exitConfiguration = TransitionConfig(
            targets = TransitionTargets(binding.viewBackground, arrayOf(binding.flContainer, binding.lblTitle, binding.mainActionButton, binding.segmentedActionButton, binding.rvCollections)),
            excluded = emptyArray(),
            listener = object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    binding.root.systemUiVisibility = 0
                }
            }
        )

        // Exit and reenter share one configuration.
        ProfilesSharedElementTransitions.setTransitions(
            fragment = this,
            isEnter = true,
            isShared = true,
            enter = enterConfiguration,
            exit = exitConfiguration,
            back = exitConfiguration,
            reenter = exitConfiguration,
        )
    }

    /**
     * The top bar is padded by the status bar height. On tablets the grid is also pushed down by
     * that amount. On phones the top bar's background starts transparent on first creation, so
     * animateBackgroundIn can fade it in, and it is fully opaque after recreation. mutate() keeps
     * the alpha change off other users of the same drawable state.
     */
    private fun applyTopbarInset(isCreating: Boolean) {
        binding.topbar.updatePadding(top = StatusBarInsets.height(resources))
        if (deviceInfo.isTablet) {
            binding.rvCollections.updateLayoutParams<MarginLayoutParams> {
                topMargin = StatusBarInsets.height(resources)
            }
        }
        if (!deviceInfo.isTablet) {
            binding.topbar.background.mutate().alpha = if (isCreating) 0 else 255
        }
    }

    /**
     * Lets the content draw under the status bar while keeping the layout stable. It is reapplied
     * after configuration changes because the flags can be reset.
     */
    private fun hideSystemUi() {
        binding.root.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
    }

    private fun createBackgroundHelper(): BackgroundController {
        return BackgroundController(profileViewModel)
    }

    private fun updateBackgroundGradient() {
        backgroundHelper.startGradient(binding.viewBackground)
    }

    /**
     * On tablets, save starts disabled until updateSaveButton enables it, whereas on phones it is
     * shown or hidden instead. Every action view routes to onActionClicked. The safe calls cover
     * layout variants where the view does not exist.
     */
    private fun setClickListeners() {
        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }
        if (deviceInfo.isTablet) {
            binding.btnSave.isEnabled = false
        }
        binding.btnSave.setOnClickListener {
            viewModel.onSave()
        }

        binding.containerAction.setOnClickListener {
            viewModel.onActionClicked()
        }

        binding.segmentedActionButton?.setOnClickListener {
            viewModel.onActionClicked()
        }

        if (deviceInfo.isTablet) {
            binding.mainActionButton?.setOnClickListener {
                viewModel.onActionClicked()
            }
        }
    }

    /**
     * Posted to the grid so that the dimming is applied after the pending layout pass.
     */
    private fun setupBindingReference(shouldReduceOpacity: Boolean) {
        binding.rvCollections.post {
            dimBackground(shouldReduceOpacity)
        }
    }

    /**
     * The action label goes only to the button that the device type uses. updateSelectedCount(0)
     * gives the title its initial count text.
     */
    private fun setLabels() {
        val actionLabel = labels.get(LabelKeys.ACTION_LABEL)
        if (deviceInfo.isTablet) {
            binding.mainActionButton?.text = actionLabel
        } else {
            binding.segmentedActionButton?.text = actionLabel
        }
        binding.btnSave.text = labels.get(LabelKeys.BUTTON_LABEL)
        updateSelectedCount(0)
    }

    /**
     * Phone only. Once laid out, the title gets equal left and right margins equal to the wider of
     * the action side and the back side, so it stays centred and clear of both. For example, with
     * action 120+16=136 and back 48+16=64, both margins become 136.
     */
    private fun adjustActionContainer() {
        if (deviceInfo.isTablet) return
        val binding = this.binding
        binding.containerAction.post {
            val actionWidth = binding.containerAction.width +
                binding.containerAction.run {
                    (layoutParams as? MarginLayoutParams)?.marginEnd ?: 0
                }

            val backWidth = binding.btnBack.width +
                binding.btnBack.run {
                    (layoutParams as? MarginLayoutParams)?.marginStart ?: 0
                }

            val titleMargin = maxOf(actionWidth, backWidth)

            binding.lblTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                leftMargin = titleMargin
                rightMargin = titleMargin
            }
        }
    }

    private fun setBackButtonDescription() {
        binding.btnBack.contentDescription = labels.get(LabelKeys.BACK_CONTENT_DESCRIPTION)
    }

    /**
     * Configures the grid layout manager, the adapter, change animations and spacing on the
     * collections list.
     */
    private fun setupRecyclerView() {
        binding.rvCollections.run {
            setHasFixedSize(true)
            // On tablets the adapter receives the top bar's height as topInset. On phones it is 0.
            val topInset: Int = if (deviceInfo.isTablet) {
                binding.topbar.run {
                    // Measured with UNSPECIFIED because the top bar may not have been laid out
                    // yet, so its natural height is used.
                    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    measuredHeight
                }
            } else {
                0
            }

            val spanCount = resources.getInteger(R.integer.grid_span_count)
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            // Position 0 takes the full span only once an adapter is set. For example, with
            // spanCount 3, item 0 fills the row and later items take one cell each.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The first item spans the whole row.
                override fun getSpanSize(position: Int): Int =
                    if (position == 0 && adapter != null) spanCount else 1
            }
            this.layoutManager = layoutManager

            // Tracks impressions on this list for the lifetime of the view, starting from an empty
            // list.
            val impressionTracker = viewImpressionTrackerFactory.create(
                viewLifecycleOwner,
                binding.rvCollections,
                emptyList(),
            )

            this.adapter = CollectionsAdapter(
                topInset = topInset,
                labels = labels,
                assetClickListener = object : AssetClickListener {
                    override fun onAssetClick(asset: ContentAsset) {
                        // Accessibility focus is cleared before the tap is handled, so a screen
                        // reader does not stay on a view that may be rebound.
                        binding.root.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
                        viewModel.onAssetTapped(asset)
                    }
                },
                isTablet = deviceInfo.isTablet,
                onAssetSelected = { viewModel.onAssetSelected(it) },
                selectedCountLabel = {
                    val count = viewModel.selectedCount()
                    if (count > 0) labels.get(LabelKeys.SELECTED_COUNT, "count" to "$count") else null
                },
                impressionTracker = impressionTracker,
                spanCount = { (this.layoutManager as GridLayoutManager).spanCount }
            )

            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Change animations are disabled just above, so rebinding a selected item does not
            // crossfade.
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = resources.getDimensionPixelSize(R.dimen.item_spacing_vertical),
                    horizontal = false
                )
            )
        }
    }

    /**
     * Hides the loader, then either schedules the layout animation or zeroes its duration so that
     * items appear at once. It then updates the adapter, title, save button and dimming, informs
     * the view model, and finally picks a background image. Tablets with legacy support use the
     * first LANDSCAPE URL, and everything else uses the first PORTRAIT URL.
     */
    internal fun bindData(data: ContentData) {
        binding.loading.visibility = View.GONE
        if (viewModel.shouldAnimateLayout()) {
            binding.rvCollections.scheduleLayoutAnimation()
        } else {
            binding.rvCollections.layoutAnimation.animation.duration = 0
        }
        (binding.rvCollections.adapter as? CollectionsAdapter)?.update(
            assets = data.assets,
            titles = data.titles
        )

        // Reaching the maximum changes both the title and the dimming. For example, with selected
        // 5 and maxCount 5, the max title is shown and the alpha is 0.2.
        val selected = data.selectedCount
        updateSelectionTitle(
            numberSelectedItems = selected,
            isMaxSelected = selected == data.maxCount,
            shouldAnimate = data.animate
        )
        updateSaveButton(
            numberSelectedItems = selected,
            shouldAnimate = data.animate
        )

        setupBindingReference(selected == data.maxCount)

        viewModel.onDataBound()
        val imageUrls = data.imageUrls
        if (imageUrls != null) {
            val url = if (deviceInfo.isTablet && configurationInfo.isLegacyTabletSupported()) {
                imageUrls.firstOrNull { it.first == ContentData.Orientation.LANDSCAPE }?.second
            } else {
                imageUrls.firstOrNull { it.first == ContentData.Orientation.PORTRAIT }?.second
            }

            // If the list is missing, no URL matches, or the URL is invalid, readiness is reported
            // immediately so that the view model is not left waiting.
            if (url != null && url.isValidUrl()) {
                preloadImage(url)
            } else {
                viewModel.onBackgroundReady()
            }
        } else {
            viewModel.onBackgroundReady()
        }
    }

    /**
     * Loads into a new ImageView that is never attached, so the image is only fetched, not shown.
     * Success and failure both report readiness, but only while this URL is still the current one.
     */
    private fun preloadImage(preloadImageUrl: String) {
        currentImageUrl = preloadImageUrl
        imageLoader.loadUrl(
            owner = binding.root,
            target = android.widget.ImageView(requireContext()),
            url = preloadImageUrl,
            options = ImageRequestOptions(
                transformation = CornerRadiusTransformation(100),
                callbacks = ImageCallbacks(
                    onSuccess = {
                        if (currentImageUrl == preloadImageUrl) {
                            viewModel.onBackgroundReady()
                        }
                    },
                    onFailed = {
                        if (currentImageUrl == preloadImageUrl) {
                            viewModel.onBackgroundReady()
                        }
                    }
                )
            )
        )
    }

    /**
     * The title is visible only when something is selected. At zero, tablets reset the count text
     * and phones just hide the title. At the maximum a fixed max title replaces the count.
     */
    private fun updateSelectionTitle(
        numberSelectedItems: Int,
        isMaxSelected: Boolean,
        shouldAnimate: Boolean
    ) {
        setTitleVisible(
            shouldBeVisible = numberSelectedItems > 0,
            shouldAnimate = shouldAnimate
        )

        if (numberSelectedItems == 0) {
            if (deviceInfo.isTablet) {
                updateSelectedCount(0)
            }
            return
        }

        when {
            isMaxSelected -> binding.lblTitle.text = labels.get(LabelKeys.MAX_SELECTED_TITLE)
            else -> updateSelectedCount(numberSelectedItems)
        }
    }

    /**
     * Tablets keep the save button in place and toggle whether it is enabled. Phones slide it in
     * or out.
     */
    private fun updateSaveButton(numberSelectedItems: Int, shouldAnimate: Boolean) {
        val hasSelected = numberSelectedItems > 0
        if (deviceInfo.isTablet) {
            binding.btnSave.isEnabled = hasSelected
        } else {
            setSaveButtonVisible(hasSelected, shouldAnimate)
        }
    }

    /**
     * Phone only. A 600 ms alpha fade that makes the title visible at the start, so a fade-in can
     * be seen, and sets its final visibility at the end. Without animation, the title switches
     * between VISIBLE and GONE.
     */
    private fun setTitleVisible(shouldBeVisible: Boolean, shouldAnimate: Boolean) {
        if (deviceInfo.isTablet) return
        if (shouldAnimate) {
            val (startingAlpha, endingAlpha) = if (shouldBeVisible) Pair(0f, 1f) else Pair(1f, 0f)
            // Cancelling first stops two animators from writing alpha at the same time.
            titleAnimator?.cancel()
            ValueAnimator.ofFloat(startingAlpha, endingAlpha).apply {
                addUpdateListener { binding.lblTitle.alpha = it.animatedValue as Float }
                doOnStart { binding.lblTitle.isVisible = true }
                doOnEnd { binding.lblTitle.isVisible = shouldBeVisible }
                duration = 600
                start()
                titleAnimator = this
            }
        } else {
            binding.lblTitle.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Measures the button to get its natural height and slides it by twice that height, together
     * with a fade, so it starts or ends fully below its place. For example, a height of 56px gives
     * a slide of 112px.
     */
    private fun setSaveButtonVisible(hasSelectedItems: Boolean, shouldAnimate: Boolean) {
        if (shouldAnimate) {
            binding.btnSave.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val saveViewHeight = (binding.btnSave.measuredHeight * 2).toFloat()
            val (startingTranslationY, endingTranslationY) = if (hasSelectedItems) Pair(saveViewHeight, 0f) else Pair(0f, saveViewHeight)
            val (startingAlpha, endingAlpha) = if (hasSelectedItems) Pair(0f, 1f) else Pair(1f, 0f)
            // Any running animation is cancelled so that a quick toggle starts the new one from
            // its own start values.
            binding.btnSave.animation?.cancel()
            AnimationSet(false).apply {
                interpolator = DecelerateInterpolator()
                addAnimation(
                    AlphaAnimation(startingAlpha, endingAlpha)
                )
                addAnimation(
                    TranslateAnimation(0f, 0f, startingTranslationY, endingTranslationY)
                )
                setAnimationListener(
                    object : AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            binding.btnSave.isVisible = true
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            binding.btnSave.isVisible = hasSelectedItems
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                            // no-op
                        }
                    }
                )
                // Set on the AnimationSet, this duration applies to both the alpha and the
                // translate animations.
                duration = 300
                binding.btnSave.startAnimation(this)
            }
        } else {
            binding.btnSave.isVisible = hasSelectedItems
        }
    }

    /**
     * Loading toggles the progress bar. Ready hides save, drops the layout animation and opens the
     * collections screen with the state's data. Closed and Empty leave the screen, and Error shows
     * the message.
     */
    internal fun renderState(state: ContentState) {
        when (state) {
            is ContentState.Loading -> {
                if (state.show) {
                    binding.progressBar.show()
                } else {
                    binding.progressBar.hide()
                }
            }

            is ContentState.Ready -> {
                binding.btnSave.isVisible = false
                binding.rvCollections.layoutAnimation = null
                navigation.openCollections(
                    collections = state.collections,
                    items = state.selectedItems,
                    maxCollections = state.maxSelection,
                    action = state.titleText,
                    saveShowed = state.isSaveEnabled,
                    maxItems = state.maxCount,
                    isFullScreen = state.data.details.isFullScreen,
                    backLabel = navArgs.backLabel,
                    loadingTimeMillis = state.data.details.loadingTimeMillis,
                )
            }

            ContentState.Closed,
            ContentState.Empty -> {
                // With a back label, the activity finishes with a result. Otherwise navigation
                // goes back.
                if (navArgs.backLabel != null) {
                    finishWithResult()
                } else {
                    navigation.goBack()
                }
            }

            is ContentState.Error -> {
                navigation.showError(state.message)
            }
        }
    }

    /**
     * The view model is notified first, then the shared helper runs, and then the fullscreen flags
     * are reapplied.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onConfigurationChanged()
        ConfigChangeHelper.handleConfigurationChange(this)
        hideSystemUi()
    }

    /**
     * Setup runs in order, and load() is called last, after every collector is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets()
        // A null savedInstanceState means first creation, which makes the phone top bar start
        // transparent.
        setupTransitions(savedInstanceState == null)
        setClickListeners()
        setLabels()
        adjustActionContainer()
        setBackButtonDescription()
        setupRecyclerView()
        viewModel.dataFlow().collectIn(viewLifecycleOwner, ::bindData)
        viewModel.eventFlow().collectIn(viewLifecycleOwner, ::renderState)
        // A true value reuses the Empty branch of renderState to leave the screen.
        viewModel.stateFlow().collectIn(viewLifecycleOwner) { shouldFinish ->
            if (shouldFinish) renderState(ContentState.Empty)
        }
        viewModel.load()
    }

    override fun onDestroyView() {
        // The animators' update listeners touch binding, so they must stop before the view is gone.
        backgroundAnimator?.cancel()
        // Listeners are removed before cancel, because cancel would otherwise run doOnEnd, which
        // touches binding.
        titleAnimator?.run { removeAllListeners(); cancel() }
        super.onDestroyView()
    }

    /**
     * Formats the count label and colours the first occurrence of the number's digits with the
     * theme accent. For example, with number 3 and text "3 selected", the span covers 0..1. If the
     * digits are not found, no span is added.
     */
    private fun updateSelectedCount(number: Int) {
        val context = requireContext()
        val typedValue = TypedValue()
        // The accent colour is resolved from the theme. With references resolved,
        // typedValue.data is used as the colour value.
        context.theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true)
        val color = typedValue.data
        val text = labels.get(LabelKeys.SELECTED_COUNT, "count" to "$number")
        binding.lblTitle.text = android.text.SpannableString(text).apply {
            val start = text.indexOf(number.toString())
            if (start >= 0) setSpan(android.text.style.ForegroundColorSpan(color), start, start + number.toString().length, 0)
        }
    }

    /**
     * Phone only, started when the enter transition ends. It fades the top bar background from
     * alpha 0 to 255 over 400 ms, starting slowly with an accelerate factor of 2.
     */
    private fun animateBackgroundIn() {
        if (!deviceInfo.isTablet) {
            backgroundAnimator = ValueAnimator.ofInt(0, 255).apply {
                addUpdateListener { binding.topbar.background.mutate().alpha = it.animatedValue as Int }
                duration = 400
                interpolator = AccelerateInterpolator(2f)
                start()
            }
        }
    }

    /**
     * Returns RESULT_FIRST_USER to the caller and closes the activity.
     */
    private fun finishWithResult() {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_FIRST_USER)
        activity.finish()
    }
}
