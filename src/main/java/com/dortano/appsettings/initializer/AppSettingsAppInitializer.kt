/*
 * Schedules a background settings load at app startup once the logger initializer has run, and
 * records the outcome in the settings store. Hilt has no hook for injecting into an App Startup
 * initializer, so create pulls the store, scope and use case from the application component
 * through an entry point. It then starts a coroutine that saves the configuration version and
 * source, or clears the store when no settings come back or the load throws.
 */
package com.dortano.appsettings.initializer

import android.content.Context
import com.dortano.appsettings.usecase.GetSettingsUseCase
import com.dortano.core.logging.LoggerAppInitializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import scope.ApplicationScope
import settings.SettingsStore
import androidx.startup.Initializer

public class AppSettingsAppInitializer : Initializer<Unit> {
    /**
     * Listing LoggerAppInitializer makes App Startup run it before this initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(LoggerAppInitializer::class.java)
    }

    override fun create(context: Context) {
        scheduleSettingsLoad(context)
    }

    public fun scheduleSettingsLoad(context: Context) {
        val dependencies = EntryPointAccessors.fromApplication(context, AppSettingsDependencies::class.java)

        // The load runs in a coroutine on the application scope, so create does not wait for the
        // store to be written.
        dependencies.applicationScope.launch {
            try {
                dependencies.settingsUseCase.invoke()?.let {
                    dependencies.settingsStore.save(it.settings.configurationVersion.version, it.source)
                } ?: dependencies.settingsStore.clear()
            } catch (exception: Exception) {
                // Lets cancellation propagate instead of treating it as a failed load.
                currentCoroutineContext().ensureActive()
                // Any other failure leaves the store cleared, the same as a null result.
                dependencies.settingsStore.clear()
            }
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    public interface AppSettingsDependencies {
        public val settingsStore: SettingsStore

        public val applicationScope: ApplicationScope

        public val settingsUseCase: GetSettingsUseCase
    }
}
