/*
 * Drives a full-screen promotional screen that picks between a portability and a standard button
 * layout from each PortabilityState the ImmersiveViewModel emits, and embeds a player view behind
 * the content. State flows from viewModel.viewStates into handleViewState, which inflates the
 * button stub, binds labels and visibility, and wires clicks that dispatch ImmersiveNavigation
 * events. Those events come back through navigationEvents and reach the Navigator only while the
 * view is resumed. The player view is inflated on each resume and destroyed on each pause. Its
 * visibility and the controls follow the session and playerVisibility flows.
 */
package com.dortano.feature.immersive.ui.legacy

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortano.configs.Configs
import com.dortano.core.common.extensions.isNotNullOrEmpty
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.setRole
import com.dortano.feature.immersive.ui.PortabilityState
import com.dortano.feature.immersive.ui.R
import com.dortano.feature.immersive.ui.databinding.FragmentImmersiveBinding
import com.dortano.feature.template.ui.models.Template
import com.dortano.framework.kochava.KochavaAppInitializer
import com.dortano.lib.onetrust.OneTrustManager
import com.dortano.player.ui.main.view.PlayerView
import com.dortano.ui.arch.Navigator
import com.dortano.ui.core.compose.elements.ComposeElementView
import com.dortano.ui.core.compose.elements.PrimaryButtonComposeView
import com.dortano.ui.core.compose.elements.SecondaryDarkButtonComposeView
import com.dortano.ui.core.extensions.collectIn
import com.dortano.ui.core.extensions.resolveText
import com.dortano.ui.core.extensions.showDialog
import com.dortano.ui.konamihandler.KonamiCodeInputHandler
import com.dortano.ui.konamihandler.KonamiCodeInput
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import configchange.ConfigChangeHelper
import com.dortano.player.model.session.SessionStatus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import textview.bindText
import com.dortano.ui.core.util.viewBinding

/**
 * Dependencies are field-injected through Hilt before onViewCreated runs, so every lateinit
 * injected field is usable from there on.
 */
