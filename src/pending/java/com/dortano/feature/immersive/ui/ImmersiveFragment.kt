/*
 * Renders a screen whose wording, buttons and click targets follow the PortabilityState values
 * collected from ImmersiveViewModel. Each state goes through handleViewState, which picks a button
 * layout, fills the labels and binds clicks. Clicks and the Konami input send ImmersiveDestination
 * values back through viewModel.setState, and navigationEvents reach the navigator only while the
 * view is resumed. A player view is inserted at child index 0 on resume and removed and released
 * on pause, so those two calls must stay paired. Consent requests open the OneTrust consent UI,
 * and each consent event initializes Kochava.
 */
package com.dortano.feature.immersive.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import appconfig.ConfigurationsRepository
import com.dortano.core.common.extensions.isPresent
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityRole
import com.dortano.feature.immersive.ui.databinding.FragmentImmersiveBinding
import com.dortano.feature.template.ui.models.Template
import com.dortano.framework.kochava.KochavaAppInitializer
import com.dortano.lib.onetrust.OneTrustManager
import com.dortano.player.ui.main.view.PlayerView
import com.dortano.ui.arch.Navigator
import com.dortano.ui.core.compose.elements.ButtonView
import com.dortano.ui.core.compose.elements.PrimaryButtonComposeView
import com.dortano.ui.core.compose.elements.SecondaryDarkButtonComposeView
import com.dortano.ui.core.extensions.collectIn
import com.dortano.ui.core.extensions.resolveMessage
import com.dortano.ui.core.extensions.showDialog
import com.dortano.ui.konamihandler.KonamiCodeHandler
import com.dortano.ui.labels.LabelKey
import com.dortano.ui.labels.Labels
import fragmentutils.FragmentHelper
import javax.inject.Inject
import konamiinput.KonamiCodeInputProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import playersession.SessionStatus
import textutils.setTextOrHide
import viewbinding.viewBinding

/**
 * Immersive screen fragment.
 *
 * This fragment is responsible for
 * - Player and screen copy
 * - Consent display
 * - Forwarding navigation events to the navigator.
 */
class ImmersiveFragment : BaseFragment(LayoutIds.IMMERSIVE) {

    private val binding by viewBinding(FragmentImmersiveBinding::bind)

    private val viewModel by viewModels<ImmersiveViewModel>()

    @Inject lateinit var configs: ConfigurationsRepository

    @Inject lateinit var konamiCodeInputHandler: KonamiCodeHandler

    @Inject lateinit var konamiCodeInputProvider: KonamiCodeInputProvider

    @Inject lateinit var oneTrustManager: OneTrustManager

    @Inject lateinit var kochavaAppInitializer: KochavaAppInitializer

    @Inject lateinit var navigator: Navigator<ImmersiveDestination>

    @Inject lateinit var labels: Labels

    /**
     * Inflated player view
     */
    private var playerView: PlayerView? = null

    /**
     * Assigned in inflateButtons, so reading it before the first view state has been handled
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var primaryButton: PrimaryButtonComposeView

    /**
     * Nullable because findViewById returns null when the inflated button layout has no secondary
     * button; every use goes through ?. for that reason.
     */
    private var secondaryButton: SecondaryDarkButtonComposeView? = null

    /**
     * Limits the offer dialog to one showing per view; both render paths set it before calling
     * showDialog.
     */
    private var isOfferDialogShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment instance outlives its view, so a recreated view must clear the flag to show
        // the dialog again.
        isOfferDialogShown = false

        // Does nothing when the fragment is not attached, because activity is then null.
        activity?.reportFullyDrawn()

        observeMuteState()

        observeFlows()

        observeNavigation()

        observeEvents()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The view model hears of the change before FragmentHelper.refresh runs on this fragment.
        viewModel.onConfigurationChanged()

