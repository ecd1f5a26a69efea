package com.dortano.legacy.monolith.startup

import android.content.Context
import com.dortano.appsettings.AppSettingsRepository
import com.dortano.configs.AppSettingsConfigs
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.applogo.repository.AppLogosRepository
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import com.dortano.feature.bootstrap.usecase.FetchBootstrapResourcesUseCase
import com.dortano.feature.localisation.repository.LocalisationRepository
import com.dortano.featureflags.AppSettingsFeatureFlags
import com.dortano.featureflags.FeatureFlag
import com.dortano.ui.labels.BootstrapLabels
import com.dortano.ui.labels.LabelKeys
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendHandler
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class StartupLoaderTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val featureFlags = AppSettingsFeatureFlags()
    private val labels = BootstrapLabels()
    private val appSettings = AppSettingsRepository(featureFlags, AppSettingsConfigs())
    private lateinit var loader: StartupLoader

    @Before
    fun setUp() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val moshi = BackendMoshi.create()
        val api = BackendApi(BackendSettings(context), OkHttpClient(), moshi)
        val localisation = LocalisationRepository(context, api, moshi)
        val bootstrap = FetchBootstrapResourcesUseCase(BootstrapRemoteDataSource(api, localisation), labels, AppLogosRepository())
        loader = StartupLoader(context, api, appSettings, localisation, bootstrap)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun loadsSettingsLocalisationAndBootstrapFromTheBackend() {
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val localisation = handlers.getValue("/localisation")
        var localisations = 0
        handlers["/localisation"] = BackendHandler { localisations++; localisation.handle(it) }
        assertEquals(StartupLoader.Result.Ready(forceUpdate = false), runBlocking { loader.load() })
        // The localisation service is asked once (the bootstrap uses the localisation just fetched).
        assertEquals(1, localisations)
        assertTrue(loader.ready.value)
        assertTrue(featureFlags.isEnabled(FeatureFlag.EntitlementValidation))
        assertFalse(featureFlags.isEnabled(FeatureFlag.MParticle))
        assertEquals("Something went wrong", labels.text(LabelKeys.startupFailedTitle))
        // The settings loaded are the app's latest ones (the secret screen shows their version).
        assertEquals(1, appSettings.latest.value?.configurationVersion?.version)
    }

    @Test
    fun aTerritoryNotOfferedOrAnOutdatedAppIsNotReady() {
        server.territories.remove("GB")
        assertEquals(StartupLoader.Result.TerritoryUnavailable("GB"), runBlocking { loader.load() })

        server.territories.add("GB")
        server.minimumVersion = 2
        assertEquals(StartupLoader.Result.Ready(forceUpdate = true), runBlocking { loader.load() })
        assertFalse(loader.ready.value)

        // An app exactly at the minimum version (the app's version code is 1) starts without being told to update.
        server.minimumVersion = 1
        assertEquals(StartupLoader.Result.Ready(forceUpdate = false), runBlocking { loader.load() })
        assertTrue(loader.ready.value)
    }

    @Test
    fun anUnreachableBackendFails() {
        server.stop()
        assertTrue(runBlocking { loader.load() } is StartupLoader.Result.Failed)
    }

    @Test
    fun aFailingBootstrapFailsTheStart() {
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        handlers["/bootstrap"] = BackendHandler { 503 to mapOf("error" to "UNAVAILABLE") }

        assertTrue(runBlocking { loader.load() } is StartupLoader.Result.Failed)
        assertFalse(loader.ready.value)
    }
}
