package com.dortano.feature.search.ui.screens.search

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewModelScope
import com.dortano.analytics.impressiontracking.ImpressionTracker
import com.dortano.analytics.impressiontracking.ui.compose.TrackImpressions
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.client.feature.search.tasks.SearchAssetsTask.Output.EmptyResultsReason
import com.dortano.configs.AppSettingsConfigs
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.search.data.SearchRepository
import com.fenrario.dortano.util.StartedActivities
import java.io.IOException
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer
import stubs.backend.SearchHandler

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()

    /** A term whose searches the network answers a second late, and one whose searches it fails a second late. */
    @Volatile
    private var slowTerm: String? = null
    @Volatile
    private var lateFailingTerm: String? = null
    /** The terms the network was asked to search. */
    private val searched = java.util.Collections.synchronizedList(mutableListOf<String?>())
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val term = chain.request().url.queryParameter("term")
        searched += term
        if (term == slowTerm || term == lateFailingTerm) TimeUnit.SECONDS.sleep(1)
        if (term == lateFailingTerm) throw IOException("the network failed late")
        chain.proceed(chain.request())
    }.build()
    private val viewModel = SearchViewModel(
        SearchRepository(BackendApi(BackendSettings(context), client, BackendMoshi.create()), AppSettingsConfigs())
    )

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    private val activities = StartedActivities()

    /** The screens, then the view model's searches, end before the backend stand-in stops. */
    @After
    fun tearDown() {
        activities.endAll()
        viewModel.viewModelScope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Sends [events], then lets the typing pause pass and waits (bounded) for the search to end. */
    private fun send(vararg events: SearchEvent): SearchState {
        events.forEach(viewModel::emitEvent)
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (it > 6 && !viewModel.state.value.isLoading) return viewModel.state.value
            TimeUnit.MILLISECONDS.sleep(10)
        }
        return viewModel.state.value
    }

    @Test
    fun shownResultsAreTrackedOnceEachAndAClickedResultOpensItsDetails() {
        val impressions = mutableListOf<Any?>()
        val tracker = ImpressionTracker(object : UserTracking {
            override fun track(pageSource: String, pageName: String, appData: Map<String, Any?>) {
                impressions += appData["itemId"]
            }
        })
        activities.build(ComponentActivity::class.java).setup().get().setContent {
            val state by viewModel.state.collectAsState()
            TrackImpressions(tracker) { SearchContent(state, viewModel.query, viewModel::emitEvent) }
        }

        // Typed back to back (no typing pause between), only the last term is searched.
        listOf("n", "ni").forEach {
            viewModel.emitEvent(SearchEvent.QueryChanged(it))
            shadowOf(Looper.getMainLooper()).idle()
            TimeUnit.MILLISECONDS.sleep(100)
        }
        val state = send(SearchEvent.QueryChanged("night"))
        assertEquals(listOf("night"), searched)
        assertEquals(listOf("The Long Night", "Night Shift"), state.results.map { it.title })
        send(SearchEvent.QueryChanged("night "))
        assertEquals(listOf("movie-1", "series-1"), impressions)

        send(SearchEvent.ResultClicked(state.results.first()))
        assertEquals(
            SearchDestination.OpenDetails("/movies/the-long-night", "ASSET/PROGRAMME"),
            runBlocking { withTimeout(1_000) { viewModel.navigation.first() } },
        )

        // A new term typed: while the backend answers it, the screen shows it loading, not the old term's results as its own.
        slowTerm = "light"
        viewModel.emitEvent(SearchEvent.QueryChanged("light"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("light" to true, viewModel.state.value.let { it.term to it.isLoading })
        assertEquals(listOf("Morning Light"), send().results.map { it.title })
    }

    @Test
    fun aQueryTypedWhileTheSearchAgainOnResumeIsUnderWayKeepsItsOwnResults() {
        send(SearchEvent.QueryChanged("night"))
        lateFailingTerm = "night"
        viewModel.onResume() // back from a result's details: "night" is searched again, and fails late
        viewModel.onResume() // and back from another one before that search has ended
        send(SearchEvent.QueryChanged("light"))
        TimeUnit.MILLISECONDS.sleep(1_200)

        val state = send()
        assertEquals("light", state.term)
        assertEquals(listOf("Morning Light"), state.results.map { it.title })
    }

    @Test
    fun noMatchABlankQueryAnAnswerOfTheWrongShapeAndAnUnreachableBackendEachShowTheirState() {
        val none = send(SearchEvent.QueryChanged("  zebra "))
        assertEquals("zebra", none.term)
        assertEquals(EmptyResultsReason.NoMatch, none.emptyResultsReason)

        assertEquals(SearchState(), send(SearchEvent.ClearQuery))

        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, "${server.baseUrl}widgets/").commit() // answers with a widget
        assertTrue(send(SearchEvent.QueryChanged("night")).failed)

        server.stop()
        val failed = send(SearchEvent.QueryChanged("light"))
        assertTrue(failed.failed)
        assertTrue(failed.results.isEmpty())
    }

    @Test
    fun resultsScrolledBeforeOpeningOneStayScrolledWhenTheyAreSearchedAgainOnReturn() {
        (1..20).forEach { server.catalogue += SearchHandler.Item("m-$it", "Movie $it", "MOVIE", "/movies/m-$it") }
        val activity = activities.build(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val state by viewModel.state.collectAsState()
            SearchContent(state, viewModel.query, viewModel::emitEvent)
        }
        val root = (activity.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as ViewRootForTest
        fun shown() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        send(SearchEvent.QueryChanged("movie"))
        val list = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(12)
        send()
        assertEquals("Movie 13", shown().first())

        slowTerm = "movie"
        viewModel.onResume() // back from the details of a result
        send()
        assertEquals("Movie 13", shown().first())
    }
}
