/*
 * Shows an auth-journey landing screen with a full-width video player behind one of two button
 * layouts, chosen from the shared auth journey view state. Each emission of that state goes to
 * handleViewState, which inflates the button stub, binds labels and click handlers for portability
 * or legacy mode, sets up the konami shortcut, and starts this screen's own view model collectors
 * once per view. The player view is inflated and constrained into the root on every resume, and
 * removed and released on every pause, so the two calls must stay paired. OneTrust is initialized
 * when the view model asks for it, and the Kochava SDK starts only after OneTrust reports that it
 * is initialized.
 */
package com.selnelix.authJourney.immersive

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.selnelix.R
import com.selnelix.authJourney.activity.AuthJourneyPortabilityState
import com.selnelix.corecomponents.util.setFieldText
import com.selnelix.databinding.FragmentImmersiveBinding
import com.selnelix.navigation.coordinators.navigateSafe
import com.dortano.configs.Configs
import com.dortano.core.common.extensions.isNotNullOrEmpty
import com.dortano.feature.planpicker.ui.PlanPickerPageName
import com.dortano.feature.template.ui.models.Template
import com.dortano.framework.kochava.KochavaAppInitializer
import com.dortano.lib.onetrust.OneTrustManager
import com.dortano.player.model.session.SessionStatus
import com.dortano.player.ui.main.view.PlayerView
import com.dortano.ui.core.compose.elements.ButtonView
import com.dortano.ui.core.compose.elements.PrimaryButtonComposeView
import com.dortano.ui.core.compose.elements.SecondaryDarkButtonComposeView
import com.dortano.ui.core.extensions.handleNightMode
import com.dortano.ui.core.extensions.observe
import com.dortano.ui.core.util.fragment.updateStatusBarColor
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.konamihandler.KonamiCodeInputHandler
import com.dortano.ui.konamihandler.provider.KonamiCodeInputProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.dortano.feature.immersive.ui.R as ImmersiveR
import com.dortano.ui.labels.R as LabelsR

class ImmersiveFragment : BaseImmersiveFragment(R.layout.fragment_immersive) {
    @Inject
    lateinit var configs: Configs

    @Inject
    lateinit var konamiCodeInputHandler: KonamiCodeInputHandler

    @Inject
    lateinit var konamiCodeInputProvider: KonamiCodeInputProvider

    @Inject
    lateinit var oneTrustManager: OneTrustManager

    @Inject
    lateinit var kochavaAppInitializer: KochavaAppInitializer

    private val viewModel: ImmersiveViewModel by viewModels()

    private val binding by viewBinding(FragmentImmersiveBinding::bind)

