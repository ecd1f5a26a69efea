/*
 * Runs the birth data-capture step of the profile create/edit flow. It draws a list, an avatar,
 * the action button label and a persona-coloured background from CreateEditViewModel state, and
 * turns that view model's events into navigation. User input only goes back to the view model as
 * clicks. The enter transition is postponed until the avatar has been configured and is about to
 * draw. The end of that transition starts the background animation, whose gradient centre is set
 * once on the view's first layout pass.
 */
package com.selnelix.profiles.createedit.datacapture.birth

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.selnelix.R
import com.selnelix.databinding.ProfilesDataCaptureBirthFragmentBinding
import com.selnelix.navigation.coordinators.findBackStackEntry
import com.selnelix.navigation.coordinators.navigateSafely
import com.selnelix.navigation.coordinators.navigateSafelyWith
import com.selnelix.profiles.createedit.CreateEditViewModel
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.announce
import com.dortano.feature.accessibility.ui.extensions.link
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityFocusable
import com.dortano.feature.accessibility.ui.extensions.setRole
import com.dortano.feature.inappnotifications.InAppNotification
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.PersonaViewModel
import com.dortano.feature.profiles.ui.ProfileTransitionHelper
import com.dortano.feature.profiles.ui.ProfileTransitions
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.extensions.displayOrientation
import com.dortano.ui.core.extensions.isLandscape
import com.dortano.ui.core.extensions.orientation
import com.dortano.ui.core.util.SoftInputController
import com.dortano.ui.core.util.applySoftInputMode
import com.dortano.ui.core.util.calculateTopMargin
import com.dortano.ui.core.util.extensions.hideSoftKeyboard
import com.dortano.ui.core.util.fragment.refresh
import com.dortano.ui.core.util.itemdecoration.SpacingItemDecoration
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.labels.Labels
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import com.dortano.feature.profiles.ui.R as ProfilesUiR
import com.dortano.ui.labels.R as LabelsR

class ProfilesDataCaptureBirthFragment : BaseDataCaptureFragment(R.layout.profiles_data_capture_birth_fragment) {

    private val binding: ProfilesDataCaptureBirthFragmentBinding by viewBinding(ProfilesDataCaptureBirthFragmentBinding::bind)
    /**
     * Scoped to the profiles_create_edit_graph back-stack entry, so every destination in that
     * graph gets the same instance, and it outlives this fragment's view while the graph stays on
     * the back stack.
     */
    private val createEditViewModel by hiltNavGraphViewModels<CreateEditViewModel>(R.id.profiles_create_edit_graph)
    /**
     * Scoped to the activity and handed to backgroundController, so persona state here is shared
     * beyond the create/edit graph.
     */
    private val personaViewModel by activityViewModels<PersonaViewModel>()
    /**
     * navArgs.id is passed on to the forward, summary and notify destinations.
     */
    private val navArgs: BirthFragmentArgs by navArgs()

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Built on first use, from setupRecyclerView. runBlocking holds the calling thread until the
     * suspend check returns, and that result stays fixed for this adapter. The adapter belongs to
     * the fragment, not the view, so it is reused when the view is recreated.
     */
    private val adapter: DataCaptureBirthAdapter by lazy {
        DataCaptureBirthAdapter(
            runBlocking { createEditViewModel.isFeatureEnabledForProfiles() },
            createEditViewModel::onPersonaClick,
        )
    }

    /**
     * Releases the transition postponed in setupTransitions only just before the next draw, so it
     * animates an avatar that is already laid out.
     */
    private fun startTransitionOnPreDraw(view: View) {
        view.doOnPreDraw { startPostponedEnterTransition() }
    }

    /**
     * Lazy and held by the fragment, so start and updatePosition act on the same controller across
     * view recreation.
     */
    private val backgroundController: BackgroundController by lazy {
        BackgroundController(personaViewModel)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // context is null once detached, so the view model can receive a null orientation here.
        createEditViewModel.onConfigurationChanged(context?.orientation)
        refresh(this)
        ProfileTransitionHelper.reset(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first: it postpones the enter transition and registers the layout listener
        // before the first layout pass.
        setupTransitions()
        applySoftInputMode(SoftInputController.SoftInputMode.AdjustResize)
        // Tapping any empty part of the root dismisses the soft keyboard.
        binding.root.setOnClickListener { hideKeyboard(view) }
        binding.topBar.setOnBackClickListener {
            findNavController().popBackStack()
        }
        binding.topBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = calculateTopMargin(resources)
        }
        binding.lblTitle.text = labels.get(LabelsR.string.profiles_data_capture_birth_title)
        binding.lblSubtitle.text = labels.get(LabelsR.string.profiles_data_capture_birth_subtitle)
        setupClickListeners()
        setupRecyclerView()
        setupAccessibility()
        // In landscape the list gets a fixed height from a dimension resource instead of its
        // layout value.
        if (context.displayOrientation.isLandscape) {
            binding.recycler.layoutParams = binding.recycler.layoutParams.also {
                it.height = resources.getDimensionPixelSize(ProfilesUiR.dimen.profiles_birth_list_height)
            }
        }
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and re-attach on the next onViewCreated.
        createEditViewModel.state.observe(viewLifecycleOwner) { onBackgroundChanged(it) }
        createEditViewModel.events.observe(viewLifecycleOwner, ::onNextEvent)
    }