        FragmentHelper.refresh(this)
    }

    override fun onPause() {
        super.onPause()
        // The view model is told first; detachPlayerView then removes the child at index 0, which
        // the matching onResume filled.
        viewModel.onPaused()
        detachPlayerView()
    }

    override fun onResume() {
        super.onResume()
        attachPlayerView()
    }

    private fun observeMuteState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of the previous value when a new one arrives; true
            // resets the controls, false only hides them.
            viewModel.controlsVisibility().collectLatest { visible ->
                if (visible) {
                    resetPlayerControls()
                } else {
                    hidePlayerControls()
                }
            }
        }
    }

    /**
     * Observe view model flows
     */
    private fun observeFlows() {
        // show the consent UI on request, then initialise Kochava on consent events
        viewModel.consentRequests().collectIn(viewLifecycleOwner) {
            oneTrustManager.showConsent(requireActivity())
        }
        oneTrustManager.consentEvents().collectIn(viewLifecycleOwner) {
            kochavaAppInitializer.initialize()
        }
        // Every emitted state is rendered in full by handleViewState, so the screen is rebuilt on
        // each emission.
        viewModel.viewState().collectIn(viewLifecycleOwner, ::handleViewState)
    }

    private fun observeNavigation() {
        lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below, so navigation only happens while the screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.navigationEvents().collect { navigationTarget ->
                    navigator.navigate(navigationTarget)
                }
            }
        }
    }

    /**
     * Render view state
     */
    private fun handleViewState(viewState: PortabilityState) {
        // Example cases: unavailable and abroad goes to ServiceUnavailable with no rendering;
        // available and abroad uses the portability UI; in the home territory the default UI is
        // used whether or not the service is available.
        val serviceAvailable = viewState.serviceAvailable()

        if (!serviceAvailable && !viewState.isInHomeTerritory()) {
            viewModel.setState(
                ImmersiveDestination.ServiceUnavailable(
                    Template.ServiceUnavailable(viewState.territory()),
                    false
                )
            )
            return
        }

        val shouldUsePortabilityUi = serviceAvailable && !viewState.isInHomeTerritory()

        // Must run before either render path, because both read primaryButton.
        inflateButtons(shouldUsePortabilityUi)

        if (activity != null) {
            // Skipped when detached; the deeplink flag is false when there are no arguments or the
            // key is absent.
            viewModel.updatePortability(
                shouldUsePortabilityUi,
                arguments?.getBoolean("isComingFromDeeplink") ?: false
            )
        }

        // Only the default path binds the retry click handlers here; the offer path binds its own
        // through bindButtons.
        if (viewState.showOffers()) {
            renderPortabilityState(viewState, shouldUsePortabilityUi)
        } else {
            renderDefaultState(viewState, shouldUsePortabilityUi)
            bindRetryButtons(viewState)
        }

        // Runs after every handled state, so register is called once per emission.
        setupKonamiCode()
    }

    private fun inflateButtons(shouldUsePortabilityUi: Boolean) {
        val buttonLayout = if (shouldUsePortabilityUi) {
            LayoutIds.PORTABILITY_BUTTONS
        } else {
            LayoutIds.DEFAULT_BUTTONS
        }

        // A ViewStub can be inflated once; after that it leaves the hierarchy, parent becomes
        // null, and later states keep the first inflated layout even if the portability choice
        // changes.
        binding.buttonStub.setLayoutResource(buttonLayout)

        if (binding.buttonStub.parent != null) {
            binding.buttonStub.inflate()
        }

        // Looked up from the root because the inflated layout replaces the stub; repeated on each
        // state so the fields point at the current views.
        primaryButton = binding.root.findViewById(IdResources.PRIMARY_BUTTON)
        secondaryButton = binding.root.findViewById(IdResources.SECONDARY_BUTTON)
    }

    private fun renderPortabilityState(viewState: PortabilityState, shouldUsePortabilityUi: Boolean) {
        secondaryButton?.isVisible = viewState.showLearnMore()

        // getDimension returns pixels as a float; toInt truncates, so 24.6 becomes 24.
        binding.guidelineEnd.setGuidelineEnd(
            resources.getDimension(DimenResources.GUIDELINE_END).toInt()
        )
        binding.guidelinePercent.setGuidelinePercent(
            ResourcesCompat.getFloat(resources, DimenResources.GUIDELINE_PERCENT)
        )

        // When there are no temporary offers these two views are left untouched, keeping whatever
        // they showed before.
        if (viewState.hasTemporaryOffers()) {
            binding.txtEyebrow.setTextOrHide(labels.text(LabelKey.offersEyebrow))
            binding.txtTemporaryOffers.setTextOrHide(labels.text(LabelKey.temporaryOffers))
        }

        binding.txtDescription1.text = labels.text(LabelKey.immersiveDescription)

        // Portability pairs the primary action with the portability description; otherwise the
        // offer action pairs with the secondary immersive description.
        if (shouldUsePortabilityUi) {
            primaryButton.text = labels.text(LabelKey.immersivePrimaryAction)
            binding.txtDescription2.text = labels.text(LabelKey.portabilityDescription)
        } else {
            primaryButton.text = labels.text(LabelKey.immersiveOfferAction)
            binding.txtDescription2.text = labels.text(LabelKey.immersiveSecondaryDescription)
        }

        secondaryButton?.text = labels.text(LabelKey.learnMoreAction)

        if (!isOfferDialogShown) context?.let {
            // While the dialog shows, both buttons stop taking input, and they resume on dismiss.
            // With no context, no dialog is shown. It shows once per view.
            isOfferDialogShown = true
            it.showDialog(
                onShow = {
                    primaryButton.suspendInteraction()
                    secondaryButton?.suspendInteraction()
                },
                onDismiss = {
                    primaryButton.resumeInteraction()
                    secondaryButton?.resumeInteraction()
                }
            )
        }

        binding.offerTerms.setTextOrHide(labels.text(LabelKey.offerTerms))

        // Click handlers are bound last, after all texts are in place.
        bindButtons(shouldUsePortabilityUi, viewState)
    }

    private fun renderDefaultState(viewState: PortabilityState, shouldUsePortabilityUi: Boolean) {
        val descKey =
            if (shouldUsePortabilityUi) LabelKey.portabilityDescription else LabelKey.immersiveSecondaryDescription

        // The default layout never shows the top-right action.
        binding.containerTopRightAction.isVisible = false

        binding.txtDescription1.setTextOrHide(labels.text(LabelKey.immersiveDescription))
        binding.txtDescription2.setTextOrHide(labels.text(descKey))
        binding.txtVoucherTitle.setTextOrHide(labels.text(LabelKey.voucherTitle))
        binding.txtVoucherDescription.setTextOrHide(labels.text(LabelKey.voucherDescription))
        binding.txtAdditionalInfo.setTextOrHide(labels.text(LabelKey.additionalInfo))

        // bindLabel hides the primary button when its label is not present.
        bindLabel(primaryButton, labels.text(LabelKey.immersivePrimaryAction))
        secondaryButton?.text = labels.text(LabelKey.learnMoreAction)

        if (!isOfferDialogShown) context?.let {
            isOfferDialogShown = true
            it.showDialog(
                onShow = {
                    primaryButton.suspendInteraction()
                    secondaryButton?.suspendInteraction()
                },
                onDismiss = {
                    primaryButton.resumeInteraction()
                    secondaryButton?.resumeInteraction()
                }
            )
        }

        // These assignments run after setTextOrHide, so the home-territory check decides the final
        // visibility of the voucher texts, the additional info and the secondary button.
        val showExtras = viewState.isInHomeTerritory()
        binding.txtVoucherTitle.isVisible = showExtras
        binding.txtVoucherDescription.isVisible = showExtras
        binding.txtAdditionalInfo.isVisible = showExtras
        secondaryButton?.isVisible = showExtras
    }

    /**
     * Retry clicks clear the flag and go to Activate or Default through resolveActionState.
     */
    private fun bindRetryButtons(viewState: PortabilityState) {
        primaryButton.setOnClickListener {
            viewModel.setFlagged(false)
            viewModel.setState(resolveActionState(viewState))
        }

        secondaryButton?.setOnClickListener {
            openLearnMore()
        }
    }

    private fun bindButtons(shouldUsePortabilityButtons: Boolean, viewState: PortabilityState) {
        if (shouldUsePortabilityButtons) {
            bindPortabilityButtons(viewState)
        } else {
            bindPrimaryButtons(viewState)
        }
    }

    /**
     * Decision for the primary click: canActivate gives Activate; signed in without a subscription
     * gives Continue; anything else, signed out or already subscribed, gives Fallback.
     */
    private fun bindPrimaryButtons(viewState: PortabilityState) {
        val headerText = labels.text(LabelKey.immersivePrimaryAction)

        // txtHeader is nullable in the generated binding, so the header is set only in layouts
        // that contain it.
        binding.txtHeader?.setTextOrHide(labels.text(LabelKey.immersiveHeader))

        // The top-right action reuses the primary action label and the same flag-clearing
        // Activate-or-Default choice as the retry handler.
        binding.containerTopRightAction.setupButton(
            buttonLabel = headerText,
            action = {
                viewModel.setFlagged(false)
                viewModel.setState(resolveActionState(viewState))
            }
        )

        primaryButton.setOnClickListener {
            // Clears any pending error before moving to the next destination.
            viewModel.clearError()
            val nextState = when {
                viewState.canActivate() -> ImmersiveDestination.Activate
                viewState.isSignedIn() && !viewState.isSubscribed() -> ImmersiveDestination.Continue
                else -> ImmersiveDestination.Fallback
            }
            viewModel.setState(nextState)
        }

        secondaryButton?.setOnClickListener {
            openLearnMore()
        }
    }

    private fun bindPortabilityButtons(viewState: PortabilityState) {
        binding.containerTopRightAction.isGone = true

        primaryButton.setOnClickListener {
            // The only click path that passes true to setFlagged; every other path passes false.
            viewModel.setFlagged(true)
            viewModel.setState(resolveActionState(viewState))
        }

        secondaryButton?.setOnClickListener {
            openLearnMore()
        }
    }

    private fun openLearnMore() {
        // The configuration fetch runs on the IO dispatcher and the result is applied on the
        // lifecycle scope's main thread; destroying the view cancels the coroutine before
        // setState.
        viewLifecycleOwner.lifecycleScope.launch {
            val state = withContext(Dispatchers.IO) { createLearnMoreState() }
            viewModel.setState(state)
        }
    }

    /**
     * Activation wins when possible; otherwise Default is used.
     */
    private fun resolveActionState(viewState: PortabilityState): ImmersiveDestination =
        if (viewState.canActivate()) {
            ImmersiveDestination.Activate
        } else {
            ImmersiveDestination.Default
        }

    /**
     * A null label hides the button, but the click listener is still installed in both cases.
     */
    private fun ButtonView.setupButton(buttonLabel: String?, action: () -> Unit) {
        if (buttonLabel != null) {
            text = buttonLabel
            visibility = View.VISIBLE
            setAccessibilityRole(AccessibilityRole.Button)
        } else {
            visibility = View.GONE
        }
        setOnClickListener { action() }
    }

    private fun resetPlayerControls() {
        binding.playerControls.reset()
    }

    private fun hidePlayerControls() {
        binding.playerControls.setControlsVisible(false)
    }

    /**
     * Attach player view
     */
    private fun attachPlayerView() {
        // The root supplies layout params while attachToRoot is false; adding at index 0 draws the
        // player beneath every other child.
        playerView = requireActivity().layoutInflater.inflate(
            LayoutIds.PLAYER_VIEW,
            binding.root,
            false
        ) as PlayerView
        binding.root.addView(playerView, 0)

        val constraints = ConstraintSet()
        // Cloning after addView captures the current constraints, including the new view, before
        // pinning the player container to the parent's start, top and end with zero margins.
        constraints.clone(binding.root)
        constraints.connect(
            IdResources.PLAYER_CONTAINER,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            0
        )
        constraints.connect(
            IdResources.PLAYER_CONTAINER,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            0
        )
        constraints.connect(
            IdResources.PLAYER_CONTAINER,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            0
        )
        constraints.applyTo(binding.root)
    }

    /**
     * Detach player view
     */
    private fun detachPlayerView() {
        // Relies on the player view still being the first child, as attachPlayerView placed it.
        binding.root.removeViewAt(0)
        playerView?.release()
        // With the field null, playback updates arriving while paused no longer touch a view.
        playerView = null
    }

    private fun setupKonamiCode() {
        // The trigger comes from the provider keyed by this fragment class; a completed input
        // sends the Unlock destination.
        konamiCodeInputHandler.register(
            rootView = binding.root,
            inputTrigger = konamiCodeInputProvider.provide(ImmersiveFragment::class)
        ) {
            viewModel.setState(ImmersiveDestination.Unlock)
        }
    }

    private fun bindLabel(button: ButtonView, label: String?) {
        button.visibility = if (label.isPresent()) View.VISIBLE else View.GONE
        // A null label becomes an empty string rather than leaving old text in place.
        button.text = label.orEmpty()
    }

    /**
     * Observes events
     */
    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Null values are skipped; with no context the message falls back to an empty string,
            // and the timeout's current value is widened to Long.
            viewModel.errors().collect { error ->
                if (error != null) {
                    val message =
                        context?.resolveMessage(error.messageKey(), error.fallbackMessage())
                    viewModel.showError(message ?: "", viewModel.timeout().value.toLong())
                }
            }
        }

        viewModel.playbackUpdates().collectIn(viewLifecycleOwner) { progress ->
            if (progress.sessionStatus() == SessionStatus.FINISHED) {
                viewModel.onSessionFinished()
            }
            playerView?.isVisible = progress.sessionStatus().isSessionActive
        }
    }

    private fun createLearnMoreState(): ImmersiveDestination {
        // runBlocking holds the calling thread until the configuration fetch returns.
        val template = runBlocking {
            val config = configs.fetch()
            // The learn-more URL is read from the immersive section of the fetched configuration.
            Template.LearnMore(config.immersive().learnMore().url())
        }
        return ImmersiveDestination.LearnMore(template, false)
    }
}

/**
 * Only PLAYING, WAITING_FOR_CONTENT and LOADING count as active; every other status, FINISHED
 * included, returns false.
 */
private val SessionStatus.isSessionActive: Boolean
    get() = when (this) {
        SessionStatus.PLAYING,
        SessionStatus.WAITING_FOR_CONTENT,
        SessionStatus.LOADING -> true

        else -> false
    }