    /**
     * Null between onPause and the next onResume, because a new player view is built on each
     * resume rather than kept.
     */
    private var playerView: PlayerView? = null
    /**
     * Assigned in inflateButtons; the binders and click handlers read it only after
     * handleViewState has called inflateButtons, and reading it earlier throws.
     */
    private lateinit var primaryButton: PrimaryButtonComposeView
    private var secondaryButton: SecondaryDarkButtonComposeView? = null
    /**
     * Lets observeStateFlows register its collectors once per view even though handleViewState
     * runs on every state emission. It is reset in onViewCreated because a new view lifecycle has
     * cancelled the collectors of the previous one.
     */
    private var stateFlowsObserved = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Tells the view model about the rotation, then reapplies the status bar colour for the
        // new configuration.
        viewModel.orientationChanged()
        updateStatusBarColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ComponentActivity)?.reportFullyDrawn()
        stateFlowsObserved = false
        observeFlows()
    }

    override fun onResume() {
        super.onResume()
        attachPlayerView()
    }

    override fun onPause() {
        super.onPause()
        // The player is stopped before its view is removed and released in detachPlayerView.
        viewModel.stopPlayer()
        detachPlayerView()
    }

    private fun observeFlows() {
        // The emitted value is ignored; any emission initializes OneTrust with the host activity.
        viewModel.oneTrustFlow.observe(viewLifecycleOwner) {
            oneTrustManager.initialize(requireActivity())
        }

        // The Kochava start is chained to OneTrust's initialized signal, so the order comes from
        // the flows rather than from the order of these calls.
        oneTrustManager.initializedFlow.observe(viewLifecycleOwner) {
            kochavaAppInitializer.startKochavaSdk()
        }

        // handleViewState runs for every emission, so everything it calls may run several times
        // for one view.
        authJourneyViewModel.viewStateFlow.observe(viewLifecycleOwner, ::handleViewState)
    }

    private fun handleViewState(viewState: AuthJourneyPortabilityState) {
        // Example: portability true and legacy false gives the portability layout; both true gives
        // the legacy layout, since isPortability needs legacy off; both false navigates to service
        // unavailable.
        if (viewState.showPortabilityButtons() || viewState.showLegacyButtons()) {
            val isPortability = viewState.showPortabilityButtons() && !viewState.showLegacyButtons()

            inflateButtons(isPortability)
            updatePortabilityState(isPortability)
            // Only the non-play branch attaches listeners here, because bindPortabilityUi sets its
            // own through bindButtonsForState.
            if (viewState.canPlay()) {
                bindPortabilityUi(viewState, isPortability)
            } else {
                bindNonPortabilityUi(viewState, isPortability)
                setButtonClickListeners(viewState)
            }
            setupKonamiCode()
            observeStateFlows()
        } else {
            navigateToServiceUnavailable(viewState.serviceUnavailableSlug())
        }
    }

    private fun updatePortabilityState(isPortability: Boolean) {
        // The view model flag is written only while the fragment is attached to an activity.
        if (activity != null) {
            viewModel.isPortabilityFlow = isPortability
        }
    }

    private fun observeStateFlows() {
        if (stateFlowsObserved) return
        stateFlowsObserved = true
        viewLifecycleOwner.lifecycleScope.launch {
            // A non-null slug is passed to the shared auth view model, which then shows service
            // unavailable; null emissions do nothing.
            viewModel.serviceUnavailableSlug.collect { slug ->
                if (slug != null) {
                    authJourneyViewModel.setServiceUnavailableSlug(slug)
                    authJourneyViewModel.showServiceUnavailable()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.productIdUnavailableSlug.collect { slug ->
                if (slug != null) {
                    // A non-null slug reloads content at the current playback position, so
                    // playback continues from where it was.
                    viewModel.loadContent(slug, viewModel.playbackPosition.value)
                }
            }
        }

        // FINISHED moves to the next item. The player stays visible only for the active statuses
        // in isSessionActive, so FINISHED hides it until the next item reports LOADING.
        viewModel.sessionStatus.observe(viewLifecycleOwner) {
            when (it.status) {
                SessionStatus.FINISHED -> viewModel.autoPlayNext()
                else -> Unit
            }
            playerView?.isVisible = isSessionActive(it.status)
        }
    }

    /**
     * Both stub layouts provide btn_primary; a missing btn_secondary is tolerated because
     * secondaryButton is nullable.
     */
    private fun inflateButtons(showPortabilityButtons: Boolean) {
        val buttonsLayoutRes = if (showPortabilityButtons) {
            R.layout.immersive_portability_buttons
        } else {
            R.layout.immersive_buttons
        }

        with(binding) {
            buttonsContainer.layoutResource = buttonsLayoutRes
            // After the first inflate the ViewStub has no parent, and inflating again would throw.
            // Later calls therefore keep the first inflated layout and only look the buttons up
            // again.
            if (buttonsContainer.parent != null) buttonsContainer.inflate()
            primaryButton = root.findViewById(R.id.btn_primary)
            secondaryButton = root.findViewById(R.id.btn_secondary)
        }
    }

    /**
     * Used when the state can play: it places the guidelines, sets the texts, picks icon variants
     * by night mode, and then binds buttons for the chosen mode.
     */
    private fun bindPortabilityUi(viewState: AuthJourneyPortabilityState, isPortability: Boolean) {
        secondaryButton?.isVisible = viewState.canLearnMore()
        with(binding) {
            // getDimension returns pixels as a float, and toInt truncates it for setGuidelineEnd.
            linkedEmployerPortabilityTitleGuideLine.setGuidelineEnd(
                resources.getDimension(R.dimen.immersive_guideline_end).toInt(),
            )
            linkedEmployerPortabilityGuideLine.setGuidelinePercent(
                ResourcesCompat.getFloat(resources, R.dimen.immersive_guideline_percent),
            )
            // The eyebrow and temporary offer texts are set only when offers are shown; otherwise
            // they keep whatever they held before.
            if (viewState.showTemporaryOffers()) {
                txtEyebrow.setFieldText(labels.getString(LabelsR.string.immersive_eyebrow))
                txtTemporaryOffers.setFieldText(labels.getString(LabelsR.string.immersive_temporary_offers))
            }
            txtDescription1.text = labels.getString(LabelsR.string.immersive_description_1)
            val buttonLabelKey: Int
            val subscriptionDetailsGuide: Int
            // Example: isPortability true selects immersive_primary_button and the portability
            // description; false selects the legacy button label and immersive_description_2.
            if (isPortability) {
                buttonLabelKey = LabelsR.string.immersive_primary_button
                subscriptionDetailsGuide = LabelsR.string.immersive_portability_description_2
            } else {
                buttonLabelKey = LabelsR.string.immersive_legacy_primary_button
                subscriptionDetailsGuide = LabelsR.string.immersive_description_2
            }

            primaryButton.text = labels.getString(buttonLabelKey)
            txtDescription2.text = labels.getString(subscriptionDetailsGuide)
            secondaryButton?.text = labels.getString(LabelsR.string.immersive_learn_more)
            // context is null once the fragment is detached, and then the icon variants are left
            // unchanged.
            context?.handleNightMode(
                {
                    primaryButton.showLightIcon()
                    secondaryButton?.showLightIcon()
                },
                {
                    primaryButton.showDarkIcon()
                    secondaryButton?.showDarkIcon()
                },
            )
            offerTerms.setFieldText(labels.getString(LabelsR.string.immersive_offer_terms))
        }
        bindButtonsForState(isPortability, viewState)
    }

    private fun bindButtonsForState(
        isPortability: Boolean,
        viewState: AuthJourneyPortabilityState
    ) {
        // Only dispatches to one binder; the return value is Unit.
        return if (isPortability) {
            bindPortabilityButtons(viewState)
        } else {
            bindLegacyButtons(viewState)
        }
    }

    /**
     * Used when the state cannot play. Example: a portability-only state gives isLegacyUi false,
     * so the voucher texts, the additional info and the secondary button are hidden.
     */
    private fun bindNonPortabilityUi(viewState: AuthJourneyPortabilityState, isPortability: Boolean) {
        with(binding) {
            val subscriptionDetailsGuideLabelKey = if (isPortability) {
                LabelsR.string.immersive_portability_description_2
            } else {
                LabelsR.string.immersive_description_2
            }
            containerTopRightAction.isVisible = false
            txtDescription1.setFieldText(labels.getString(LabelsR.string.immersive_description_1))
            txtDescription2.setFieldText(labels.getString(subscriptionDetailsGuideLabelKey))
            txtVoucherTitle.setFieldText(labels.getString(LabelsR.string.immersive_voucher_title))
            txtVoucherDescription.setFieldText(labels.getString(LabelsR.string.immersive_voucher_description))
            txtAdditionalInfo.setFieldText(labels.getString(LabelsR.string.immersive_additional_info))
            // setButtonLabel hides the primary button when the label is null or empty.
            setButtonLabel(primaryButton, labels.getString(LabelsR.string.immersive_primary_button))
            secondaryButton?.text = labels.getString(LabelsR.string.immersive_learn_more)
            context?.handleNightMode(
                {
                    primaryButton.showLightIcon()
                    secondaryButton?.showLightIcon()
                },
                {
                    primaryButton.showDarkIcon()
                    secondaryButton?.showDarkIcon()
                },
            )
            val isLegacyUi = viewState.showLegacyButtons()

            txtVoucherTitle.isVisible = isLegacyUi
            txtVoucherDescription.isVisible = isLegacyUi
            txtAdditionalInfo.isVisible = isLegacyUi
            secondaryButton?.isVisible = isLegacyUi
        }
    }

    private fun setButtonClickListeners(viewState: AuthJourneyPortabilityState) {
        // Clears preferences with false, then goes to continue or to the plan picker depending on
        // shouldSkipPlanPicker.
        primaryButton.setOnClickListener {
            viewModel.clearUserPreferencesData(false)
            findNavController().navigateSafe(buildViewStateNavigation(viewState))
        }
        secondaryButton?.setOnClickListener {
            // Launched in a coroutine because buildLearnMoreNavigation suspends. Being tied to the
            // view lifecycle, it is cancelled if the view is destroyed before the config arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                findNavController().navigateSafe(buildLearnMoreNavigation())
            }
        }
    }

    private fun setupKonamiCode() {
        konamiCodeInputHandler.setUp(
            binding.root,
            konamiCodeInputProvider.getKonamiCodePageList(ImmersiveFragment::class),
        ) {
            // Entering the konami sequence on the root view navigates to the self-refreshing
            // command.
            findNavController().navigateSafe(
                ImmersiveNavigation.getSelfRefreshingCommand()
            )
        }
    }

    private fun navigateToServiceUnavailable(serviceUnavailableSlug: String) {
        val navDirections = ImmersiveNavigation.getPersistentCommand(
            Template.ServiceUnavailable(serviceUnavailableSlug),
            false
        )
        findNavController().navigateSafe(
            navDirections,
            navOptions {
                // Inclusive popUpTo removes this screen from the back stack, so back does not
                // return to it.
                popUpTo(R.id.immersive_fragment) {
                    inclusive = true
                }
            }
        )
    }

    private fun attachPlayerView() {
        // attachToRoot is false so the view can be added at a chosen index below.
        playerView = requireActivity().layoutInflater
            .inflate(ImmersiveR.layout.immersive_player_view, binding.root, false) as PlayerView
        // Index 0 makes the player the first child, so it is drawn behind the other content.
        binding.root.addView(playerView, 0)
        ConstraintSet().apply {
            // clone is taken after the addView, so the player is included and the other children
            // keep their constraints; the player is then pinned to the parent's start, top and
            // end.
            clone(binding.root)
            connect(ImmersiveR.id.player_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            connect(ImmersiveR.id.player_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(ImmersiveR.id.player_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            applyTo(binding.root)
        }
    }

    private fun detachPlayerView() {
        // Assumes the player is still child 0 as attachPlayerView placed it. The view is removed,
        // released, then the reference is dropped.
        binding.root.removeViewAt(0)
        playerView?.release()
        playerView = null
    }

    private fun setButtonLabel(buttonView: ButtonView, label: String?) {
        // An empty or null label hides the button and sets its text to an empty string.
        buttonView.isVisible = label.isNotNullOrEmpty()
        buttonView.text = label.orEmpty()
    }

    private fun isSessionActive(sessionStatus: SessionStatus): Boolean {
        // Any other status, FINISHED included, counts as inactive and hides the player.
        return sessionStatus == SessionStatus.PLAYING ||
            sessionStatus == SessionStatus.WAITING_FOR_CONTENT ||
            sessionStatus == SessionStatus.LOADING
    }

    /**
     * Example: shouldSkipPlanPicker true gives the continue command; otherwise the plan picker
     * opens with a null argument.
     */
    private fun buildViewStateNavigation(viewState: AuthJourneyPortabilityState): NavDirections =
        if (viewState.shouldSkipPlanPicker()) {
            ImmersiveNavigation.getContinueCommand()
        } else {
            ImmersiveNavigation.getPlanPickerCommand(null)
        }

    /**
     * Binds the legacy buttons: the top right action and the primary button navigate according to the view state,
     * the secondary button opens the learn more page.
     */
    private fun bindLegacyButtons(viewState: AuthJourneyPortabilityState) {
        // The top-right action takes the primary button label and navigates the same way as
        // buildViewStateNavigation.
        val buttonLabel = labels.getString(LabelsR.string.immersive_primary_button)
        binding.linkedEmployerPortabilityGuide?.apply {
            setFieldText(labels.getString(LabelsR.string.immersive_legacy_description))
        }
        setUpButton(binding.containerTopRightAction, buttonLabel) {
            viewModel.clearUserPreferencesData(false)
            findNavController().navigateSafe(buildViewStateNavigation(viewState))
        }
        primaryButton.setOnClickListener {
            // Tracking is recorded before the navigation target is chosen.
            viewModel.trackAddDTRC()
            // Branches are checked in order. Example: an eligible but anonymous user who does not
            // skip the plan picker falls through to reauthentication.
            val navDirections = when {
                viewState.shouldSkipPlanPicker() -> ImmersiveNavigation.getContinueCommand()

                viewState.isPortabilityEligible() && !viewState.isAnonymousUser() ->
                    ImmersiveNavigation.getPortabilityCommand(PlanPickerPageName.Immersive)

                else -> ImmersiveNavigation.getReauthenticationCommand(null, null, PlanPickerPageName.Immersive)
            }
            findNavController().navigateSafe(navDirections)
        }
        secondaryButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                findNavController().navigateSafe(buildLearnMoreNavigation())
            }
        }
    }

    /**
     * Builds the navigation directions for the learn more button
     */
    private suspend fun buildLearnMoreNavigation(): NavDirections {
        // configs.get() suspends, so the calling coroutine waits here until the config is available.
        val learnMore =
            Template.LearnMore(configs.get().imc().employerPortability().learnMoreRoute())
        // Wraps the route read from the config in a learn more template; false is passed to
        // getPersistentCommand, as for service unavailable.
        return ImmersiveNavigation.getPersistentCommand(learnMore, false)
    }

    private fun bindPortabilityButtons(viewState: AuthJourneyPortabilityState) {
        // Portability has no top-right action. The secondary button opens the learn more page.
        binding.containerTopRightAction.isVisible = false
        primaryButton.setOnClickListener {
            // Portability passes true to clearUserPreferencesData, while the legacy and non-play
            // paths pass false.
            viewModel.clearUserPreferencesData(true)
            findNavController().navigateSafe(buildViewStateNavigation(viewState))
        }
        secondaryButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                findNavController().navigateSafe(buildLearnMoreNavigation())
            }
        }
    }
}
