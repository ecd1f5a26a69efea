package com.dortano.appsettings.usecase

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.dortano.appsettings.AppSettings
import com.dortano.appsettings.AppSettingsRepository
import com.dortano.client.ClientResult
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Loads the app settings of this platform and app version from the backend and makes them the
 * app's current ones ([AppSettingsRepository]).
 */
class FetchFreshAppSettingsUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: BackendApi,
    private val repository: AppSettingsRepository,
) {
    suspend operator fun invoke(): ClientResult<AppSettings> = try {
        val settings = api.get(PATH, AppSettings::class.java, mapOf("platform" to PLATFORM, "appVersion" to versionCode().toString()))
        repository.update(settings)
        Logger.info(TAG) { "app settings version ${settings.configurationVersion.version} loaded" }
        ClientResult.Success(settings)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn(TAG, e) { "app settings failed to load" }
        ClientResult.Failure(e)
    }

    private fun versionCode(): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    private companion object {
        const val TAG = "AppSettings"
        const val PATH = "settings"
        const val PLATFORM = "android"
    }
}
