package com.dortano.feature.pdp.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.feature.search.ui.screens.search.SearchEvent
import com.dortano.feature.search.ui.screens.search.SearchFragment
import com.dortano.feature.search.ui.screens.search.SearchViewModel
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer
import stubs.backend.changeAnswers

@RunWith(RobolectricTestRunner::class)
class PdpDetailsActivityTest {

    private val server = BackendStubServer().start()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    @After
    fun tearDown() = server.stop()

    /** Lets the main looper and the backend's threads run until [done] (ten seconds at most). */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun openDetails(intent: Intent): PdpDetailsActivity =
        Robolectric.buildActivity(PdpDetailsActivity::class.java, intent).setup().get()

    private fun PdpDetailsActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun tappingASearchResultOpensItsDetailsPageWhoseWatchNowPlaysTheProgramme() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.main }
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        main.requireView().requireViewById<View>(R.id.main_tab_search).performClick()
        waitUntil { main.childFragmentManager.findFragmentByTag("SEARCH")?.isResumed == true }
        val search = main.childFragmentManager.findFragmentByTag("SEARCH") as SearchFragment
        val viewModel = ViewModelProvider(search)[SearchViewModel::class.java]
        viewModel.emitEvent(SearchEvent.QueryChanged("light"))
        waitUntil { viewModel.state.value.results.isNotEmpty() }

        viewModel.emitEvent(SearchEvent.ResultClicked(viewModel.state.value.results.single()))
        val started = mutableListOf<Intent>()
        waitUntil {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == PdpDetailsActivity::class.java.name }
        }

        val opened = started.lastOrNull()
        assertEquals(started.toString(), PdpDetailsActivity::class.java.name, opened?.component?.className)
        assertEquals("/movies/morning-light", opened!!.getStringExtra("routePayload"))
        val details = openDetails(opened)
        waitUntil { details.text(R.id.pdpDetailsTitle).isNotEmpty() }
        assertEquals("Morning Light", details.text(R.id.pdpDetailsTitle))
        assertEquals("A lighthouse keeper's last summer on the island.", details.text(R.id.pdpDetailsSynopsis))
        assertEquals(View.GONE, details.requireViewById<View>(R.id.pdpDetailsProgress).visibility)
        assertEquals(View.VISIBLE, details.requireViewById<View>(R.id.pdpDetailsWatchNow).visibility)

        details.requireViewById<View>(R.id.pdpDetailsWatchNow).performClick()
        val player = shadowOf(details).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player?.component?.className)
        @Suppress("DEPRECATION")
        val item = player.getParcelableExtra<CoreSessionItem>("coreSessionItemKey")!!
        assertEquals("movie-2-variant", item.videoMetadata.providerVariantId)
        assertEquals("Morning Light", item.videoMetadata.title)
        assertEquals(PlaybackOrigin.Pdp, item.playbackOrigin)
    }

    @Test
    fun aRouteTheBackendDoesNotKnowShowsThatTheDetailsAreUnavailable() {
        val intent = Intent(context, PdpDetailsActivity::class.java).putExtra("routePayload", "/movies/gone")
        val details = openDetails(intent)
        waitUntil { details.requireViewById<View>(R.id.pdpDetailsError).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, details.requireViewById<View>(R.id.pdpDetailsError).visibility)
        assertEquals(View.GONE, details.requireViewById<View>(R.id.pdpDetailsProgress).visibility)
        assertEquals("", details.text(R.id.pdpDetailsTitle))
        assertEquals(View.GONE, details.requireViewById<View>(R.id.pdpDetailsWatchNow).visibility)
    }

    @Test
    fun aSeriesDetailsPageHasNoWatchNow() {
        val details = openDetails(Intent(context, PdpDetailsActivity::class.java).putExtra("routePayload", "/series/night-shift"))
        waitUntil { details.text(R.id.pdpDetailsTitle).isNotEmpty() }

        assertEquals("Night Shift", details.text(R.id.pdpDetailsTitle))
        assertEquals(View.GONE, details.requireViewById<View>(R.id.pdpDetailsWatchNow).visibility)
    }

    @Test
    fun theDetailsPageShowsTheSynopsisNotTheLongOne() {
        server.changeAnswers("/node/slug") { _, body -> body + ("synopsisLong" to "The keeper's long last summer, told at length.") }
        val details = openDetails(Intent(context, PdpDetailsActivity::class.java).putExtra("routePayload", "/movies/morning-light"))
        waitUntil { details.text(R.id.pdpDetailsTitle).isNotEmpty() }

        assertEquals("A lighthouse keeper's last summer on the island.", details.text(R.id.pdpDetailsSynopsis))
    }
}
