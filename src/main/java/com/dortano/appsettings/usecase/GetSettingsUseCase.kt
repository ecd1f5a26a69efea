package com.dortano.appsettings.usecase

import com.dortano.appsettings.AppSettings
import com.dortano.appsettings.AppSettingsRepository
import com.dortano.client.ClientResult
import javax.inject.Inject
import settings.SettingsSource

/**
 * The app settings to run with: the ones already loaded in this run, else fresh ones from the
 * backend; null when neither is to be had.
 */
class GetSettingsUseCase @Inject constructor(
    private val repository: AppSettingsRepository,
    private val fetchFreshAppSettings: FetchFreshAppSettingsUseCase,
) {
    data class LoadedSettings(val settings: AppSettings, val source: SettingsSource)

    suspend operator fun invoke(): LoadedSettings? {
        repository.latest.value?.let { return LoadedSettings(it, SettingsSource.Loaded) }
        return when (val fresh = fetchFreshAppSettings()) {
            is ClientResult.Success -> LoadedSettings(fresh.value, SettingsSource.Backend)
            is ClientResult.Failure -> null
        }
    }
}
