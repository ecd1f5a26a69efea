package com.dortano.feature.abtesting.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.abtesting.usecase.FetchAbExperienceUseCase
import com.dortano.feature.workerParameters
import com.dortano.featureflags.AppSettingsFeatureFlags
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class FetchAbExperienceWorkerTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val featureFlags = AppSettingsFeatureFlags()
    private val useCase: FetchAbExperienceUseCase

    /** The query of each request sent. */
    private val queries = mutableListOf<Map<String, String?>>()

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.request().url.let { url -> queries += url.queryParameterNames.associateWith(url::queryParameter) }
            chain.proceed(chain.request())
        }.build()
        useCase = FetchAbExperienceUseCase(BackendApi(BackendSettings(context), client, BackendMoshi.create()))
    }

    @After
    fun tearDown() = server.stop()

    private fun run() = runBlocking { FetchAbExperienceWorker(context, workerParameters(), useCase, featureFlags).doWork() }

    @Test
    fun eachRunLoadsTheExperienceOfTheSameAbProfile() {
        assertEquals(Result.success(), run())
        val first = useCase.current.value!!
        assertEquals(server.abExperiment, first.experiment)

        featureFlags.update(mapOf("experimentHeadersBgFgRefresh" to true))
        assertEquals(Result.success(), run())
        assertEquals(first.abProfileId, useCase.current.value!!.abProfileId)
        assertEquals(first.variant, useCase.current.value!!.variant)
        // With the flag on, the run names the experiment and variant the user is in.
        assertEquals(first.experiment to first.variant, queries.last()["experiment"] to queries.last()["variant"])
    }

    @Test
    fun aFailedLoadStillEndsTheRunAsSuccess() {
        server.stop()
        assertEquals(Result.success(), run())
        assertEquals(null, useCase.current.value)
    }

    @Test
    fun withTheFlagOffARunDoesNotNameTheExperimentAndVariant() {
        assertEquals(Result.success(), run())
        assertEquals(Result.success(), run())

        assertEquals(setOf("abProfileId"), queries.last().keys)
    }
}
