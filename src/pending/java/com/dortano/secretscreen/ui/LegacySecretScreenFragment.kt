/*
 * Shows account and device details from SecretViewModel and lets the user ask for an app restart.
 * The fragment observes the view model's uiState and rewrites every label from it through format
 * strings. The refresh button passes localized dialog texts to the view model, and any emission on
 * the view model's events stream makes the fragment restart the app. Both subscriptions are bound
 * to viewLifecycleOwner, so they are set up after super.onViewCreated, once the view exists.
 */
package com.dortano.secretscreen.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dortano.feature.secretscreen.ui.SecretScreenLayouts
import com.dortano.feature.secretscreen.ui.SecretScreenStrings
import com.dortano.feature.secretscreen.ui.databinding.SecretFragmentBinding
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.core.util.viewBinding

class LegacySecretScreenFragment : BaseFragment(layoutResId = SecretScreenLayouts.SECRET_FRAGMENT) {
    private val viewModel: SecretViewModel by viewModels()
    private val binding by viewBinding(SecretFragmentBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Every emission rewrites all fields and reattaches the click listener, so the screen and
        // the button always reflect only the latest state.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.userName.text = getString(SecretScreenStrings.USER_NAME_LABEL, state.userName)
            binding.accountId.text = getString(SecretScreenStrings.ACCOUNT_ID_LABEL, state.accountId)
            binding.address.text = getString(SecretScreenStrings.ADDRESS_LABEL, state.address)
            binding.birthDate.text = getString(SecretScreenStrings.BIRTH_DATE_LABEL, state.birthDate)
            binding.region.text = getString(SecretScreenStrings.REGION_LABEL, state.region)
            binding.postcode.text = getString(SecretScreenStrings.POSTCODE_LABEL, state.postcode)
            binding.attempts.text = getString(SecretScreenStrings.ATTEMPTS_LABEL, state.attempts.toString())
            binding.deviceId.text = getString(SecretScreenStrings.DEVICE_ID_LABEL, state.deviceId)
            binding.country.text = getString(SecretScreenStrings.COUNTRY_LABEL, state.country)
            binding.language.text = getString(SecretScreenStrings.LANGUAGE_LABEL, state.language)
            binding.email.text = getString(SecretScreenStrings.EMAIL_LABEL, state.email)
            binding.token.text = getString(SecretScreenStrings.TOKEN_LABEL, state.token)
            binding.locale.text = getString(SecretScreenStrings.LOCALE_LABEL, state.locale)
            // When enhancedUser is false the label is hidden but its text is still formatted from
            // the boolean.
            binding.enhancedUser.visibility = if (state.enhancedUser) View.VISIBLE else View.GONE
            binding.enhancedUser.text = requireContext()
                .getString(SecretScreenStrings.ENHANCED_USER_LABEL, state.enhancedUser)
            binding.refreshButton.visibility = if (state.refreshVisible) View.VISIBLE else View.GONE
            binding.refreshButton.text = getString(SecretScreenStrings.REFRESH_LABEL)
            binding.refreshButton.setOnClickListener {
                // A click does not restart anything itself; the restart happens only if the view
                // model later emits on events.
                viewModel.showConfirmDialog(
                    getString(SecretScreenStrings.DIALOG_TITLE),
                    getString(SecretScreenStrings.DIALOG_MESSAGE),
                    getString(SecretScreenStrings.DIALOG_CONFIRM)
                )
            }
        }

        // Relaunch the app's launcher activity in a fresh task and kill the current process.
        collectWithLifecycle(viewModel.events, viewLifecycleOwner) {
            val packageName = this@LegacySecretScreenFragment.requireContext().packageName
            val launchIntent = this@LegacySecretScreenFragment.requireContext()
                .packageManager.getLaunchIntentForPackage(packageName)
            // A null launch intent means the package has no launcher activity; the event is then
            // ignored with no restart and no exit.
            if (launchIntent != null) {
                val restartIntent = Intent.makeRestartActivityTask(launchIntent.component)
                restartIntent.setPackage(packageName)
                this@LegacySecretScreenFragment.requireContext().startActivity(restartIntent)
                // The process exits right after startActivity, so the relaunched task starts in a
                // new process and no in-memory state carries over.
                Runtime.getRuntime().exit(0)
            }
        }
    }
}
