/*
 * Renders the startup screen from the startup view model: its state decides whether the
 * force-update dialog is open and which of the logo, spinner or unsupported-device text is
 * visible. Its one-off events finish the activity, show error dialogs, start partner sign-in or
 * navigate to a post-authentication destination. onViewCreated first passes the back-stack flag
 * "isComingFromTemplate" to the view model, then subscribes to events and state on the view
 * lifecycle. Injected dependencies are dagger Lazy wrappers, so each is created on its first
 * get().
 */
package com.selnelix.startup

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.selnelix.ViewIds
import com.selnelix.LayoutIds
import com.selnelix.databinding.StartupFragmentBinding
import com.selnelix.error.ErrorMapper
import com.selnelix.models.DialogAction
import com.selnelix.navigation.coordinators.navigateTo
import com.selnelix.startupv2.StartupEvent
import com.selnelix.startupv2.StartupState
import com.selnelix.startupv2.StartupViewModel
import com.selnelix.util.dialog.DialogHelper
import com.dortano.core.deeplinks.DeeplinkProfilesParams
import com.dortano.feature.auth.store.PartnerSignInProvider
import com.dortano.feature.billing.usecase.BillingUseCase
import com.dortano.feature.forceupdate.ui.ForceUpdateDialog
import com.dortano.feature.localisation.ui.LocalisationErrorDialog
import com.dortano.feature.postauthentication.model.PostAuthDestination
import com.dortano.feature.template.ui.models.Template
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.util.viewBindingWithJetpack
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.Lazy
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

class StartupFragment : LayoutFragment(LayoutIds.startupFragment) {

    @Inject
    lateinit var startupIntentHandler: Lazy<StartupIntentHandler>

    @Inject
    lateinit var dialogHelper: Lazy<DialogHelper>

    @Inject
    lateinit var labels: Lazy<Labels>

    @Inject
    lateinit var featureFlags: Lazy<FeatureFlags>

    @Inject
    lateinit var billingUseCase: Lazy<BillingUseCase>

    @Inject
    lateinit var partnerSignInProvider: Lazy<PartnerSignInProvider>

    private val binding by viewBindingWithJetpack(StartupFragmentBinding::bind)

    private val viewModel: StartupViewModel by viewModels()

    /**
     * Pops the back stack up to and including ViewIds.popUpDestination, so the screens being left
     * are removed. Onboarding, default, deeplink profiles and profiles use it; the three template
     * roadblocks do not, so startup stays under them.
     */
    private fun createNavOptions(): NavOptions = navOptions { popUpTo(ViewIds.popUpDestination) { inclusive = true } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag comes from the current back stack entry's saved state; when no entry or value
        // exists, null is passed on unchanged.
        viewModel.setComingFromTemplate(findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>("isComingFromTemplate"))
        viewModel.showUnsupportedText()
        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed and attach again when it is recreated.
        viewModel.events.observe(viewLifecycleOwner, ::handleEvents)
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
    }

