package com.dortano.feature.labels.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import com.dortano.feature.labels.datasource.PersonaLabelsDataSource
import com.dortano.feature.labels.usecase.FetchLabelsForAllPersonasUseCase
import com.dortano.feature.localisation.repository.LocalisationRepository
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.workerParameters
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStubServer
import stubs.backend.PersonasHandler

@RunWith(RobolectricTestRunner::class)
class FetchLabelsForAllPersonasWorkerTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi = BackendMoshi.create()
    private val api = BackendApi(BackendSettings(context), OkHttpClient(), moshi)
    private val labels = PersonaLabelsDataSource(context, moshi)
    private val useCase = FetchLabelsForAllPersonasUseCase(
        PersonasRemoteDataSource(api),
        BootstrapRemoteDataSource(api, LocalisationRepository(context, api, moshi)),
        labels,
    )

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    @After
    fun tearDown() = server.stop()

    private fun run(): Result = runBlocking { FetchLabelsForAllPersonasWorker(context, workerParameters(), useCase).doWork() }

    @Test
    fun theLabelsOfEachPersonasLanguageAreKept() {
        server.signedInEmail = "viewer@example.com"
        server.personas += PersonasHandler.Persona("Oma", displayLanguage = "de")
        assertEquals(Result.success(), run())
        assertEquals("Home", labels.get("en")?.get("menu.home"))
        assertEquals("Startseite", labels.get("de")?.get("menu.home"))
    }

    @Test
    fun withNoOneSignedInNoLabelsAreKeptAndTheWorkStillEnds() {
        assertEquals(Result.success(), run())
        assertNull(labels.get("en"))
    }
}
