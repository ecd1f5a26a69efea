package com.dortano.feature.postauthentication.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.postauthentication.persona.DetermineCurrentPersona
import com.dortano.feature.postauthentication.persona.UpdateAndSetPersona
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.workerParameters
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
import stubs.backend.BackendStubServer
import stubs.backend.PersonasHandler

@RunWith(RobolectricTestRunner::class)
class UpdateAndSetPersonaWorkerTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi = BackendMoshi.create()
    private val current = CurrentPersonaDataSource(context, moshi)
    private val personas = PersonasRemoteDataSource(BackendApi(BackendSettings(context), OkHttpClient(), moshi))

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    @After
    fun tearDown() = server.stop()

    private fun run(): Result = runBlocking {
        UpdateAndSetPersonaWorker(context, workerParameters(), UpdateAndSetPersona(current), DetermineCurrentPersona(personas, current)).doWork()
    }

    @Test
    fun anAccountsOnlyPersonaIsTakenAsTheDefault() {
        server.signedInEmail = "viewer@example.com"
        assertEquals(Result.success(), run())
        assertEquals("viewer", current.get()?.displayName)
        assertTrue(current.isDefault)
    }

    @Test
    fun withSeveralPersonasTheKeptOneStaysAndNoneIsChosenForTheUser() {
        server.signedInEmail = "viewer@example.com"
        server.personas += PersonasHandler.Persona("Kid", type = "Kid", displayLanguage = "de")
        assertEquals(Result.success(), run())
        assertNull(current.get())

        val kid = runBlocking { personas.fetch() }.personas.single { it.displayName == "Kid" }
        current.save(kid, isDefault = true)
        assertEquals(Result.success(), run())
        assertEquals(kid.id, current.get()?.id)
        assertFalse(current.isDefault)
    }

    @Test
    fun whenThePersonasCannotBeLoadedNothingIsKept() {
        assertEquals(Result.success(), run())
        assertNull(current.get())
    }
}