    /**
     * Sets RESULT_FIRST_USER and finishes; reached from the Cancel destination, while
     * cancelActivity does the same for the Cancel event.
     */
    private fun cancelAndFinish() {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_FIRST_USER)
        activity.finish()
    }

    private fun cancelActivity() {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_FIRST_USER)
        activity.finish()
    }

    /**
     * Only the Finish event reaches this path, and it is the only one that reports RESULT_OK to
     * the caller.
     */
    private fun finishWithResult() {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * The localisation observer is registered only after navigation starts, so handleLocalisation
     * always gets the destination that was chosen.
     */
    private fun handleDestination(destination: PostAuthDestination, isComingFromTemplate: Boolean) {
        when (destination) {
            is PostAuthDestination.Onboarding -> navigateToOnboarding(isComingFromTemplate)
            is PostAuthDestination.Default -> navigateToDefault()
            is PostAuthDestination.DeeplinkProfiles -> navigateToDeeplinkProfiles(destination.params, isComingFromTemplate)
            is PostAuthDestination.FreeTierRoadblock -> navigateToFreeTierRoadblock(destination.slug)
            is PostAuthDestination.Profiles -> navigateToProfiles(destination.params)
            is PostAuthDestination.NoAccess -> navigateToNoAccess(destination.slug)
            is PostAuthDestination.ServiceUnavailable -> navigateToServiceUnavailable(destination.slug)
            is PostAuthDestination.Cancel -> cancelAndFinish()
        }

        // Forward localisation updates to the view model together with the chosen destination
        viewModel.localisation.observe(viewLifecycleOwner) {
            viewModel.handleLocalisation(it, destination)
        }
    }

    private fun handleEvents(event: StartupEvent) {
        when (event) {
            is StartupEvent.Cancel -> cancelActivity()
            is StartupEvent.Finish -> finishWithResult()
            is StartupEvent.StartupIntent -> handleStartupIntent()
            is StartupEvent.UnsupportedText -> showUnsupportedText()
            is StartupEvent.Error -> showError(event.throwable, event.hasActiveNetwork)
            is StartupEvent.LocalisationError -> showLocalisationError()
            is StartupEvent.Destination -> handleDestination(event.destination, event.isComingFromTemplate)
            is StartupEvent.Auth -> lifecycleScope.launch {
                // repeatOnLifecycle runs the sign-in block each time the view reaches STARTED and
                // cancels it when the view drops below, so a stop and restart begins sign-in
                // again.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // If the provider is null, the result is null and is still passed to the view
                    // model.
                    val result = partnerSignInProvider.get()?.sign(event.partnerId)
                    viewModel.onPartnerSignInResult(result)
                }
            }
        }
    }

    private fun handleState(state: StartupState) {
        if (state.forceUpdate) {
            // The tag lookup keeps a single dialog when the same state is delivered again. showNow
            // adds it synchronously, so the next lookup finds it. When forceUpdate is false, any
            // dialog with this tag is dismissed.
            if (childFragmentManager.findFragmentByTag(FORCE_UPDATE_TAG) == null) ForceUpdateDialog().showNow(childFragmentManager, FORCE_UPDATE_TAG)
        } else {
            (childFragmentManager.findFragmentByTag(FORCE_UPDATE_TAG) as? DialogFragment)?.dismiss()
        }
        // Each stage makes exactly one of the three views visible.
        when (state.stage) {
            StartupState.Stage.Loading -> showLoading()
            StartupState.Stage.Spinner -> showSpinner()
            StartupState.Stage.UnsupportedDevice -> showUnsupportedDevice()
        }
    }

    private fun showUnsupportedText() {
        binding.txtUnsupportedDevice.text = labels.get().getLabel(LabelKeys.unsupportedDevice)
    }

    private fun handleStartupIntent() {
        startupIntentHandler.get().handle(requireActivity())
    }

    /**
     * Roadblocks open the template screen with isComingFromTemplate false and no NavOptions.
     */
    private fun navigateToFreeTierRoadblock(slug: String) {
        findNavController().navigateTo(
            directions = StartupFragmentDirections.actionToTemplate(
                Template.FreeTierRoadblock(slug),
                isComingFromTemplate = false
            )
        )
    }

    private fun navigateToOnboarding(isComingFromTemplate: Boolean) {
        // The flag is negated here. For example, true from the back stack becomes false for
        // onboarding.
        findNavController().navigateTo(StartupFragmentDirections.actionToOnboarding(isComingFromTemplate.not()), createNavOptions())
    }

    private fun navigateToDefault() {
        findNavController().navigateTo(StartupFragmentDirections.actionToDefault(), createNavOptions())
    }

    private fun navigateToNoAccess(slug: String) {
        findNavController().navigateTo(
            directions = StartupFragmentDirections.actionToTemplate(
                Template.NoAccessRoadblock(slug),
                isComingFromTemplate = false
            )
        )
    }

    private fun navigateToServiceUnavailable(slug: String) {
        findNavController().navigateTo(
            directions = StartupFragmentDirections.actionToTemplate(
                Template.ServiceUnavailable(slug),
                isComingFromTemplate = false
            )
        )
    }

    private fun navigateToDeeplinkProfiles(params: DeeplinkProfilesParams, isComingFromTemplate: Boolean) {
        // isOnboardingComplete takes the flag unchanged, unlike onboarding, and isSwitchProfile is
        // always true.
        findNavController().navigateTo(
            StartupFragmentDirections.actionToDeeplinkProfiles(
                isOnboardingComplete = isComingFromTemplate,
                isSwitchProfile = true,
                deeplinkProfilesParams = params
            ),
            createNavOptions(),
        )
    }

    private fun navigateToProfiles(params: DeeplinkProfilesParams) {
        findNavController().navigateTo(StartupFragmentDirections.actionToProfiles(params), createNavOptions())
    }

    /**
     * ErrorMapper turns the throwable and the network flag into an error model. The dialog lives
     * in the child fragment manager, and every action it reports ends in exitApp.
     */
    private fun showError(throwable: Throwable, hasNetwork: Boolean) =
        dialogHelper.get().show(
            fragmentManager = childFragmentManager,
            errorModel = ErrorMapper.map(throwable, hasNetwork).toErrorModel(),
            onAction = ::exitApp
        )

    // Any action on the startup error dialog terminates the app
    private fun exitApp(dialog: DialogInterface, dialogAction: DialogAction) = exitProcess(0)

    private fun showLocalisationError() {
        val dialog = LocalisationErrorDialog()
        childFragmentManager
            .setFragmentResultListener("request-localisation-service-unavailable", this, ::onLocalisationDismissed)
        dialog.show(childFragmentManager, "localisationServiceUnavailableTag")
    }

    private fun onLocalisationDismissed(key: String, result: Bundle) =
        if (result.getBoolean("key-dismissed")) {
            viewModel.showUnsupportedText()
        } else {
            // Unit gives the else branch the same type as the view model call.
            Unit
        }

    /**
     * showLoading, showSpinner and showUnsupportedDevice each set all three visibilities, so no
     * earlier stage leaves a view visible.
     */
    private fun showLoading() {
        binding.startupLogo.isVisible = true
        binding.spinnerLoading.isVisible = false
        binding.txtUnsupportedDevice.isVisible = false
    }

    private fun showSpinner() {
        binding.startupLogo.isVisible = false
        binding.spinnerLoading.isVisible = true
        binding.txtUnsupportedDevice.isVisible = false
    }

    private fun showUnsupportedDevice() {
        binding.startupLogo.isVisible = false
        binding.spinnerLoading.isVisible = false
        binding.txtUnsupportedDevice.isVisible = true
    }

    companion object {
        /**
         * Shared by the lookup and the dismiss in handleState, so both find the same dialog.
         */
        private const val FORCE_UPDATE_TAG = "forceUpdateTag"
    }
}
