package com.fenrario.dortano

import android.app.Application
import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import com.dortano.appsettings.initializer.AppSettingsAppInitializer
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import androidx.work.Configuration
import com.dortano.core.lifecycle.activity.ActivityLifecycleCallbacksInitializer
import com.dortano.core.lifecycle.app.AppLifecycleObserversInitializer
import com.dortano.core.logging.LoggerAppInitializer
import com.dortano.framework.newrelic.NewRelicInitializer
import com.fenrario.dortano.util.performance.StartupMeasurements
import com.galratec.eventhub.EventHubInitializer
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application: builds the Hilt graph, gives WorkManager the Hilt worker factory (for the
 * @HiltWorker workers) and runs the startup initializers, each after the ones it declares as
 * dependencies (androidx.startup resolves that order).
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        context = this
        val appInitializer = AppInitializer.getInstance(this)
        INITIALIZERS.forEach { appInitializer.initializeComponent(it) }
    }

    companion object {
        private val startTime: Long = System.nanoTime()

        /**
         * The initializers the app runs at start; their dependencies run first. (The libraries'
         * own, such as the process lifecycle's, run from the manifest's InitializationProvider.)
         */
        private val INITIALIZERS: List<Class<out Initializer<Unit>>> = listOf(
            LoggerAppInitializer::class.java,
            AppSettingsAppInitializer::class.java,
            ActivityLifecycleCallbacksInitializer::class.java,
            AppLifecycleObserversInitializer::class.java,
            NewRelicInitializer::class.java,
            EventHubInitializer::class.java,
        )

        /**
         * The start-up's measurements, stopped once the first screen is fully drawn.
         */
        val startupMeasurements = StartupMeasurements()

        /**
         * The application, set when it is created.
         */
        lateinit var context: Context
            private set

        /**
         * When the process started, on the System.nanoTime clock.
         */
        @JvmStatic
        fun getStartTime(): Long = startTime
    }
}
