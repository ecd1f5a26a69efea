package com.dortano.feature.downloads.ui.qualitypicker

import com.dortano.configs.Configs
import com.dortano.feature.mediaquality.CappingOption
import com.dortano.feature.settings.ui.datasettings.DataSettingsRepository
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The qualities a download can be made in (the app settings' video qualities), and the one marked. */
data class QualityPickerState(
    val options: List<CappingOption>,
    val selected: CappingOption?,
)

sealed interface QualityPickerEvent {
    data class Pick(val option: CappingOption) : QualityPickerEvent

    data object Cancel : QualityPickerEvent
}

/** Where the quality picker leads: a quality picked for the download, or away with none. */
sealed interface QualityPickerAction {
    data class Picked(val option: CappingOption) : QualityPickerAction

    data object Dismissed : QualityPickerAction
}

/**
 * The quality picker: the app settings' video qualities, the one the data settings keep for
 * downloads marked (else the settings' default one); a pick or a cancel leaves it.
 */
@HiltViewModel
internal class QualityPickerViewModel @Inject constructor(
    configs: Configs,
    dataSettings: DataSettingsRepository,
) : ViewModel<QualityPickerState, QualityPickerEvent, QualityPickerAction>(
    configs.get().videoQualitySettings.orEmpty().map(CappingOption::from).let { options ->
        QualityPickerState(options, options.firstOrNull { it.name == dataSettings.downloadQuality } ?: options.firstOrNull { it.isDefault })
    },
) {
    override suspend fun onEvent(event: QualityPickerEvent) = when (event) {
        is QualityPickerEvent.Pick -> navigate(QualityPickerAction.Picked(event.option))
        QualityPickerEvent.Cancel -> navigate(QualityPickerAction.Dismissed)
    }
}
