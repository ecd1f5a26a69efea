package com.dortano.feature.labels.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.applogo.repository.AppLogosRepository
import com.dortano.feature.applogo.usecase.FetchFreshAppLogosUseCase
import com.dortano.feature.applogo.worker.UpdateAppLogoWorker
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import com.dortano.feature.labels.usecase.FetchFreshLabelsForCurrentLanguageUseCase
import com.dortano.feature.localisation.repository.LocalisationRepository
import com.dortano.feature.workerParameters
import com.dortano.ui.labels.BootstrapLabels
import com.dortano.ui.labels.LabelKeys
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class UpdateLabelsWorkerTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val labels = BootstrapLabels()
    private val moshi = BackendMoshi.create()
    private val api = BackendApi(BackendSettings(context), OkHttpClient(), moshi)
    private val bootstrap = BootstrapRemoteDataSource(api, LocalisationRepository(context, api, moshi))

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    @After
    fun tearDown() = server.stop()

    private fun labelsWorker(runAttemptCount: Int = 0) =
        UpdateLabelsWorker(context, workerParameters(runAttemptCount), FetchFreshLabelsForCurrentLanguageUseCase(bootstrap, labels))

    @Test
    fun labelsAndAppLogosOfTheUsersLanguageAreLoaded() {
        assertEquals(Result.success(), runBlocking { labelsWorker().doWork() })
        assertEquals("Something went wrong", labels.text(LabelKeys.startupFailedTitle))

        val logos = AppLogosRepository()
        assertEquals(Result.success(), runBlocking { UpdateAppLogoWorker(context, workerParameters(), FetchFreshAppLogosUseCase(bootstrap, logos)).doWork() })
        assertNotNull(logos.logos.value)
    }

    @Test
    fun aFailedLoadRetriesUntilTheFifthRunThenFails() {
        server.stop()
        assertEquals(Result.retry(), runBlocking { labelsWorker(runAttemptCount = 3).doWork() })
        assertEquals(Result.failure(), runBlocking { labelsWorker(runAttemptCount = 4).doWork() })
        assertEquals(LabelKeys.startupFailedTitle, labels.text(LabelKeys.startupFailedTitle))
    }
}
