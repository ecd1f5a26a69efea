/*
 * Shows the loading screen. On creation it inflates its view binding, sets the root as the content
 * view and calls show() on it, then asks its view model to reset if the launching intent carries a
 * true boolean under a fixed extra key. The binding is built lazily, without synchronization, on
 * first access.
 */
package com.dortano.legacy.monolith.loading

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.dortano.legacy.monolith.databinding.LoadingActivityBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(LoadingBaseActivity::class)
class LoadingActivity : Hilt_LoadingActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LoadingActivityBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<LoadingViewModel>()

    private fun resetIfCompleteServiceRequested() {
        val intent = intent

        // A missing extra defaults to false, so an intent without it skips the reset.
        if (!isCompleteServiceRequested(intent)) return

        viewModel.reset()
    }

    private fun isCompleteServiceRequested(intent: Intent): Boolean =
        intent.getBooleanExtra(COMPLETE_SERVICE_RESET_EXTRA, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.root.show()

        resetIfCompleteServiceRequested()
    }

    private companion object {
        private const val COMPLETE_SERVICE_RESET_EXTRA = "completeServiceResetExtra"
    }
}
