package com.dortano.appsettings.usecase

import com.dortano.appsettings.AppSettingsRepository
import javax.inject.Inject
import settings.SettingsStore

/**
 * Whether the app may be restarted to take up refreshed settings: when they are forced, or when
 * their version is not the one the app started with.
 */
class ShouldKillAppForConfigRefreshUseCase @Inject constructor(
    private val repository: AppSettingsRepository,
    private val settingsStore: SettingsStore,
) {
    operator fun invoke(): Boolean {
        val latest = repository.latest.value?.configurationVersion ?: return false
        return latest.forceLoad || latest.version != settingsStore.version
    }
}
