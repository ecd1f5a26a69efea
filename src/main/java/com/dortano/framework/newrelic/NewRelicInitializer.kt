/*
 * Starts the New Relic agent during androidx.startup, once the logger initializer has run, with a
 * token and a feature toggle taken from the Hilt singleton graph. If the app's telemetry toggle is
 * off, every agent feature is disabled and then crash reporting alone is re-enabled. If the toggle
 * is on, only app start metrics are switched off. After the agent starts, startup is reported
 * through the injected Telemetry.
 */
package com.dortano.framework.newrelic

import android.content.Context
import androidx.startup.Initializer
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import com.dortano.core.logging.LoggerAppInitializer
import com.dortano.featureflags.FeatureFlag as AppFeatureFlag
import com.dortano.featureflags.FeatureFlags
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class NewRelicInitializer : Initializer<Unit> {
    /**
     * Listing LoggerAppInitializer makes androidx.startup run it before this create.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(LoggerAppInitializer::class.java)
    }

    override fun create(context: Context) {
        // androidx.startup, not Hilt, constructs this class, so its singletons are reached through
        // the entry point declared below.
        val entryPoint = EntryPointAccessors.fromApplication(context, NewRelicEntryPoint::class.java)
        val isEnabled = entryPoint.featureToggles().isEnabled(AppFeatureFlag.NewRelicTelemetryReporting)
        val accessToken = entryPoint.newRelicConfig().token

        if (!isEnabled) {
            // Telemetry reporting is off: disable every New Relic feature except crash reporting.
            for (feature in FeatureFlag.entries) {
                NewRelic.disableFeature(feature)
            }
            NewRelic.enableFeature(FeatureFlag.CrashReporting)
        } else {
            NewRelic.disableFeature(FeatureFlag.AppStartMetrics)
        }

        // The feature switches above come before start, so they are already set when the agent
        // starts.
        NewRelic.withApplicationToken(accessToken)
            .start(context)

        // Runs only after start has been called, so startup is reported with the agent running.
        entryPoint.telemetry().reportStartup()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface NewRelicEntryPoint {
        fun newRelicConfig(): NewRelicConfig
        fun featureToggles(): FeatureFlags
        fun telemetry(): Telemetry
    }
}
