package com.dortano.secretscreen.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.appsettings.AppSettingsRepository
import com.dortano.configs.Configs
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** What the secret screen shows: the current persona and the app settings the app runs with. */
data class SecretScreenState(
    val personaName: String?,
    val personaId: String?,
    val personaType: String?,
    val accountHolder: Boolean,
    val configurationVersion: Int?,
    val features: Map<String, Boolean>,
    val device: String?,
    val minimumVersion: Long,
)

/**
 * The secret screen's data, read again whenever new app settings are loaded.
 */
@HiltViewModel
class SecretScreenViewModel @Inject constructor(
    appSettings: AppSettingsRepository,
    private val featureFlags: FeatureFlags,
    private val configs: Configs,
    private val currentPersona: CurrentPersonaDataSource,
) : ViewModel() {

    val uiState: StateFlow<SecretScreenState> = appSettings.latest
        .map { read(it?.configurationVersion?.version) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, read(appSettings.latest.value?.configurationVersion?.version))

    private fun read(version: Int?): SecretScreenState {
        val persona = currentPersona.get()
        val configurations = configs.get()
        return SecretScreenState(
            personaName = persona?.displayName,
            personaId = persona?.id,
            personaType = persona?.type?.name,
            accountHolder = persona?.isAccountHolder ?: false,
            configurationVersion = version,
            features = FeatureFlag.entries.associate { it.key to featureFlags.isEnabled(it) },
            device = configurations.device,
            minimumVersion = configurations.minimumVersion,
        )
    }
}
