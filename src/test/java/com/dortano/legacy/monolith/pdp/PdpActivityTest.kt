package com.dortano.legacy.monolith.pdp

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.account.datasource.UserDetailsDataSource
import com.dortano.feature.browse.ui.screens.browse.BrowseEvent
import com.dortano.feature.browse.ui.screens.browse.BrowseFragment
import com.dortano.feature.browse.ui.screens.browse.BrowseViewModel
import com.dortano.feature.mainnavigation.ui.MainFragment
import app.download.DownloadService
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import android.view.ViewGroup
import com.dortano.feature.search.ui.screens.search.SearchEvent
import com.dortano.feature.search.ui.screens.search.SearchFragment
import com.dortano.feature.search.ui.screens.search.SearchViewModel
import com.dortano.feature.template.ui.PaywallTemplateActivity
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import com.sky.core.player.sdk.common.PlayerState
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStubServer
import stubs.backend.changeAnswers
import stubs.freewheel.FreewheelStubServer
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
class PdpActivityTest {

    private val server = BackendStubServer().start()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    /** Lets the main looper and the backend's threads run until [done] (ten seconds at most). */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private lateinit var main: MainActivity

    /** Starts the app on its main screen. */
    private fun startApp(): MainFragment {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        main = activities.build(MainActivity::class.java, launch).setup().get()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.main }
        return navHost.childFragmentManager.primaryNavigationFragment as MainFragment
    }

    /** The screen the main screen started last, once it has started one. */
    private fun startedFromMain(): Intent {
        val started = mutableListOf<Intent>()
        waitUntil {
            generateSequence { shadowOf(main).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == PdpActivity::class.java.name }
        }
        return started.last()
    }

    /** The details page a tap on the home tile titled [title] opens. */
    private fun openFromHome(title: String): PdpActivity {
        val mainFragment = startApp()
        waitUntil { mainFragment.childFragmentManager.findFragmentByTag("HOME")?.isResumed == true }
        val home = ViewModelProvider(mainFragment.childFragmentManager.findFragmentByTag("HOME") as BrowseFragment)[BrowseViewModel::class.java]
        waitUntil { home.state.value.rails.isNotEmpty() }
        home.emitEvent(BrowseEvent.TileClicked(home.state.value.rails.flatMap { it.tiles }.first { it.title == title }))
        return open(startedFromMain())
    }

    /** The details page a tap on the search result of [term] opens. */
    private fun openFromSearch(term: String, beforeTap: () -> Unit = {}): PdpActivity {
        val mainFragment = startApp()
        mainFragment.requireView().requireViewById<View>(R.id.main_tab_search).performClick()
        waitUntil { mainFragment.childFragmentManager.findFragmentByTag("SEARCH")?.isResumed == true }
        val search = ViewModelProvider(mainFragment.childFragmentManager.findFragmentByTag("SEARCH") as SearchFragment)[SearchViewModel::class.java]
        search.emitEvent(SearchEvent.QueryChanged(term))
        waitUntil { search.state.value.results.isNotEmpty() }
        beforeTap()
        search.emitEvent(SearchEvent.ResultClicked(search.state.value.results.single()))
        return open(startedFromMain())
    }

    private fun open(intent: Intent): PdpActivity = activities.build(PdpActivity::class.java, intent).setup().get()

    private fun PdpActivity.text(id: Int): String = findViewById<TextView>(id)?.text?.toString().orEmpty()

    /** The page once its item's buttons show. */
    private fun PdpActivity.loaded(): PdpActivity = apply {
        waitUntil { findViewById<View>(R.id.pdp_cta_primary)?.parent?.let { (it as View).visibility == View.VISIBLE } == true }
    }

    private fun PdpActivity.playerStarted(): CoreSessionItem {
        var started: Intent? = null
        waitUntil { started = shadowOf(this).nextStartedActivity; started != null }
        assertEquals(PlayerActivity::class.java.name, started?.component?.className)
        @Suppress("DEPRECATION")
        return started!!.getParcelableExtra("coreSessionItemKey")!!
    }

    @Test
    fun aHomeTileOpensTheDetailsPageOfItsProgramme() {
        server.catalogue.replaceAll { if (it.id == "movie-1") it.copy(synopsis = "A night that does not end.") else it }
        val page = openFromHome("The Long Night").loaded()

        assertEquals("The Long Night", page.text(R.id.pdp_hero_title))
        assertEquals("A night that does not end.", page.text(R.id.pdp_hero_synopsis))
        assertEquals("The Long Night", page.text(R.id.pdp_title))
        assertEquals("Watch now", page.text(R.id.pdp_cta_primary))
        assertEquals(View.GONE, page.requireViewById<View>(R.id.pdp_cta_tertiary).visibility)
    }

    @Test
    fun watchNowPlaysTheProgrammeOfASearchResult() {
        val page = openFromSearch("light").loaded()
        page.requireViewById<View>(R.id.pdp_cta_primary).performClick()

        val item = page.playerStarted()
        assertEquals("movie-2-variant", item.videoMetadata.providerVariantId)
        assertEquals("Morning Light", item.videoMetadata.title)
        assertEquals(PlaybackOrigin.Pdp, item.playbackOrigin)
    }

    @Test
    fun watchNowOnATitleTheAccountIsNotEntitledToOpensThePaywallForItsSegments() {
        server.catalogue.replaceAll { if (it.id == "movie-1") it.copy(contentSegments = listOf("premium")) else it }
        val page = openFromHome("The Long Night").loaded()
        page.requireViewById<View>(R.id.pdp_cta_primary).performClick()

        var started: Intent? = null
        waitUntil { started = shadowOf(page).nextStartedActivity; started != null }
        assertEquals(PaywallTemplateActivity::class.java.name, started!!.component?.className)
        assertEquals(arrayListOf("premium"), started!!.getStringArrayListExtra("requiredContentSegments"))
        assertEquals("paywall", started!!.getStringExtra("slug"))
    }

    @Test
    fun theDetailsPageRefreshesTheEntitlementsSoAnEntitledAccountPlaysTheTitle() {
        server.catalogue.replaceAll { if (it.id == "movie-1") it.copy(contentSegments = listOf("premium")) else it }
        server.signedInEmail = "viewer@example.com"
        server.entitlements["premium"] = "ACTIVE"
        val page = openFromHome("The Long Night").loaded()
        val userDetails = UserDetailsDataSource(context, BackendMoshi.create())
        waitUntil { userDetails.get()?.entitlements?.isNotEmpty() == true }
        page.requireViewById<View>(R.id.pdp_cta_primary).performClick()

        assertEquals("movie-1-variant", page.playerStarted().videoMetadata.providerVariantId)
    }

    @Test
    fun watchNowPlaysTheAdServersPreRollThenTheProgramme() {
        // The play server serves the programme (a minute long), signed in; the ad server setting names the FreeWheel stand-in.
        val sps = SpsStubServer().start().apply { entitled = true }
        val ads = FreewheelStubServer().start()
        val stream = File(context.cacheDir, "pdp-ads").apply { mkdirs() }
        File(stream, "movie-1-variant.mpd").writeText(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.readText().replace("PT2S", "PT60S"))
        sps.serveManifests(stream)
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_SPS_URL, sps.baseUrl).putString(BackendSettings.KEY_FREEWHEEL_URL, ads.baseUrl).commit()
        context.getSharedPreferences("sps_vault", Context.MODE_PRIVATE).edit().putString("android_WEB_TOKEN", "web-token").commit()
        try {
            val page = openFromHome("The Long Night").loaded()
            page.requireViewById<View>(R.id.pdp_cta_primary).performClick()
            val player = activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(context, page.playerStarted())).setup()
            val viewModel = ViewModelProvider(player.get())[PlayerViewModel::class.java]

            // The pre-roll plays before the programme has moved, then the programme plays on.
            waitUntil { viewModel.adBreak.value != null }
            assertEquals(0L, viewModel.position.value)
            assertEquals(listOf(0L, 1000L), viewModel.adBreaks.value.map { it.startTime })
            waitUntil { viewModel.adBreak.value == null && viewModel.position.value > 0 && viewModel.status.value == PlayerState.PLAYING }
            assertEquals(PlayerState.PLAYING, viewModel.status.value)
            assertEquals(context.getString(R.string.freewheel_network_id), ads.adRequests.single()["nw"])
            waitUntil { ads.trackingCalls.any { it.endsWith("-preroll/breakEnd") } }
            assertTrue(ads.trackingCalls.map { it.substringAfterLast('-') }.containsAll(listOf("preroll/breakStart", "ad1/impression", "preroll/breakEnd")))
            // Through the mid-roll, each ad's impression, then the quartiles its VAST lists, in order, once each.
            waitUntil { ads.trackingCalls.any { it.endsWith("-ad2/complete") } }
            val adCalls = ads.trackingCalls.map { it.substringAfterLast('-') }.filter { it.startsWith("ad") }
            assertEquals(listOf("ad1/impression", "ad1/firstQuartile", "ad1/complete", "ad2/impression", "ad2/firstQuartile", "ad2/complete"), adCalls)
            // The session stops with the screen (the play server hears it) and what the screens still queued runs here, not in the next test.
            player.pause().stop().destroy()
            waitUntil { sps.stoppedSessions.isNotEmpty() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            activities.endAll()
            sps.stop()
            ads.stop()
        }
    }

    @Test
    fun theDetailsPageShowsTheSynopsisNotTheLongOne() {
        server.changeAnswers("/node/slug") { _, body -> body + ("synopsisLong" to "The keeper's long last summer, told at length.") }
        val page = openFromSearch("light").loaded()

        assertEquals("A lighthouse keeper's last summer on the island.", page.text(R.id.pdp_hero_synopsis))
    }

    @Test
    fun aSeriesShowsItsSeasonsAndEpisodesAndAnEpisodePlays() {
        val page = openFromHome("Night Shift").loaded()
        page.onFlingToCollectionsArea()
        waitUntil { page.supportFragmentManager.fragments.filterIsInstance<EpisodesFragment>().singleOrNull()?.view != null }
        val episodes = page.supportFragmentManager.fragments.filterIsInstance<EpisodesFragment>().single().requireView()
        val seasons = episodes.requireViewById<LinearLayout>(R.id.pdp_seasons)
        val list = episodes.requireViewById<RecyclerView>(R.id.pdp_episodes)
        fun titles() = list.children.map { it.requireViewById<TextView>(R.id.pdp_asset_title).text.toString() }.toList()
        waitUntil { titles().isNotEmpty() }
        assertEquals(listOf("Season 1", "Season 2"), seasons.children.map { (it as Button).text.toString() }.toList())
        assertEquals(listOf("Episode 1", "Episode 2", "Episode 3"), titles())

        seasons.getChildAt(1).performClick()
        waitUntil { titles().size == 2 }
        assertEquals(listOf("Episode 1", "Episode 2"), titles())
        assertTrue(seasons.getChildAt(1).isSelected)
        list.getChildAt(1).performClick()

        val item = page.playerStarted()
        assertEquals("series-1-s2e2-variant", item.videoMetadata.providerVariantId)
        assertEquals(PlaybackOrigin.Pdp, item.playbackOrigin)
    }

    @Test
    fun theWatchlistButtonAddsTheProgrammeAndTakesItOff() {
        val page = openFromHome("The Long Night").loaded()
        val button = page.requireViewById<Button>(R.id.pdp_cta_secondary)
        waitUntil { button.text == "Add to watchlist" }

        button.performClick()
        waitUntil { page.requireViewById<Button>(R.id.pdp_cta_secondary).text == "Remove from watchlist" }
        assertEquals(setOf("movie-1"), server.watchlist)

        page.requireViewById<Button>(R.id.pdp_cta_secondary).performClick()
        waitUntil { page.requireViewById<Button>(R.id.pdp_cta_secondary).text == "Add to watchlist" }
        assertEquals(emptySet<String>(), server.watchlist)
    }

    @Test
    fun aWatchlistChangeTheBackendRefusesTellsItsReason() {
        val page = openFromHome("The Long Night").loaded()
        waitUntil { page.requireViewById<Button>(R.id.pdp_cta_secondary).text == "Add to watchlist" }
        server.catalogue.removeIf { it.id == "movie-1" }

        page.requireViewById<Button>(R.id.pdp_cta_secondary).performClick()
        waitUntil { page.supportFragmentManager.findFragmentByTag("WatchlistDialogTag") != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("WatchlistDialogTag") as DialogFragment
        assertEquals("This title is no longer available.", shadowOf(dialog.requireDialog() as android.app.AlertDialog).message)
        assertEquals("Add to watchlist", page.requireViewById<Button>(R.id.pdp_cta_secondary).text)
    }

    @Test
    fun aTitleGoneFromTheCatalogueClosesItsPageWithTheError() {
        val page = openFromSearch("light") { server.catalogue.removeIf { it.id == "movie-2" } }
        waitUntil { page.isFinishing }

        assertTrue(page.isFinishing)
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDownloadButtonDownloadsTheProgrammeInThePickedQuality() {
        // The programme is offered for download; the play server serves its stream, signed in.
        server.catalogue.replaceAll { if (it.id == "movie-1") it.copy(downloadable = true) else it }
        val sps = SpsStubServer().start().apply { entitled = true }
        val stream = File(context.cacheDir, "pdp-stream").apply { mkdirs() }
        File(stream, "movie-1.mpd").writeText(javaClass.getResource("/downloads/dl-clip.mpd")!!.readText())
        sps.serveManifests(stream)
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit().putString(BackendSettings.KEY_SPS_URL, sps.baseUrl).commit()
        context.getSharedPreferences("sps_vault", Context.MODE_PRIVATE).edit().putString("android_WEB_TOKEN", "web-token").commit()
        try {
            val page = openFromHome("The Long Night").loaded()
            val button = page.requireViewById<Button>(R.id.pdp_cta_tertiary)
            waitUntil { button.visibility == View.VISIBLE }
            assertEquals("Download", button.text.toString())

            button.performClick()
            val picker = { page.supportFragmentManager.findFragmentByTag("quality-picker-movie-1")?.takeIf { it.isResumed } }
            waitUntil { picker() != null }
            fun texts(node: SemanticsNode): List<String> =
                node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap(::texts)
            fun clickables(node: SemanticsNode): List<SemanticsNode> =
                listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config }) + node.children.flatMap(::clickables)
            val root = ((picker()!!.requireView() as ViewGroup).children.first() as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
            clickables(root).first { "Low" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()

            // The SDK asked the play server for the download and handed it to the download service, in the low quality's video only.
            var added: Intent? = null
            waitUntil { generateSequence { shadowOf(context).nextStartedService }.firstOrNull { it.component?.className == DownloadService::class.java.name }?.also { added = it } != null }
            @Suppress("DEPRECATION")
            val request = added!!.getParcelableExtra<DownloadRequest>("download_request")!!
            assertEquals("movie-1", request.id)
            assertEquals(listOf(StreamKey(0, 0, 0)), request.streamKeys)
            assertEquals(listOf("movie-1" to "INITIATED"), sps.downloadTransactions.values.toList())
        } finally {
            activities.endAll()
            sps.stop()
        }
    }
}
