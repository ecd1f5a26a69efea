package com.dortano.player.usecase

import com.dortano.feature.settings.ui.datasettings.DataSettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Whether downloads wait for Wi-Fi: the data settings do not let them use mobile data. */
class WifiOnlySettingUseCase @Inject constructor(private val dataSettings: DataSettingsRepository) {
    operator fun invoke(): Flow<Boolean> = flow { emit(!dataSettings.cellularEnabled) }
}
