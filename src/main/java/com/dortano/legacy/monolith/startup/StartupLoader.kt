package com.dortano.legacy.monolith.startup

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.dortano.appsettings.AppSettings
import com.dortano.appsettings.AppSettingsRepository
import com.dortano.client.ClientResult
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.feature.bootstrap.usecase.FetchBootstrapResourcesUseCase
import com.dortano.feature.localisation.repository.LocalisationRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The work of the startup screen: loads the app settings (feature flags, minimum version), asks
 * the localisation service where the user is, then loads the bootstrap of that territory and
 * language (labels). [ready] turns true once a load found the app ready to use.
 */
@Singleton
class StartupLoader @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: BackendApi,
    private val appSettings: AppSettingsRepository,
    private val localisationRepository: LocalisationRepository,
    private val fetchBootstrapResources: FetchBootstrapResourcesUseCase,
) {

    private val _ready = MutableStateFlow(false)
    val ready: StateFlow<Boolean> = _ready

    sealed class Result {
        data class Ready(val forceUpdate: Boolean) : Result()
        object LocalisationUnavailable : Result()
        data class TerritoryUnavailable(val territory: String) : Result()
        data class Failed(val error: Exception) : Result()
    }

    suspend fun load(): Result {
        val settings = try {
            api.get("settings", AppSettings::class.java, mapOf("platform" to PLATFORM, "appVersion" to versionCode().toString()))
        } catch (e: Exception) {
            Logger.error(TAG, e) { "app settings failed to load" }
            return Result.Failed(e)
        }
        appSettings.update(settings)
        Logger.info(TAG) { "app settings version ${settings.configurationVersion.version} loaded" }

        val localisation = try {
            localisationRepository.fetch()
        } catch (e: Exception) {
            Logger.warn(TAG, e) { "localisation failed" }
            return Result.LocalisationUnavailable
        }
        if (!localisation.isTerritoryAvailable) return Result.TerritoryUnavailable(localisation.territory)
        Logger.info(TAG) { "localised to ${localisation.territory}/${localisation.language}" }

        val bootstrap = fetchBootstrapResources(FetchBootstrapResourcesUseCase.Params(refreshLocalisation = false))
        if (bootstrap is ClientResult.Failure) return Result.Failed(IllegalStateException("bootstrap failed: ${bootstrap.error}"))

        val minimumVersion = (settings.config["minimumVersion"] as? Number)?.toLong() ?: 0L
        val forceUpdate = versionCode() < minimumVersion
        if (!forceUpdate) _ready.value = true
        return Result.Ready(forceUpdate)
    }

    private fun versionCode(): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    private companion object {
        const val TAG = "Startup"
        const val PLATFORM = "android"
    }
}
