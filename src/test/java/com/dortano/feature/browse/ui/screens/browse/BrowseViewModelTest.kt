package com.dortano.feature.browse.ui.screens.browse

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import com.dortano.feature.browse.datasource.BrowsePageRemoteDataSource
import com.dortano.feature.localisation.repository.LocalisationRepository
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer
import stubs.backend.changeAnswers

@RunWith(RobolectricTestRunner::class)
class BrowseViewModelTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The view models made: their loads end before the backend stand-in stops. */
    private val viewModels = mutableListOf<BrowseViewModel>()

    @After
    fun tearDown() {
        viewModels.forEach { it.viewModelScope.cancel() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun pointAt(baseUrl: String) {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, baseUrl).commit()
    }

    /** Pages whose answers come a second late. */
    private val slowPages = mutableSetOf<String>()

    /** Pages whose next call fails after a second. */
    private val slowlyFailingPages = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    private fun viewModel(): BrowseViewModel {
        val settings = BackendSettings(context)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val page = chain.request().url.encodedPath.substringAfterLast('/')
            val failing = slowlyFailingPages.remove(page)
            if (page in slowPages || failing) Thread.sleep(1_000)
            if (failing) throw java.io.IOException("timed out")
            chain.proceed(chain.request())
        }.build()
        val moshi = BackendMoshi.create()
        val api = BackendApi(settings, client, moshi)
        return BrowseViewModel(
            BootstrapRemoteDataSource(api, LocalisationRepository(context, api, moshi)),
            BrowsePageRemoteDataSource(settings, client, moshi),
        ).also { viewModels += it }
    }

    /** Lets the loading run (twenty seconds at most) and gives the state it ends in. */
    private fun loaded(viewModel: BrowseViewModel): BrowseState {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (it > 2 && !viewModel.state.value.loading) return viewModel.state.value
            TimeUnit.MILLISECONDS.sleep(10)
        }
        return viewModel.state.value
    }

    @Test
    fun anUnreachableBackendFailsAndRetryLoadsThePage() {
        val down = BackendStubServer().start().also { it.stop() }
        pointAt(down.baseUrl)
        val viewModel = viewModel()
        assertTrue(loaded(viewModel).failed)

        pointAt(server.baseUrl)
        viewModel.emitEvent(BrowseEvent.Retry)

        // The menu's default page, the catalogue in rails.
        val state = loaded(viewModel)
        assertFalse(state.failed)
        assertEquals(listOf("Home"), state.picker.items)
        assertEquals("Home", state.picker.title)
        assertEquals(
            listOf("Movies" to listOf("The Long Night", "Morning Light"), "Series" to listOf("Night Shift")),
            state.rails.map { rail -> rail.title to rail.tiles.map { it.title } },
        )
    }

    @Test
    fun thePickedPageShowsAfterItsRetryAndOverAnEarlierPicksLateAnswer() {
        server.menuPages += "movies"
        pointAt(server.baseUrl)
        val viewModel = viewModel()
        assertEquals(listOf("Home", "Movies"), loaded(viewModel).picker.items)

        pointAt(BackendStubServer().start().also { it.stop() }.baseUrl)
        viewModel.emitEvent(BrowseEvent.PickerItemSelected(1))
        assertTrue(loaded(viewModel).failed)
        pointAt(server.baseUrl)
        viewModel.emitEvent(BrowseEvent.Retry)
        assertEquals("Movies" to "movies-GB/movie", loaded(viewModel).let { it.picker.title to it.rails.first().id })

        slowPages += "home-GB"
        viewModel.emitEvent(BrowseEvent.PickerItemSelected(0))
        viewModel.emitEvent(BrowseEvent.PickerItemSelected(1))
        loaded(viewModel)
        Thread.sleep(1_500)
        assertEquals("Movies" to "movies-GB/movie", loaded(viewModel).let { it.picker.title to it.rails.first().id })
    }

    @Test
    fun aPagePickedAgainKeepsItsRailsWhenItsEarlierPickFailsLate() {
        server.menuPages += "movies"
        pointAt(server.baseUrl)
        val viewModel = viewModel()
        loaded(viewModel)

        slowlyFailingPages += "movies-GB"
        viewModel.emitEvent(BrowseEvent.PickerItemSelected(1))
        Thread.sleep(200)
        // While Movies loads, Home's rails are gone: the screen shows it loading, not the old page under the new title.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Triple("Movies", true, 0), viewModel.state.value.let { Triple(it.picker.title, it.loading, it.rails.size) })
        viewModel.emitEvent(BrowseEvent.PickerItemSelected(0))
        viewModel.emitEvent(BrowseEvent.PickerItemSelected(1))
        loaded(viewModel)
        Thread.sleep(1_500)

        val state = loaded(viewModel)
        assertFalse(state.failed)
        assertEquals("Movies" to "movies-GB/movie", state.picker.title to state.rails.first().id)
    }

    @Test
    fun theRailsFollowThePagesOrderNotTheAnswers() {
        // The answer lists the page's rails in reverse; the page itself names Movies first.
        server.changeAnswers("/browse/page/") { _, body ->
            @Suppress("UNCHECKED_CAST")
            val data = body["data"] as Map<String, Any>
            mapOf("data" to data + ("rails" to (data["rails"] as List<*>).reversed()))
        }
        pointAt(server.baseUrl)

        assertEquals(listOf("Movies", "Series"), loaded(viewModel()).rails.map { it.title })
    }
}
