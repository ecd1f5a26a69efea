/*
 * Shows the service reset loading layout and, when the launching intent carries the reset flag set
 * to true, asks the view model to complete the reset from onCreate.
 */
package com.selnelix.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.selnelix.databinding.ServiceResetLoadingBinding
import com.dortano.ui.core.activity.BaseActivity

/**
 * This activity handles a service reset requested through its intent.
 */
class ServiceResetLoadingActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ServiceResetLoadingBinding.inflate(layoutInflater) }
    /**
     * The view model is scoped to this activity.
     */
    private val viewModel: ServiceResetViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleIntent()
    }

    private fun handleIntent() {
        with(intent) {
            // A missing extra reads as false, so only an intent that explicitly sets the flag to
            // true triggers the reset.
            val hasResetExtra = hasCompleteServiceResetExtra(this)
            if (hasResetExtra.not()) {
                return
            }
            // This runs on every onCreate with the flag, including a recreation from the same
            // intent.
            viewModel.completeServiceReset()
        }
    }

    private fun hasCompleteServiceResetExtra(intent: Intent): Boolean {
        return intent.getBooleanExtra(SERVICE_RESET_EXTRA, false)
    }

    private companion object {
        private const val SERVICE_RESET_EXTRA = "completeServiceResetExtra"
    }
}