    private fun setupClickListeners() {
        // These bindings are nullable because the views exist only in some layout variants, and
        // each one present sends the same next action.
        binding.container?.setOnClickListener { createEditViewModel.onNextClicked() }
        binding.nextButton?.setOnClickListener { createEditViewModel.onNextClicked() }
        binding.nextComposeButton?.setOnClickListener { createEditViewModel.onNextClicked() }
    }

    private fun setupRecyclerView() {
        // A zero add duration makes newly submitted items appear at once instead of fading in.
        binding.recycler.itemAnimator?.addDuration = 0
        binding.recycler.adapter = adapter

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.addItemDecoration(
            SpacingItemDecoration(
                binding.recycler.resources.getDimensionPixelSize(ProfilesUiR.dimen.profiles_birth_item_spacing),
                false,
            ),
        )
    }

    private fun onBackgroundChanged(state: BirthCaptureState) {
        with(binding.avatar) {
            // The kid check drives both the badge and the avatar configuration.
            val isKid = state.personaKind == PersonaModel.Kind.Kid
            setShowKidsBadge(isKid)
            // The callback starts the postponed enter transition, so nothing animates until the
            // avatar has been configured from state.
            configure(state.persona, isKid) { startTransitionOnPreDraw(requireView()) }
            setProgress(1f)
        }

        adapter.submit(state.items)

        // The when covers every ButtonType, so a state with ButtonType.Done shows the done label
        // on whichever button variant exists.
        val text = when (state.buttonType) {
            BirthCaptureState.ButtonType.Next -> labels.get(LabelsR.string.profiles_data_capture_birth_next)
            BirthCaptureState.ButtonType.Done -> labels.get(LabelsR.string.profiles_data_capture_birth_done)
            BirthCaptureState.ButtonType.Skip -> labels.get(LabelsR.string.profiles_data_capture_birth_skip)
        }

        binding.nextButton?.let { btn ->
            btn.isSelected = state.buttonSelected
            btn.text = text
        }

        binding.nextComposeButton?.let { btn ->
            btn.isSelected = state.buttonSelected
            btn.setText(text)
        }

        // Outside landscape the action is aligned to the end of its anchor instead of its start constraint
        if (!context.orientation.isLandscape) {
            // Cloning copies the current constraints, so only the action's start and end change.
            // Clearing START and connecting END gives the same result on every state emission, so
            // reapplying it is harmless.
            with(ConstraintSet()) {
                clone(binding.contentLayout)
                clear(R.id.data_capture_actions, ConstraintSet.START)
                connect(R.id.data_capture_actions, ConstraintSet.END, R.id.data_capture_end_anchor, ConstraintSet.END)
                applyTo(binding.contentLayout)
            }
        }

        // The background tint follows the persona colour on every state change.
        binding.viewBackground.setColor(state.persona.color)
    }

    private fun onNextEvent(event: BirthCaptureEvent) {
        // Exhaustive over BirthCaptureEvent; only Finish is an object, and the other three are
        // classes matched with is.
        when (event) {
            is BirthCaptureEvent.Next -> navigateForward()
            BirthCaptureEvent.Finish -> navigateToSummary()
            is BirthCaptureEvent.ShowNotification -> navigateWithNotification(event.persona, event.notification)
            is BirthCaptureEvent.ShowPersona -> navigateToPersona(event.persona)
        }
    }

    private fun navigateForward() {
        findNavController().navigateSafely(
            BirthFragmentDirections.forward(navArgs.id),
        )
    }

    private fun navigateToSummary() {
        findNavController().navigateSafely(
            BirthFragmentDirections.summary(navArgs.id),
        )
    }

