/*
 * Shows an onboarding intro screen for the persona from the injected nav args. It binds that
 * persona's avatar and name, styles both buttons according to a feature flag, and sends skip,
 * continue, system back and top-bar back to the navigation object. onViewCreated runs its setup in
 * a fixed order: the shared transitions first, which postpone the enter transition, then the
 * avatar setup, whose bind callback resumes that transition at the next pre-draw. The background
 * gradient is positioned after the first layout from the avatar's circle center, and it is started
 * when a configured transition reports its start.
 */
package com.dortano.feature.useronboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.dortano.feature.useronboarding.UserOnboardingAnalyticsEvent
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.requestAccessibilityFocus as announce
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityEnabled
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityRole
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.useronboarding.databinding.UserOnboardingIntroFragmentBinding
import com.dortano.feature.useronboarding.databinding.UserOnboardingIntroMergeBinding
import com.dortano.feature.useronboarding.navigation.UserOnboardingIntroNavArgs
import com.dortano.feature.useronboarding.navigation.UserOnboardingNavigation
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.util.StatusBarInsets
import com.dortano.ui.core.util.extensions.hideSystemUi as updateSystemBars
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Fragment that shows an introduction to the user onboarding flow.
 */
@AndroidEntryPoint(Fragment::class)
class UserOnboardingIntroFragment : Hilt_UserOnboardingIntroFragment(R.layout.user_onboarding_intro_fragment) {

    /**
     * Each method that needs the persona calls navArgs.persona() again instead of caching it.
     */
    @Inject
    lateinit var navArgs: UserOnboardingIntroNavArgs

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var navigation: UserOnboardingNavigation

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Assigned in onViewCreated; any read before that throws, so every method touching the avatar
     * view must run after the bind.
     */
    private lateinit var mergeBinding: UserOnboardingIntroMergeBinding
    private val binding by viewBinding(UserOnboardingIntroFragmentBinding::bind)
    private val profilesViewModel: ProfilesViewModel by activityViewModels()
    private val onboardingViewModel: OnboardingViewModel by viewModels()

    /**
     * runBlocking suspends nothing: it blocks the calling thread, which is the main thread when
     * first read from setupButtonBackgrounds, until the flag check returns; the result is then
     * cached for this fragment instance.
     */
    private val featureEnabled: Boolean by lazy {
        runBlocking { featureFlags.isEnabled(FeatureFlag.UserOnboardingButtonStyle) }
    }

    /**
     * Created on first use with the activity-scoped ProfilesViewModel, and shared by
     * setupLayoutListener and bindBackground so both act on the same controller.
     */
    private val avatarController by lazy { BackgroundController(profilesViewModel) }

