/*
 * Drives the startup screen: the view model emits one-off events and screen state, and this
 * fragment turns them into UI. Events finish the activity with a result, go to a destination
 * through the injected navigator, run a partner sign-in, or show a failure or localisation dialog.
 * State controls the force-update dialog and shows exactly one of the logo, the spinner or the
 * unsupported-device text. onViewCreated passes the template flag to the view model, starts the
 * work with retry and then subscribes to both streams for the lifetime of the view.
 */
package com.dortano.legacy.monolith.startup

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.core.deeplinks.DeeplinkProfilesParams
import com.dortano.feature.auth.store.PartnerSignInStore
import com.dortano.feature.billing.usecase.BillingUseCase
import com.dortano.feature.template.ui.models.Template
import com.dortano.ui.arch.Navigator
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import commonui.AlertDialog
import commonui.LayoutIds
import dagger.hilt.android.AndroidEntryPoint
import databinding.StartupFragmentBinding
import destinations.Destination
import com.dortano.featureflags.FeatureFlags
import forceupdate.ForceUpdateDialog
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import localisationdialog.LocalisationUnavailableDialog
import dagger.Lazy
import com.dortano.ui.core.util.viewBinding

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class StartupFragment : Hilt_StartupFragment(LayoutIds.startupFragment) {

    /**
     * Dagger Lazy creates the dependency on the first get() and returns that same instance on
     * later calls.
     */
    @Inject
    lateinit var startupIntentHandler: Lazy<StartupIntentHandler>

    @Inject
    lateinit var labels: Lazy<Labels>

    @Inject
    lateinit var featureProvider: Lazy<FeatureFlags>

    @Inject
    lateinit var billingUseCaseProvider: Lazy<BillingUseCase>

    @Inject
    lateinit var partnerSignInProvider: Lazy<PartnerSignInStore>

    /**
     * Not wrapped in Lazy, so it is injected directly; its navigate is suspending and is only
     * called from the coroutine started in navigate().
     */
    @Inject
    lateinit var navigator: Navigator<StartupNavigationTarget>

    /**
     * Bound to the current view, so it may only be read while a view exists; every show method
     * reaches it through observers tied to viewLifecycleOwner.
     */
    private val binding by viewBinding(StartupFragmentBinding::bind)
    /**
     * Scoped to this fragment and kept across configuration changes; it supplies events, state and
     * localisationState.
     */
    private val viewModel by viewModels<TemplateBundleFactory>()

    /**
     * Gives the same RESULT_FIRST_USER code as finishDismissed, so the caller cannot tell a cancel
     * from a dismiss by the result.
     */
    private fun finishCancelled() {
        requireActivity().run {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    private fun finishDismissed() {
        requireActivity().run {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    /**
     * The only path that reports RESULT_OK to the caller.
     */
    private fun finishOk() {
        requireActivity().run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Runs in the fragment's lifecycleScope because the navigator helpers suspend.
     * ServiceUnavailable and Unavailable lead to the same roadblock, and Close ends the activity
     * without using the navigator.
     */
    private fun navigate(destination: Destination, isComingFromTemplate: Boolean) {
        lifecycleScope.launch {
            when (destination) {
                is Destination.Home -> navigateHome(isComingFromTemplate)
                is Destination.ProfilesFromTemplate -> navigateToProfiles(destination.params, isComingFromTemplate)
                is Destination.FreeTierRoadblock -> navigateToFreeTierRoadblock(destination)
                is Destination.NoAccessRoadblock -> navigateToNoAccessRoadblock(destination)
                is Destination.DeeplinkProfiles -> navigateToDeeplinkProfiles(destination.params)
                is Destination.ServiceUnavailable -> navigateToServiceUnavailable(destination.slug, destination.navigation)
                is Destination.Startup -> navigateStartup()
                is Destination.Unavailable -> navigateToServiceUnavailable(destination.slug, destination.navigation)
                is Destination.Close -> finishCancelled()
            }
        }

        // Each navigate call replaces the observer with one that forwards the destination of that
        // call. It is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.localisationState.removeObservers(viewLifecycleOwner)
        viewModel.localisationState.observe(viewLifecycleOwner) {
            viewModel.onLocalisationState(it, destination)
        }
    }

    /**
     * Single dispatch point for view model events; every StartupEvent subtype has its own branch.
     */
    private fun handleEvents(event: StartupEvent) {
        when (event) {
            is StartupEvent.Dismissed -> finishDismissed()
            is StartupEvent.Completed -> finishOk()
            is StartupEvent.HandleIntent -> handleStartupIntent()
            is StartupEvent.ShowUnsupportedDevice -> showUnsupportedDeviceLabel()
            is StartupEvent.ShowFailed -> showStartupFailedDialog()
            is StartupEvent.ShowLocalisationUnavailable -> showLocalisationUnavailableDialog()
            is StartupEvent.Navigate -> navigate(event.destination, event.isComingFromTemplate)
            is StartupEvent.PartnerSignIn -> {
                lifecycleScope.launch {
                    // The block restarts each time the view reaches STARTED and is cancelled when
                    // it falls below, so a stop and restart signs in again with the same token and
                    // reports a second result.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        val response = partnerSignInProvider.get()?.signIn(event.token)
                        viewModel.onPartnerSignInResult(response)
                    }
                }
            }
        }
    }

    private fun handleState(state: StartupState) {
        // Runs on every state emission, so the dialog follows forceUpdate and is shown or
        // dismissed as the flag changes.
        if (state.forceUpdate) {
            if (childFragmentManager.findFragmentByTag(FORCE_UPDATE_DIALOG_TAG) == null) {
                // showNow commits at once, so the next emission finds the tag and does not add a
                // second dialog.
                ForceUpdateDialog().showNow(childFragmentManager, FORCE_UPDATE_DIALOG_TAG)
            }
        } else {
            (childFragmentManager.findFragmentByTag(FORCE_UPDATE_DIALOG_TAG) as? DialogFragment)?.dismiss()
        }

        // Each phase maps to one visibility setter.
        when (state.phase) {
            StartupState.Phase.Logo -> showLogo()
            StartupState.Phase.Spinner -> showSpinner()
            StartupState.Phase.Unsupported -> showUnsupported()
        }
    }

    private fun showUnsupportedDeviceLabel() {
        // Only sets the text; the label becomes visible when state reaches the Unsupported phase.
        binding.txtUnsupportedDevice.text = labels.get().text(LabelKeys.unsupportedDeviceMessage)
    }

    private fun handleStartupIntent() {
        startupIntentHandler.get().handle(requireActivity())
    }

    private suspend fun navigateHome(isComingFromTemplate: Boolean) {
        navigator.navigate(StartupNavigationTarget.Home(isComingFromTemplate))
    }

    /**
     * Roadblock targets carry the destination's navigation and slug along with the template that
     * chooses which roadblock appears.
     */
    private suspend fun navigateToFreeTierRoadblock(destination: Destination.FreeTierRoadblock) {
        navigator.navigate(
            StartupNavigationTarget.Roadblock(destination.navigation, Template.FreeTierRoadblock, destination.slug),
        )
    }

    private suspend fun navigateStartup() {
        navigator.navigate(StartupNavigationTarget.Startup)
    }

    private suspend fun navigateToNoAccessRoadblock(
        destination: Destination.NoAccessRoadblock,
    ) {
        navigator.navigate(
            StartupNavigationTarget.Roadblock(destination.navigation, Template.NoAccessRoadblock, destination.slug),
        )
    }

    /**
     * Shared by the ServiceUnavailable and Unavailable destinations.
     */
    private suspend fun navigateToServiceUnavailable(slug: String, deeplinkNavigation: DeeplinkNavigation) {
        navigator.navigate(StartupNavigationTarget.Roadblock(deeplinkNavigation, Template.ServiceUnavailable, slug))
    }

    private suspend fun navigateToProfiles(params: DeeplinkProfilesParams, isComingFromTemplate: Boolean) {
        navigator.navigate(
            StartupNavigationTarget.Profiles(params, isComingFromTemplate),
        )
    }

    private suspend fun navigateToDeeplinkProfiles(params: DeeplinkProfilesParams) {
        navigator.navigate(
            StartupNavigationTarget.DeeplinkProfiles(params),
        )
    }

    private fun showStartupFailedDialog() {
        val labels = this.labels.get()
        // The dialog's only button ends the whole process with status 0 instead of finishing the
        // activity.
        AlertDialog.show(
            title = labels.text(LabelKeys.startupFailedTitle),
            message = labels.text(LabelKeys.startupFailedMessage),
            owner = this@StartupFragment,
            fragmentManager = childFragmentManager,
            tag = "StartupFailedDialogTag",
            button = AlertDialog.Button(labels.text(LabelKeys.exitButton)) { exitProcess(0) },
        )
    }

    private fun showLocalisationUnavailableDialog() {
        val dialog: DialogFragment = LocalisationUnavailableDialog()
        // The listener is registered before the dialog is shown so its result is not missed; it is
        // tied to this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(
            "request-localisation-service-unavailable",
            this,
        ) { _, bundle ->
            val isRetry = bundle.getBoolean("key-dismissed")
            if (isRetry) {
                viewModel.retry()
            }
        }

        dialog.show(
            childFragmentManager,
            "localisationServiceUnavailableTag",
        )
    }

    /**
     * Each of the three show methods makes exactly one view visible and hides the other two.
     */
    private fun showLogo() {
        binding.startupLogo.isVisible = true
        binding.spinnerLoading.isVisible = false
        binding.txtUnsupportedDevice.isVisible = false
    }

    private fun showSpinner() {
        binding.startupLogo.isVisible = false
        binding.spinnerLoading.isVisible = true
        binding.txtUnsupportedDevice.isVisible = false
    }

    private fun showUnsupported() {
        binding.startupLogo.isVisible = false
        binding.spinnerLoading.isVisible = false
        binding.txtUnsupportedDevice.isVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the back stack entry has no value under the key; the nullable value is passed
        // on unchanged.
        val isComingFromTemplate = findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.get<Boolean>(IS_COMING_FROM_TEMPLATE_KEY)
        viewModel.setIsComingFromTemplate(isComingFromTemplate)

        // Starts the startup work; the retry button of the localisation dialog calls the same
        // method.
        viewModel.retry()

        viewModel.events.observe(viewLifecycleOwner, ::handleEvents)
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
    }

    companion object {
        /**
         * Tag used both to look up and to dismiss the force-update dialog, so it must stay the
         * same in both places.
         */
        private const val FORCE_UPDATE_DIALOG_TAG = "forceUpdateTag"
        /**
         * Key read from the saved state of the current back stack entry in onViewCreated.
         */
        private const val IS_COMING_FROM_TEMPLATE_KEY = "isComingFromTemplate"
    }
}
