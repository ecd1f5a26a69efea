package com.dortano.feature.audiosubtitles.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.audiosubtitles.repository.AudioSubtitlesRepository
import com.dortano.feature.audiosubtitles.usecase.FetchFreshAudioAndSubtitlesUseCase
import com.dortano.feature.ratinglogos.repository.RatingLogosRepository
import com.dortano.feature.ratinglogos.usecase.FetchFreshRatingLogosUseCase
import com.dortano.feature.ratinglogos.worker.UpdateRatingLogoWorker
import com.dortano.feature.workerParameters
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class UpdateAudioAndSubtitlesWorkerTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val api: BackendApi

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        api = BackendApi(BackendSettings(context), OkHttpClient(), BackendMoshi.create())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun languagesAndRatingLogosAreKept() {
        val languages = AudioSubtitlesRepository()
        assertEquals(Result.success(), runBlocking { UpdateAudioAndSubtitlesWorker(context, workerParameters(), FetchFreshAudioAndSubtitlesUseCase(api, languages)).doWork() })
        assertEquals(listOf("en", "es", "fr", "de"), languages.audioLanguages.value.map { it.code })
        assertEquals("English", languages.subtitleLanguages.value.first().name)

        val logos = RatingLogosRepository()
        assertEquals(Result.success(), runBlocking { UpdateRatingLogoWorker(context, workerParameters(), FetchFreshRatingLogosUseCase(api, logos)).doWork() })
        assertTrue(logos.logos.value!!.ratingHighIconUrl.endsWith("/images/ratingHighIcon.png"))
    }
}
