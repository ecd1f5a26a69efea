package com.dortano.feature.bootstrap.worker

import android.content.Context
import android.util.Log
import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.continuewatching.usecase.FetchContinueWatchingUseCase
import com.dortano.feature.mystuff.usecase.GetFreshMyStuffUseCase
import com.dortano.feature.workerParameters
import com.dortano.player.PlayerStandIns
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.sps.client.SpsLibrary
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import stubs.device.DeviceCapabilitiesStandIn

@RunWith(RobolectricTestRunner::class)
class PrefetchWorkersTest {

    @get:Rule
    val app = PlayerStandIns()

    /** Builds the worker as the app's WorkManager does and runs it on a thread of its own (the SPS client answers on the main one). */
    private fun run(workerClass: Class<out CoroutineWorker>): kotlin.Result<Result> {
        val factory = (app.context as Configuration.Provider).workManagerConfiguration.workerFactory
        val worker = factory.createWorker(app.context, workerClass.name, workerParameters()) as CoroutineWorker
        var result: kotlin.Result<Result>? = null
        thread { result = runCatching { runBlocking { worker.doWork() } } }
        app.waitUntil { result != null }
        return result!!
    }

    /** A bookmark the bookmarking server keeps, as a play on another device left it. */
    private fun bookmark(contentId: String, seconds: Int) {
        val login = URL("${app.sps.baseUrl}auth/tokens").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.outputStream.use { it.write("""{"auth": {"authToken": "web-token"}}""".toByteArray()) }
        val token = login.inputStream.reader().readText().substringAfter("\"userToken\":\"").substringBefore('"')
        val put = URL("${app.sps.baseUrl}bookmarking/bookmarks/$contentId").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.setRequestProperty("x-skyott-usertoken", token)
        put.doOutput = true
        put.outputStream.use { it.write("""{"streamPosition": $seconds, "timestamp": "${System.currentTimeMillis() / 1000}"}""".toByteArray()) }
        assertEquals(200, put.responseCode)
    }

    /** The process lifecycle follows the app's screens, as the manifest's InitializationProvider sets it up on a device (Robolectric starts no provider). */
    private fun followTheProcessLifecycle() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.context.packageName}.androidx-startup")
    }

    @Test
    fun theContinueWatchingPrefetchReadsTheProgrammesLeftPartWay() {
        app.startApp()
        bookmark("left-half-way", 1800)
        bookmark("watched-to-the-end", 0)

        assertEquals(Result.success(), run(PrefetchContinueWatchingWorker::class.java).getOrThrow())
        var fetched: List<String>? = null
        thread { fetched = runBlocking { FetchContinueWatchingUseCase(CoreSDK(app.context, DeviceCapabilitiesStandIn()))() }.map { it.contentId } }
        app.waitUntil { fetched != null }
        assertEquals(listOf("left-half-way"), fetched)

        app.sps.bookmarkingDown = true
        assertTrue(run(PrefetchContinueWatchingWorker::class.java).exceptionOrNull() is IOException)
    }

    @Test
    fun theMyStuffPrefetchReadsTheWatchlistAfreshAndFailsWithoutTheBackend() {
        app.startApp()
        app.backend.watchlist += "series-1"
        val api = BackendApi(BackendSettings(app.context), OkHttpClient(), BackendMoshi.create())
        assertEquals(listOf("series-1"), runBlocking { GetFreshMyStuffUseCase(api)().first() })
        assertEquals(Result.success(), run(PrefetchMyStuffWorker::class.java).getOrThrow())

        // The backend cannot be reached.
        app.context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, "http://127.0.0.1:1/").commit()
        assertTrue(run(PrefetchMyStuffWorker::class.java).exceptionOrNull() is IOException)
    }

    @Test
    fun theSessionHubPrefetchGetsThePlaySessionTokenWhileTheAppIsInTheForeground() {
        followTheProcessLifecycle()
        app.startApp()

        assertEquals(Result.success(), run(PrefetchSessionHubWorker::class.java).getOrThrow())
        app.waitUntil { SpsLibrary.getApi().isOttTokenAvailable() }
        assertTrue(SpsLibrary.getApi().isOttTokenAvailable())
    }

    @Test
    fun withoutASignedInUserTheSessionHubPrefetchGetsNoTokenAndTellsWhy() {
        followTheProcessLifecycle()
        app.startApp(webToken = null)

        assertEquals(Result.success(), run(PrefetchSessionHubWorker::class.java).getOrThrow())
        app.waitUntil { ShadowLog.getLogsForTag("PrefetchSessionHub").isNotEmpty() }
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("PrefetchSessionHub").single().type)
        assertFalse(SpsLibrary.getApi().isOttTokenAvailable())
    }
}
