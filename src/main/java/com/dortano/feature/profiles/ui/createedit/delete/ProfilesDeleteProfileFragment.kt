/*
 * Shows a yes/no confirmation screen for deleting a profile. It fills in labels, sends button
 * clicks to a screen-scoped view model, and reacts to that model's state (avatar and background
 * colour) and events (finish or close navigation). setupTransitions postpones the enter
 * transition, which resumes only after the avatar has bound and the next pre-draw pass runs. A
 * one-shot layout listener places the background gradient at the avatar circle's centre. The
 * gradient animation is started from the enter configuration's transition listener.
 */
package com.dortano.feature.profiles.ui.createedit.delete

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.setRole
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.ProfilesFragmentLayouts
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.Fade
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionConfig
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionTargets
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.createedit.name.ProfilesBaseFragment
import com.dortano.feature.profiles.ui.databinding.ProfilesDeleteProfileFragmentBinding
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.dortano.ui.core.util.viewBinding
import configchange.ConfigChangeHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The layout constant goes to the generated Hilt base class; the binding below attaches to the
 * view created from that layout.
 */
@AndroidEntryPoint(ProfilesBaseFragment::class)
class ProfilesDeleteProfileFragment : Hilt_ProfilesDeleteProfileFragment(ProfilesFragmentLayouts.DELETE_PROFILE) {

    private val binding by viewBinding(ProfilesDeleteProfileFragmentBinding::bind)

    private val viewModel by viewModels<ProfilesDeleteProfileViewModel>()
    private val profilesViewModel by activityViewModels<ProfilesViewModel>()
    @Inject
    lateinit var labels: Labels
    @Inject
    lateinit var navigation: ProfilesDeleteNavigation
    @Inject
    lateinit var navArgs: ProfilesDeleteNavArgs

    /**
     * This is kept as a Lazy and read through value, so the activity-scoped view model is first
     * touched only when the gradient is positioned or animated, once the fragment is attached.
     */
    private val transitionHelper = lazy { BackgroundController(profilesViewModel) }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // This must run before the bindings and observers are set up, so that the transition is
        // postponed and the layout listener is registered before the first layout pass.
        setupTransitions()
        binding.header.setOnBackClickListener {
                navigation.close()
            }
        binding.lblTitle.text = labels.label(LabelKeys.LABEL_TITLE)
        binding.lblBody.text = labels.label(LabelKeys.LABEL_DESCRIPTION)

        setupButtons()

        // Observing with viewLifecycleOwner drops these callbacks when the view is destroyed, so
        // the handlers never reach a binding that no longer exists.
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun setupButtons() {
        binding.buttons.apply {
            btnNo.text = labels.label(LabelKeys.LABEL_NO)
            btnNo.setRole(AccessibilityRole.Button)
            btnYes.text = labels.label(LabelKeys.LABEL_YES)
            btnYes.setRole(AccessibilityRole.Button)

            cancelButton.setOnClickListener {
                viewModel.cancel()
            }
            confirmButton.setOnClickListener {
                viewModel.confirm()
            }

            cancelButton.setOnFocusedListener {
                updateButtonSelection(false)
            }
            confirmButton.setOnFocusedListener {
                updateButtonSelection(true)
            }
        }
    }

    private fun handleEvent(event: ProfilesDeleteProfileEvent) {
        when (event) {
            is ProfilesDeleteProfileEvent.Initializer -> {
                // Name and avatar come from the event, but the profile id always comes from the
                // navigation arguments.
                navigation.complete(event.name, event.avatar, navArgs.profileId)
            }
            is ProfilesDeleteProfileEvent.Close -> navigation.close()
        }
    }

    private fun handleState(state: ProfilesDeleteProfileState) {
        binding.avatarView.apply {
            // The bind callback triggers the postponed enter transition, so the screen does not
            // animate in before the avatar is ready; each new state rebinds and schedules another
            // pre-draw start.
            bind(state.profile, isNewProfile = false) {
                schedulePostponedTransition(requireView())
            }
            setProgress(1f)
        }
        binding.viewBackground.setColor(state.profile.color)
    }

    private fun animateBackground() {
        transitionHelper.value.animateGradient(binding.viewBackground)
    }

    private fun observeLayoutForGradient() {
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
                    // The listener removes itself first, so the gradient is placed only on the
                    // first layout, and later layout changes do not move it.
                    v.removeOnLayoutChangeListener(this)
                    // The circle centre offset is added to the avatar's left and top edges, then
                    // divided by the background size. For example, left 100, circleCenterX 60 and
                    // a background width of 800 give 160 / 800 = 0.2 horizontally.
                    val centerX = binding.avatarView.left + binding.avatarView.circleCenterX
                    val centerY = binding.avatarView.top + binding.avatarView.circleCenterY

                    transitionHelper.value.setGradientPosition(
                        binding.viewBackground,
                        GradientPosition(
                            centerHorizontalPercentage = centerX.toFloat() / binding.viewBackground.width,
                            centerVerticalPercentage = centerY.toFloat() / binding.viewBackground.height
                        )
                    )
                }
            }
        )
    }

    private fun updateButtonSelection(willDelete: Boolean) {
        binding.buttons.apply {
            // Exactly one of the two buttons is selected, and selection follows whichever button
            // last received focus.
            cancelButton.isSelected = !willDelete
            confirmButton.isSelected = willDelete
        }
    }

    private fun setupTransitions() {
        // Postponing here holds the fragment's enter transition until schedulePostponedTransition
        // releases it.
        postponeEnterTransition()
        BackgroundTransitions.setup(this)
        observeLayoutForGradient()

        val finalTransitionListener =
            object : TransitionListenerAdapter() {

                override fun onTransitionStart(transition: Transition) {
                    animateBackground()
                }
            }

        // Only the enter configuration carries the listener, so the background gradient is
        // animated when entering and not when leaving. The exit fade lists confirm before cancel,
        // which is the reverse of the enter order.
        val enter = TransitionConfig(
            targets = TransitionTargets(binding.avatarView),
            transitions = arrayOf(Fade(
                binding.lblTitle,
                arrayOf(binding.lblBody, binding.buttons.cancelButton, binding.buttons.confirmButton)
            )),
            transitionListener = finalTransitionListener
        )
        // The same exit configuration is used for both the exit and the back transition
        val exit = TransitionConfig(
            targets = TransitionTargets(binding.avatarView),
            transitions = arrayOf(Fade(
                binding.lblTitle,
                arrayOf(binding.lblBody, binding.buttons.confirmButton, binding.buttons.cancelButton)
            ))
        )
        // Each configuration is passed for both the plain and the shared-element slot, so the
        // avatar target and the fades are the same in both.
        ProfilesSharedElementTransitions
            .configure(
                fragment = this,
                enterTransition = enter,
                enterSharedTransition = enter,
                exitTransition = exit,
                exitSharedTransition = exit
            )
    }

    private fun schedulePostponedTransition(view: View) {
        // A OneShotPreDrawListener detaches after its first pre-draw, so the transition starts
        // once, just before the bound avatar is drawn.
        OneShotPreDrawListener.add(view) {
            startPostponedEnterTransition()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The superclass handles the change first, and then the shared helper is given the
        // fragment.
        ConfigChangeHelper.handleConfigChange(this)
    }
}
