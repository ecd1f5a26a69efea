/*
 * Shows the data settings screen inside a fragment, forwarding each user change to
 * DataSettingsViewModel and navigating up on back. Render collects the view model's state only
 * while the lifecycle is at least started, and hands it with a fixed callback set to
 * DataSettingsScreen.
 */
package com.dortano.feature.settings.ui.datasettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.dortano.feature.mediaquality.CappingOption
import com.dortano.ui.arch.ComposeFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComposeFragment::class)
internal class DataSettingsFragment : Hilt_DataSettingsFragment() {

    private val viewModel: DataSettingsViewModel by viewModels()

    /**
     * Built once per fragment, so recompositions reuse one object; the lambdas read the lazy
     * viewModel only when invoked, never during construction.
     */
    private val callbacks = DataSettingsCallbacks(
        onAutoDownloadChanged = { enabled: Boolean -> viewModel.setAutoDownloadEnabled(enabled) },
        onDownloadQualityChanged = { downloadQuality: CappingOption -> viewModel.setDownloadQuality(downloadQuality) },
        onCellularToggled = { enabled: Boolean -> viewModel.setCellularEnabled(enabled) },
        onVideoQualityCappingChanged = { videoQualityCapping: CappingOption -> viewModel.setVideoQualityCapping(videoQualityCapping) }
    )

    @Composable
    override fun Render() {
        val uiState by viewModel.uiState().collectAsStateWithLifecycle()
        DataSettingsScreen(
            uiState = uiState,
            callbacks = callbacks,
            onBackPressed = { navigateBack() }
        )
    }

    private fun navigateBack() {
        // findNavController requires the fragment to be hosted in a navigation graph, otherwise it
        // throws.
        val navController = findNavController()
        navController.navigateUp()
    }
}