    private fun navigateToPersona(persona: PersonaModel) {
        val primaryEntry = findNavController().findBackStackEntry(R.id.profiles_pop_target)
        val fallbackEntry = findNavController().findBackStackEntry(R.id.profiles_fallback_pop_target)
        // Prefers the profiles_pop_target entry and falls back to profiles_fallback_pop_target. If
        // neither is on the back stack, popTo is null and navigation runs without popUpTo options.
        val popTo = primaryEntry?.destination?.id ?: fallbackEntry?.destination?.id

        findNavController().navigateSafely(
            when (featureFlags.isEnabled(FeatureFlag.PersonaDestination)) {
                true -> BirthFragmentDirections.featurePersona(persona)
                false -> BirthFragmentDirections.defaultPersona(persona)
            },
            popTo?.let { id -> navOptions { popUpTo(id) } },
        )
    }

    private fun navigateWithNotification(focusOnPersona: PersonaModel?, notification: InAppNotification) {
        val primaryEntry = findNavController().findBackStackEntry(R.id.profiles_pop_target)
        val fallbackEntry = findNavController().findBackStackEntry(R.id.profiles_fallback_pop_target)
        // Unlike navigateToPersona, this returns without navigating when neither pop target is on
        // the back stack, so the notification is never shown.
        val popTo = primaryEntry?.destination?.id ?: fallbackEntry?.destination?.id ?: return

        findNavController().navigateSafelyWith(
            BirthFragmentDirections.notify(notification, focusOnPersona?.name, navArgs.id),
            navOptions { popUpTo(popTo) },
            focusOnPersona?.createExtras(),
        )
    }

    private fun hideKeyboard(view: View) {
        view.hideSoftKeyboard()
    }

    private fun setupTransitions() {
        // Released later by startTransitionOnPreDraw once the avatar has been configured.
        postponeEnterTransition()
        ProfileTransitionHelper.begin(this)
        addLayoutListener()
        ProfileTransitionHelper.prepare(this, binding.root)
        // Attached only to the forward plan, which serves as both enter and return transition. Its
        // start announces the title to accessibility services, and its end starts the background
        // animation.
        val listener = object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                startBackgroundAnimation()
            }

            override fun onTransitionStart(transition: Transition) {
                binding.lblTitle.announce()
            }
        }
        val forwardTransition = ProfileTransitions.TransitionPlan(
            ProfileTransitions.ButtonTransition(binding.nextComposeButton, binding.nextButton),
            ProfileTransitions.IncomingTitleTransition(binding.lblTitle, binding.lblSubtitle),
            listener = listener,
        )
        // Differs from the forward plan only in using the outgoing title animation; it serves as
        // both exit and reenter transition.
        val backwardTransition = ProfileTransitions.TransitionPlan(
            ProfileTransitions.ButtonTransition(binding.nextComposeButton, binding.nextButton),
            ProfileTransitions.OutgoingTitleTransition(binding.lblTitle, binding.lblSubtitle),
        )
        ProfileTransitions.apply(
            this,
            enterTransition = forwardTransition,
            exitTransition = backwardTransition,
            reenterTransition = backwardTransition,
            returnTransition = forwardTransition,
        )
    }

    private fun startBackgroundAnimation() {
        backgroundController.start(binding.viewBackground)
    }

    private fun addLayoutListener() {
        // requireView works because this runs from onViewCreated. The listener removes itself on
        // its first call, so the gradient is placed once per view.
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
                // Centre the background gradient on the avatar circle
                backgroundController.updatePosition(
                    binding.viewBackground,
                    GradientPosition(
                        (binding.avatar.left + binding.avatar.circleCenterX).toFloat() / binding.viewBackground.width,
                        (binding.avatar.top + binding.avatar.circleCenterY).toFloat() / binding.viewBackground.height,
                    ),
                )
            }
        })
    }

    private fun setupAccessibility() {
        binding.lblTitle.setRole(AccessibilityRole.Header)
        // Making the root non-focusable lets a screen reader move through its children instead of
        // reading the root as one block.
        binding.root.setAccessibilityFocusable(false)
        binding.nextButton?.link(binding.lblSubtitle)
        binding.nextComposeButton?.link(binding.lblSubtitle)
    }

    // Shares the avatar with the next destination
    private fun PersonaModel.createExtras(): Navigator.Extras {
        val sharedElements = buildList {
            // The shared element is the avatar, named from this persona and its id, and the
            // receiving destination must use the same transition name for the shared-element
            // transition to match.
            add(binding.avatar to ProfileTransitionHelper.transitionName(this@createExtras, id))
        }
        return FragmentNavigatorExtras(*sharedElements.toTypedArray())
    }
}
