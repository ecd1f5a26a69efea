package com.dortano.feature.settings.ui.datasettings

import androidx.lifecycle.ViewModel
import com.dortano.configs.Configs
import com.dortano.feature.mediaquality.CappingOption
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What the data settings screen shows; the quality caps come from the app settings. */
data class DataSettingsUiState(
    val autoDownloadEnabled: Boolean,
    val cellularEnabled: Boolean,
    val cappingOptions: List<CappingOption>,
    val downloadQuality: CappingOption?,
    val videoQualityCapping: CappingOption?,
)

/** The screen's callbacks, one per setting. */
data class DataSettingsCallbacks(
    val onAutoDownloadChanged: (Boolean) -> Unit,
    val onDownloadQualityChanged: (CappingOption) -> Unit,
    val onCellularToggled: (Boolean) -> Unit,
    val onVideoQualityCappingChanged: (CappingOption) -> Unit,
)

/**
 * The data settings: each change is kept at once. A quality cap shown is the one chosen while the
 * app settings still offer it, else the settings' default one, else none.
 */
@HiltViewModel
internal class DataSettingsViewModel @Inject constructor(
    private val repository: DataSettingsRepository,
    configs: Configs,
) : ViewModel() {

    private val options = configs.get().videoQualitySettings.orEmpty().map(CappingOption::from)

    private val state = MutableStateFlow(read())

    fun uiState(): StateFlow<DataSettingsUiState> = state.asStateFlow()

    fun setAutoDownloadEnabled(enabled: Boolean) {
        repository.autoDownloadEnabled = enabled
        state.value = read()
    }

    fun setCellularEnabled(enabled: Boolean) {
        repository.cellularEnabled = enabled
        state.value = read()
    }

    fun setDownloadQuality(option: CappingOption) {
        if (option !in options) return
        repository.downloadQuality = option.name
        state.value = read()
    }

    fun setVideoQualityCapping(option: CappingOption) {
        if (option !in options) return
        repository.videoQualityCapping = option.name
        state.value = read()
    }

    private fun read() = DataSettingsUiState(
        autoDownloadEnabled = repository.autoDownloadEnabled,
        cellularEnabled = repository.cellularEnabled,
        cappingOptions = options,
        downloadQuality = chosen(repository.downloadQuality),
        videoQualityCapping = chosen(repository.videoQualityCapping),
    )

    private fun chosen(name: String?): CappingOption? =
        options.firstOrNull { it.name == name } ?: options.firstOrNull { it.isDefault }
}
