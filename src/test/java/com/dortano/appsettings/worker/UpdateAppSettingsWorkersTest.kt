package com.dortano.appsettings.worker

import android.content.Context
import android.os.Process
import androidx.work.Data
import androidx.work.DefaultWorkerFactory
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.dortano.appsettings.AppSettingsRepository
import com.dortano.appsettings.usecase.FetchFreshAppSettingsUseCase
import com.dortano.appsettings.usecase.GetSettingsUseCase
import com.dortano.appsettings.usecase.ShouldKillAppForConfigRefreshUseCase
import com.dortano.configs.AppSettingsConfigs
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.core.restart.RestartHandler
import com.dortano.feature.abtesting.usecase.FetchAbExperienceUseCase
import com.dortano.featureflags.AppSettingsFeatureFlags
import com.dortano.featureflags.FeatureFlag
import com.google.common.util.concurrent.Futures
import initialdelay.InitialDelayHandler
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowProcess
import polling.PollingState
import settings.SettingsSource
import settings.SettingsStore
import com.dortano.analytics.usertracking.UserTracking
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class UpdateAppSettingsWorkersTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val api = BackendApi(BackendSettings(context), OkHttpClient(), BackendMoshi.create())
    private val configs = AppSettingsConfigs()
    private val featureFlags = AppSettingsFeatureFlags()
    private val repository = AppSettingsRepository(featureFlags, configs)
    private val fetchSettings = FetchFreshAppSettingsUseCase(context, api, repository)
    private val fetchAb = FetchAbExperienceUseCase(api)
    private val store = SettingsStore(context)
    private class Tracked(val pageName: String, val appData: Map<String, Any?>)
    private val tracking = object : UserTracking {
        val events = mutableListOf<Tracked>()
        override fun track(pageSource: String, pageName: String, appData: Map<String, Any?>) {
            events += Tracked(pageName, appData)
        }
    }

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    @After
    fun tearDown() = server.stop()

    private fun parameters(stage: String? = null): WorkerParameters {
        val direct = Executor { it.run() }
        val input = Data.Builder().apply { stage?.let { putString("stage", it) } }.build()
        return WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.Unconfined,
            WorkManagerTaskExecutor(direct), DefaultWorkerFactory, { _, _, _ -> Futures.immediateVoidFuture() },
            { _, _, _ -> Futures.immediateVoidFuture() },
        )
    }

    private fun forceRestartWorker(stage: String? = null) = UpdateAppSettingsForForceRestartWorker(
        context, parameters(stage), fetchSettings, fetchAb, RestartHandler(context), InitialDelayHandler(context),
        ShouldKillAppForConfigRefreshUseCase(repository, store), PollingState(repository, fetchAb), tracking, store,
    )

    @Test
    fun thePollRunsTheAbTaskAndFetchesSettingsThenRestartsInTheBackgroundForANewVersion() {
        assertEquals(Result.success(), runBlocking { forceRestartWorker().doWork() })
        val experience = fetchAb.current.value!!
        assertEquals(server.abExperiment, experience.experiment)
        assertTrue(experience.variant in server.abVariants)
        assertEquals(experience.variant != "control", experience.features.single().enabled)
        assertEquals("android", configs.get().platform)
        assertTrue(featureFlags.isEnabled(FeatureFlag.EntitlementValidation))
        val first = tracking.events.single()
        assertEquals("configPolling", first.pageName)
        assertEquals(true, first.appData["isNewAbExperience"])
        assertEquals("null:1", first.appData["newConfigVersion"])
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))

        // The app started with version 1; the next poll brings version 2, the same A/B profile and variant.
        store.save(1, SettingsSource.Backend)
        assertEquals(Result.success(), runBlocking { forceRestartWorker("Background").doWork() })
        assertEquals(experience, fetchAb.current.value)
        assertEquals(false, tracking.events.last().appData["isNewAbExperience"])
        assertEquals("1:2", tracking.events.last().appData["newConfigVersion"])
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun settingsLoadedByTheWorkerAreTheOnesTheAppRunsWith() {
        assertEquals(Result.success(), runBlocking { UpdateAppSettingsWorker(context, parameters(), fetchSettings).doWork() })
        assertEquals("android", configs.get().platform)
        val fetched = repository.latest.value!!.configurationVersion.version

        server.stop()
        val loaded = runBlocking { GetSettingsUseCase(repository, fetchSettings)() }!!
        assertEquals(SettingsSource.Loaded, loaded.source)
        assertEquals(fetched, loaded.settings.configurationVersion.version)
    }

    @Test
    fun anUnreachableBackendRetriesAndLeavesNoSettings() {
        server.stop()
        assertEquals(Result.retry(), runBlocking { UpdateAppSettingsWorker(context, parameters(), fetchSettings).doWork() })
        assertEquals(Result.retry(), runBlocking { forceRestartWorker("Background").doWork() })
        assertNull(repository.latest.value)
        assertEquals(false, tracking.events.single().appData["isNewConfigVersion"])
        assertNull(runBlocking { GetSettingsUseCase(repository, fetchSettings)() })
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }
}