@AndroidEntryPoint(BaseImmersiveFragment::class)
internal class LegacyImmersiveFragment :
    Hilt_LegacyImmersiveFragment(R.layout.fragment_immersive) {

    private val binding by viewBinding(FragmentImmersiveBinding::bind)

    /**
     * Assigned only by inflatePortabilityLayout, so reading it before the first view state (for
     * example from a dialog callback) throws UninitializedPropertyAccessException.
     */
    private lateinit var primaryButton: PrimaryButtonComposeView
    /**
     * Nullable because findViewById returns null when the inflated button layout has no
     * secondary_button, and every use goes through a safe call.
     */
    private var secondaryButton: SecondaryDarkButtonComposeView? = null

    @Inject
    lateinit var configs: Configs

    @Inject
    lateinit var konamiCodeInputHandler: KonamiCodeInputHandler

    @Inject
    lateinit var oneTrustManager: OneTrustManager

    @Inject
    lateinit var kochavaAppInitializer: KochavaAppInitializer

    @Inject
    lateinit var navigator: Navigator<ImmersiveNavigation>

    @Inject
    lateinit var labels: Labels

    private val viewModel: ImmersiveViewModel by viewModels()

    /**
     * Non-null only between onResume and onPause.
     */
    private var playerView: PlayerView? = null

    /**
     * Limits the offer dialog in bindPortabilityContent to one showing per view; onViewCreated
     * resets it so a recreated view shows it again.
     */
    private var isOfferDialogShown = false

    /**
     * Portability layouts get the single-button wiring; all others get the top-right action plus
     * skip and secondary clicks.
     */
    private fun applyViewButtons(portability: Boolean, state: PortabilityState) {
        if (portability) bindPortabilityButtons(state) else bindSecondaryContent(state)
    }

    private fun collectNavigationWhenResumed() {
        lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and restarted on resume,
            // so navigation events are not acted on while the screen is paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.navigationEvents.collect { event ->
                    navigator.navigate(event)
                }
            }
        }
    }

    private fun observeSessionFlows() {
        viewModel.consentRequests.collectIn(viewLifecycleOwner) {
            val activity = requireActivity()
            // The preference center receives the activity through a lambda captured when the
            // consent request arrives.
            oneTrustManager.showPreferenceCenter { activity }
        }

        // Each consent update calls kochavaAppInitializer.initialize() again, so initialization
        // runs once per emission and not once per screen.
        oneTrustManager.consentUpdates().collectIn(viewLifecycleOwner) {
            kochavaAppInitializer.initialize()
        }

        viewModel.viewStates.collectIn(viewLifecycleOwner, ::handleViewState)
    }

    /**
     * Null text hides the view. The click listener is attached in both cases.
     */
    private fun setupButton(
        view: ComposeElementView,
        text: String?,
        action: () -> Unit
    ) {
        if (text != null) {
            view.text = text
            view.isVisible = true
            view.setRole(AccessibilityRole.Button)
        } else {
            view.isGone = true
        }
        view.setOnClickListener { action() }
    }

    /**
     * A null status counts as playing, so the player view stays visible before any status is
     * known.
     */
    private fun SessionStatus?.isPlayingStatus(): Boolean =
        this == SessionStatus.PLAYING ||
            this == SessionStatus.REBUFFERING ||
            this == null

    private fun restartPlayback() {
        binding.playerControls.restartPlayback()
    }

    private fun attachPlayerView() {
        // Inflated with attachToRoot false and then added at index 0, so it sits behind the other
        // children. detachPlayerView depends on it staying at that index.
        playerView = (requireActivity().layoutInflater.inflate(R.layout.immersive_player_view, binding.root, false) as PlayerView).apply {
            binding.root.addView(this, 0)
        }
    }

    private fun setupKonamiCode() {
        // A match of konamiSequence on svContent dispatches Close. Because handleViewState calls
        // this for every state, attach runs again on each emission.
        konamiCodeInputHandler.attach(
            binding.svContent,
            konamiSequence,
        ) { viewModel.dispatch(ImmersiveNavigation.Close) }
    }

    /**
     * Launched from click handlers in the view's coroutine scope. A logged-in user with an offer
     * gets inAppPromoImmersive and anyone else gets learnMore. The url is null when atom or widget
     * is missing from the config.
     */
    private suspend fun buildAccountInfoState(state: PortabilityState) = ImmersiveNavigation.Purchase(
        navigation = state.navigation,
        url =
            if (state.isLoggedIn && state.hasOffer) {
                configs.get().atom?.widget?.inAppPromoImmersive
            } else {
                configs.get().atom?.widget?.learnMore
            }
    )

    private fun PortabilityState.toNavigationAction(): ImmersiveNavigation = when {
        // Logged-in users are sent to SignIn and everyone else to SignUp, both carrying the
        // state's navigation.
        isLoggedIn -> ImmersiveNavigation.SignIn(navigation)
        else -> ImmersiveNavigation.SignUp(navigation)
    }

    private fun handleViewState(state: PortabilityState) {
        // With neither flag set, the screen dispatches a ServiceUnavailable error and binds
        // nothing.
        if (!state.isPortability && !state.isVoucher) {
            return viewModel.dispatch(
                ImmersiveNavigation.Error(
                    navigation = state.navigation,
                    template = Template.ServiceUnavailable,
                    additionalInfo = state.errorMessage,
                )
            )
        }

        // Only a pure portability state gets the portability layout. For example, isPortability =
        // true with isVoucher = true gives false, so a voucher state always uses the standard
        // buttons.
        val isPortabilityLayout = state.isPortability && !state.isVoucher

        // This must run before any binding, because it assigns primaryButton and secondaryButton.
        inflatePortabilityLayout(isPortabilityLayout)

        viewModel.setPortabilityLayout(isPortabilityLayout)

        if (state.hasPortabilityContent) {
            bindPortabilityContent(state, isPortabilityLayout)
        } else {
            bindStandardContent(state, isPortabilityLayout)
            bindButtonClicks(state)
        }
        setupKonamiCode()
    }

    private fun hideNavigation() {
        binding.playerControls.setControlsVisible(false)
    }

    private fun inflatePortabilityLayout(isPortabilityLayout: Boolean) {
        val layoutRes = if (isPortabilityLayout) {
            R.layout.portability_buttons
        } else {
            R.layout.standard_buttons
        }

        binding.portabilityStub.apply {
            layoutResource = layoutRes
            // A ViewStub loses its parent once inflated, so only the first state's layout is ever
            // inflated. Later states reuse those buttons even when they would choose the other
            // resource.
            if (parent != null) inflate()
        }

        // Throws if the inflated layout lacks primary_button. findViewById for the secondary
        // button returns null instead.
        primaryButton = ViewCompat.requireViewById(binding.root, R.id.primary_button)
        secondaryButton = binding.root.findViewById(R.id.secondary_button)
    }

    private fun bindPortabilityContent(
        state: PortabilityState,
        isPortabilityLayout: Boolean
    ) {
        secondaryButton?.isVisible = state.isSecondaryVisible

        binding.guidelineEnd.setGuidelineEnd(
            resources.getDimension(R.dimen.guideline_end).toInt()
        )

        binding.guidelinePercent.setGuidelinePercent(
            ResourcesCompat.getFloat(resources, R.dimen.guideline_percent)
        )

        // When the eyebrow is not visible, these two text views keep whatever text they already
        // had.
        if (state.isEyebrowVisible) {
            binding.txtEyebrow.bindText(labels.text(LabelKeys.eyebrow))
            binding.txtTemporaryOffers.bindText(labels.text(LabelKeys.temporaryOffers))
        }

        binding.txtDescription1.text = labels.text(LabelKeys.description1)

        if (isPortabilityLayout) {
            primaryButton.text = labels.text(LabelKeys.primaryAction)
            binding.txtDescription2.text = labels.text(LabelKeys.portabilityDescription)
        } else {
            primaryButton.text = labels.text(LabelKeys.offerPrimaryAction)
            binding.txtDescription2.text = labels.text(LabelKeys.description2)
        }

        secondaryButton?.text = labels.text(LabelKeys.secondaryAction)
        if (!isOfferDialogShown) {
            isOfferDialogShown = true
            // Both offer buttons stay disabled while the dialog is showing and are enabled again
            // on dismiss. If context is null, no dialog is shown and the flag still becomes true.
            context?.showDialog(
                onShow = { disableOfferButtons() },
                onDismiss = { enableOfferButtons() }
            )
        }

        binding.offerTerms.bindText(labels.text(LabelKeys.offerTerms))

        applyViewButtons(isPortabilityLayout, state)
    }

    private fun disableOfferButtons() {
        primaryButton.isEnabled = false
        secondaryButton?.isEnabled = false
    }

    private fun enableOfferButtons() {
        primaryButton.isEnabled = true
        secondaryButton?.isEnabled = true
    }

    /**
     * Shows the voucher texts only for voucher states with the secondary button visible. Unlike
     * the portability path, it shows a dialog on every call.
     */
    private fun bindStandardContent(
        state: PortabilityState,
        isPortabilityLayout: Boolean
    ) {
        binding.containerTopRightAction.isVisible = false
        binding.txtDescription1.bindText(labels.text(LabelKeys.description1))

        val descriptionKey = when (isPortabilityLayout) {
            true -> LabelKeys.portabilityDescription
            false -> LabelKeys.description2
        }
        binding.txtDescription2.bindText(labels.text(descriptionKey))

        binding.txtVoucherTitle.bindText(labels.text(LabelKeys.voucherTitle))
        binding.txtVoucherDescription.bindText(labels.text(LabelKeys.voucherDescription))
        binding.txtAdditionalInfo.bindText(labels.text(LabelKeys.additionalInfo))

        primaryButton.bindButtonLabel(labels.text(LabelKeys.primaryAction))

        secondaryButton?.text = labels.text(LabelKeys.secondaryAction)

        context?.showDialog(
            onShow = { disableVoucherButtons() },
            onDismiss = { enableVoucherButtons() }
        )

        // For example, isVoucher = true and isSecondaryVisible = false hides the three voucher
        // texts and the secondary button.
        val isVisible = state.isVoucher && state.isSecondaryVisible
        binding.txtVoucherTitle.isVisible = isVisible
        binding.txtVoucherDescription.isVisible =isVisible
        binding.txtAdditionalInfo.isVisible = isVisible
        secondaryButton?.isVisible = isVisible
    }

    private fun disableVoucherButtons() {
        primaryButton.isEnabled = false
        secondaryButton?.isEnabled = false
    }

    private fun enableVoucherButtons() {
        primaryButton.isEnabled = true
        secondaryButton?.isEnabled = true
    }

    private fun bindButtonClicks(state: PortabilityState) {
        // Both listeners capture this state, so a click acts on the state that bound it until a
        // newer state rebinds them.
        primaryButton.setOnClickListener { onPrimaryAction(state) }
        secondaryButton?.setOnClickListener { onPrimaryAuthAction(state) }
    }

    private fun onPrimaryAction(state: PortabilityState) {
        viewModel.setPortabilityFlow(false)

        viewModel.dispatch(state.toNavigationAction())
    }

    private fun onPrimaryAuthAction(state: PortabilityState) {
        // The launch is cancelled if the view is destroyed before buildAccountInfoState returns,
        // and then no navigation is dispatched.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.dispatch(buildAccountInfoState(state)) }
    }

    private fun observeNavigationFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // This collector is not tied to a lifecycle state, so it keeps running while the view
            // is stopped, until the view is destroyed. Null configs are skipped. A missing context
            // yields an empty message.
            viewModel.snackbarMessages.collect { config ->
                config?.let {
                    viewModel.showSnackbar(
                        message = context?.resolveText(it.text, it.action).orEmpty(),
                        duration = viewModel.snackbarDuration.value
                    )
                }
            }
        }

        viewModel.sessionState.collectIn(viewLifecycleOwner) { sessionState ->
            if (sessionState.status == SessionStatus.FINISHED) {
                viewModel.onSessionFinished()
            }

            playerView?.isVisible = sessionState.status.isPlayingStatus()
        }
    }

    private fun detachPlayerView() {
        // Removes whatever child sits at index 0, which is the player view only if
        // attachPlayerView ran first.
        binding.root.removeViewAt(0)
        playerView?.destroy()
        playerView = null
    }

    private fun ComposeElementView.bindButtonLabel(text: String?) {
        // Hidden for both null and empty text. Null is shown as an empty string.
        isVisible = text.isNotNullOrEmpty()
        this.text = text ?: ""
    }

    private fun observeSessionState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handler for the previous value when a newer one arrives.
            viewModel.playerVisibility.collectLatest { isVisible ->
                if (isVisible) restartPlayback()
                else hideNavigation()
            }
        }
    }

    /**
     * Binds the top right action and the button clicks of the non-portability layout.
     *
     * @param state The current UI state presented by the view.
     */
    private fun bindSecondaryContent(state: PortabilityState) {
        // The top-right action reuses the primaryAction label, and setupButton hides it when that
        // label is null.
        val eyebrowLabel = labels.text(LabelKeys.primaryAction)

        // Safe-called because this view is nullable in the binding, so it is bound only where the
        // layout contains it.
        binding.txtEyebrowPlaceholder?.bindText(labels.text(LabelKeys.eyebrowPlaceholder))

        with (binding.containerTopRightAction) {
            setupButton(this, eyebrowLabel) { onContainerAction(state) }
        }

        // In this layout the primary button skips, and only the top-right action leads to sign-in
        // or sign-up.
        primaryButton.setOnClickListener { onSkip() }
        secondaryButton?.setOnClickListener { onSecondaryClick(state) }
    }

    private fun onContainerAction(state: PortabilityState) {
        viewModel.setPortabilityFlow(false)

        viewModel.dispatch(state.toNavigationAction())
    }

    private fun onSkip() {
        viewModel.skip()
    }

    private fun onSecondaryClick(state: PortabilityState) {
        viewLifecycleOwner.lifecycleScope.launch { viewModel.dispatch(buildAccountInfoState(state)) }
    }

    /**
     * Binds portability UI state and behaviour to the view.
     *
     * @param state The current UI state presented by the view.
     */
    private fun bindPortabilityButtons(state: PortabilityState) {
        binding.containerTopRightAction.isVisible = false

        primaryButton.setOnClickListener {
            onPortabilityClick(state)
        }
    }

    private fun onPortabilityClick(state: PortabilityState) {
        // Marks the flow as portability before dispatching, while the other two sign-in paths pass
        // false.
        viewModel.setPortabilityFlow(true)

        viewModel.dispatch(state.toNavigationAction())
    }

    private fun setupWindowInsets() {
        val window = requireActivity().window
        // Content is drawn behind the system bars, so the listener below must apply bar insets as
        // padding itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            val isStatusColorTransparent = window.statusBarColor == Color.TRANSPARENT
            val isNavigationColorTransparent = window.navigationBarColor == Color.TRANSPARENT
            val clRoot = binding.clRoot

            // Transparent bars pad the content, opaque bars pad the root view
            when {
                // For example, with a transparent status bar and an opaque navigation bar, the
                // else branch runs: clRoot is padded at the top and the root at the bottom.
                isNavigationColorTransparent.not() && isStatusColorTransparent.not() -> {
                    view.updatePadding(top = inset.top, bottom = inset.bottom)
                }
                isNavigationColorTransparent && isStatusColorTransparent -> {
                    clRoot.updatePadding(top = inset.top, bottom = inset.bottom)
                }
                isNavigationColorTransparent -> {
                    clRoot.updatePadding(bottom = inset.bottom)
                    view.updatePadding(top = inset.top)
                }
                else -> {
                    clRoot.updatePadding(top = inset.top)
                    view.updatePadding(bottom = inset.bottom)
                }
            }

            // Returning CONSUMED stops the insets from reaching child views, so they are not
            // padded a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The view model refreshes before ConfigChangeHelper handles the change for this fragment.
        viewModel.refresh()
        ConfigChangeHelper.handleConfigurationChange(this)
    }

    override fun onPause() {
        super.onPause()
        // The player is destroyed on every pause, and onResume inflates a new one.
        viewModel.pause()
        detachPlayerView()
    }

    override fun onResume() {
        super.onResume()
        attachPlayerView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets are set up and the observers are started only after the binding's views exist.
        setupWindowInsets()
        activity?.reportFullyDrawn()
        // With no arguments or no key (opened other than by the sign-in journey), this defaults to false.
        viewModel.setComingFromDeeplink(arguments?.getBoolean("isComingFromDeeplink") ?: false)
        // Resetting the flag lets a recreated view show the offer dialog again.
        isOfferDialogShown = false
        observeSessionState()
        observeNavigationFlows()
        observeSessionFlows()
        collectNavigationWhenResumed()
    }

    companion object {
        /**
         * Six directional inputs watched on svContent. Entering them in order closes the screen.
         */
        private val konamiSequence = listOf<KonamiCodeInput>(
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Down(1),
            KonamiCodeInput.Key.Left(1),
            KonamiCodeInput.Key.Left(1),
            KonamiCodeInput.Key.Right(1)
        )
    }
}
