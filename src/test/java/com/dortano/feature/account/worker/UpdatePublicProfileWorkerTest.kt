package com.dortano.feature.account.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.account.datasource.PublicProfileDataSource
import com.dortano.feature.account.usecase.FetchFreshPublicProfileUseCase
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

@RunWith(RobolectricTestRunner::class)
class UpdatePublicProfileWorkerTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi = BackendMoshi.create()
    private val dataSource = PublicProfileDataSource(context, moshi)
    private val useCase = FetchFreshPublicProfileUseCase(BackendApi(BackendSettings(context), OkHttpClient(), moshi), dataSource)

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theSignedInUsersProfileIsKept() {
        server.signedInEmail = "viewer@example.com"
        assertEquals(Result.success(), runBlocking { UpdatePublicProfileWorker(context, workerParameters(), useCase).doWork() })
        val profile = dataSource.get()!!
        assertEquals("viewer@example.com", profile.id?.aliases?.email?.alias)
        assertEquals(false, profile.optOutPreferences?.nfl?.consent)
        assertEquals("main", profile.service?.serviceName)
    }

    @Test
    fun withNoOneSignedInItRetriesThenFailsOnTheThirdRun() {
        assertEquals(Result.retry(), runBlocking { UpdatePublicProfileWorker(context, workerParameters(1), useCase).doWork() })
        assertEquals(Result.failure(), runBlocking { UpdatePublicProfileWorker(context, workerParameters(2), useCase).doWork() })
        assertNull(dataSource.get())
    }
}
