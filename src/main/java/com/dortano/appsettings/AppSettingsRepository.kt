package com.dortano.appsettings

import com.dortano.configs.AppSettingsConfigs
import com.dortano.featureflags.AppSettingsFeatureFlags
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app settings last loaded in this run. Loading new ones switches the feature flags and the
 * configurations over to them.
 */
@Singleton
class AppSettingsRepository @Inject constructor(
    private val featureFlags: AppSettingsFeatureFlags,
    private val configs: AppSettingsConfigs,
) {
    private val _latest = MutableStateFlow<AppSettings?>(null)
    val latest: StateFlow<AppSettings?> = _latest

    fun update(settings: AppSettings) {
        featureFlags.update(settings.features)
        configs.update(settings.config)
        _latest.value = settings
    }
}