    // region lifecycle

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // hideSystemUi runs after this and assigns rather than adds flags, so the root ends up
        // with exactly the layout-stable and layout-fullscreen flags.
        requireView().updateSystemBars()
        hideSystemUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The merge binding is built on the same root view, giving access to views that come from
        // a merged layout, such as the profile avatar.
        mergeBinding = UserOnboardingIntroMergeBinding.bind(binding.root)
        binding.topBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The top bar is pushed down by the status bar height, because the fullscreen layout
            // flags let content draw under the status bar.
            topMargin = StatusBarInsets.height(resources)
        }
        // This must come before setupAvatar, since the enter transition has to be postponed before
        // the avatar callback can start it.
        setupSharedTransitions()
        setupButtonBackgrounds()
        setupAvatar()
        bindTexts()
        bindClickListeners()
        setupAccessibility()
        // Runs on every view creation, so a recreated view reports the screen again.
        onboardingViewModel.onScreenShown()

        // The callback is tied to the view lifecycle and created enabled, so system back goes to
        // navigateNext instead of popping. If activity is null, no callback is added.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = navigateNext()
            })
    }

    // endregion

    // region private

    private fun bindBackground() {
        avatarController.startGradient(binding.viewBackground)
    }

    private fun bindClickListeners() {
        with(binding) {
            skipButton.setOnClickListener {
                onSkipClicked(it)
            }
            continueButton.setOnClickListener {
                onContinueClicked(it)
            }
            // The top-bar back button and system back share navigateNext, so both open the
            // profile.
            topBar.setOnBackClickListener {
                navigateNext()
            }
        }
    }

    private fun onSkipClicked(view: View) {
        // Skip marks navigation before tracking, and it passes the avatar view for a
        // shared-element move; continue does neither.
        onboardingViewModel.onNavigating()
        onboardingViewModel.trackEvent(UserOnboardingAnalyticsEvent.UserOnboardingIntroSkip)
        navigation.skipToProfile(navArgs.persona(), mergeBinding.viewProfileAvatar)
    }

    private fun onContinueClicked(view: View) {
        onboardingViewModel.trackEvent(UserOnboardingAnalyticsEvent.UserOnboardingIntroContinue)
        navigation.continueToProfile(navArgs.persona())
    }

    private fun setupAvatar() {
        val avatar = navArgs.persona().avatar()
        // The bind callback is what calls startPostponedTransitionOnPreDraw. If it were never
        // invoked, the enter transition postponed in setupSharedTransitions would not be started
        // by this code.
        mergeBinding.viewProfileAvatar.bind(avatar, null) {
            requireView().startPostponedTransitionOnPreDraw()
        }
        mergeBinding.viewProfileAvatar.setProgress(1F)
        // The background takes the avatar's color, so the gradient set up later starts from the
        // same hue.
        binding.viewBackground.setColor(avatar.color())
    }

    private fun bindTexts() {
        binding.apply {
            val name = navArgs.persona()
            // A custom name is passed through labels.formatName; otherwise the raw name is used.
            // The result fills the "name" placeholder of the title label.
            val profileName = when {
                name.hasCustomName() -> labels.formatName(name.name())
                else -> name.name()
            }
            lblTitle.text = labels.get(LabelKeys.UserOnboardingIntroTitle, "name" to profileName)
            subtitle.text = labels.text(LabelKeys.UserOnboardingIntroSubtitle)
            skipText.text = labels.text(LabelKeys.UserOnboardingIntroSkip)
            continueText.text = labels.text(LabelKeys.UserOnboardingIntroContinue)
        }
    }

    /**
     * Shared by system back and top-bar back; like skip, it calls onNavigating before navigating
     * with the avatar view.
     */
    private fun navigateNext() {
        onboardingViewModel.onNavigating()
        navigation.openProfile(navArgs.persona(), mergeBinding.viewProfileAvatar)
    }

    private fun setupLayoutListener() {
        requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself on its first call, so the gradient is positioned
                // once per view. Example: avatar left 100 and circleCenterX 60 on an
                // 800-pixel-wide background gives x = 160 / 800 = 0.2.
                v.removeOnLayoutChangeListener(this)
                val centerX = mergeBinding.viewProfileAvatar.left + mergeBinding.viewProfileAvatar.circleCenterX
                val centerY = mergeBinding.viewProfileAvatar.top + mergeBinding.viewProfileAvatar.circleCenterY
                avatarController.setGradientPosition(
                    binding.viewBackground,
                    GradientPosition(
                        centerX.toFloat() / binding.viewBackground.width,
                        centerY.toFloat() / binding.viewBackground.height
                    )
                )
            }
        })
    }

    private fun setupAccessibility() {
        binding.run {
            // The title is marked as a header. The two text views get button roles and content
            // descriptions equal to their visible labels.
            lblTitle.setAccessibilityRole(AccessibilityRole.Header)
            root.setAccessibilityEnabled(true)

            skipText.setAccessibilityRole(AccessibilityRole.Button)
            skipText.contentDescription = labels.text(LabelKeys.UserOnboardingIntroSkip)
            continueText.setAccessibilityRole(AccessibilityRole.Button)
            continueText.contentDescription = labels.text(LabelKeys.UserOnboardingIntroContinue)
        }
    }

    private fun hideSystemUi() {
        // This replaces any earlier flags on the root rather than combining with them.
        binding.root.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun setupButtonBackgrounds() {
        // The flag picks the dark drawable when enabled and the light one otherwise.
        val drawableId = when (featureEnabled) {
            false -> R.drawable.user_onboarding_button_light
            true -> R.drawable.user_onboarding_button_dark
        }
        // Separate getDrawable calls give each button its own Drawable object. With no context,
        // both backgrounds become null.
        val skipButtonDrawable = context?.let { ContextCompat.getDrawable(it, drawableId) }
        val continueButtonDrawable = context?.let { ContextCompat.getDrawable(it, drawableId) }

        binding.skipButton.background = skipButtonDrawable
        binding.continueButton.background = continueButtonDrawable
    }

    private fun setupSharedTransitions() {
        // The enter transition waits until the avatar callback triggers
        // startPostponedEnterTransition at pre-draw.
        postponeEnterTransition()
        BackgroundTransitions.scheduleEnterTransition(this)
        setEnterSharedElementCallback(object : SharedElementCallback() {
            // The fullscreen layout flags are reapplied whenever shared elements are mapped on
            // enter.
            override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
                hideSystemUi()
            }
        })
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: List<String>?, sharedElements: MutableMap<String, View>?) {
                // While the fragment is being removed, the flags are cleared to 0 for the next
                // screen; otherwise the fullscreen layout flags are kept.
                binding.root.systemUiVisibility = when (isRemoving) {
                    true -> 0
                    false -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        })
        // The layout listener is registered during setup, so the gradient position is computed
        // from the first layout pass.
        setupLayoutListener()

        // One listener serves the enter and return configs. Its start binds the background
        // gradient, and its end moves accessibility focus to the title through the aliased
        // requestAccessibilityFocus.
        val sharedElementExitTransitionListener = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                bindBackground()
            }

            override fun onTransitionEnd(transition: Transition) {
                binding.lblTitle.announce()
            }
        }
        // On enter, the subtitle and both buttons fade, with the title as the target.
        val sharedElementEnter = ProfilesSharedElementTransitions.TransitionConfig(
            targets = ProfilesSharedElementTransitions.TransitionTargets(binding.lblTitle),
            transitions = arrayOf(ProfilesSharedElementTransitions.Fade(
                binding.lblTitle,
                arrayOf(binding.subtitle, binding.continueButton, binding.skipButton)
            )),
            transitionListener = sharedElementExitTransitionListener,
        )
        // This slide config also includes the avatar, and configure uses it for both the enter and
        // exit shared transitions.
        val sharedElementReturn = ProfilesSharedElementTransitions.TransitionConfig(
            targets = ProfilesSharedElementTransitions.TransitionTargets(binding.lblTitle),
            transitions = arrayOf(ProfilesSharedElementTransitions.Slide(
                binding.lblTitle,
                arrayOf(
                    binding.subtitle,
                    binding.continueButton,
                    binding.skipButton,
                    mergeBinding.viewProfileAvatar,
                )
            )),
            transitionListener = sharedElementExitTransitionListener,
        )
        // The exit slide omits the avatar and has no listener, so it neither starts the gradient
        // nor announces the title.
        val sharedElementExit = ProfilesSharedElementTransitions.TransitionConfig(
            targets = ProfilesSharedElementTransitions.TransitionTargets(binding.lblTitle),
            transitions = arrayOf(ProfilesSharedElementTransitions.Slide(
                binding.lblTitle,
                arrayOf(binding.subtitle, binding.continueButton, binding.skipButton)
            )),
        )
        ProfilesSharedElementTransitions.configure(
            this,
            enterTransition = sharedElementEnter,
            exitTransition = sharedElementExit,
            enterSharedTransition = sharedElementReturn,
            exitSharedTransition = sharedElementReturn,
        )
    }

    // Starts the postponed enter transition once the view is about to be drawn
    private fun View.startPostponedTransitionOnPreDraw() {
        // doOnPreDraw fires once at the next pre-draw, so the transition starts only after layout
        // is ready to draw.
        doOnPreDraw { startPostponedEnterTransition() }
    }

    // endregion

    companion object
}
