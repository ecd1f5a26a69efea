package com.dortano.feature.downloads.ui.screens.downloads

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.downloads.ui.screens.series.DownloadsSeriesFragment
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class DownloadsTabTest {

    private val server = BackendStubServer().start()
    private val context = RuntimeEnvironment.getApplication()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    /** Lets the main looper and the other threads run until [done] (ten seconds at most). */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Stores a download in media3's download index, as media3's download manager keeps it. */
    private fun store(index: DefaultDownloadIndex, contentId: String, state: Int, metadata: Bundle, startTimeMs: Long = 1L) {
        val parcel = Parcel.obtain().apply { writeBundle(metadata) }
        val request = DownloadRequest.Builder(contentId, Uri.parse("http://127.0.0.1/$contentId/index.mpd")).setData(parcel.marshall()).build()
        parcel.recycle()
        index.putDownload(Download(request, state, startTimeMs, startTimeMs, 100L, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE))
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap(::texts)

    private fun composeRoot(fragment: Fragment): SemanticsNode =
        ((fragment.requireView() as ViewGroup).children.first() as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

    /** The texts that [fragment]'s compose content shows, once it shows any. */
    private fun shownTexts(fragment: Fragment): List<String> {
        var shown = emptyList<String>()
        waitUntil { texts(composeRoot(fragment)).also { shown = it }.isNotEmpty() }
        return shown
    }

    private lateinit var navHost: NavHostFragment

    /** Opens the main screen's downloads tab, as a user does, and gives the texts it shows. */
    private fun openDownloadsTab(): List<String> = shownTexts(openDownloadsFragment())

    private fun openDownloadsFragment(): DownloadsFragment {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = activities.build(MainActivity::class.java, launch).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.childFragmentManager.primaryNavigationFragment is MainFragment }
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment

        main.requireView().requireViewById<View>(R.id.main_tab_downloads).performClick()
        waitUntil { main.childFragmentManager.findFragmentByTag("DOWNLOADS")?.isResumed == true }
        return main.childFragmentManager.findFragmentByTag("DOWNLOADS") as DownloadsFragment
    }

    @Test
    fun theDownloadsTabListsTheStoredDownloads() {
        val index = DefaultDownloadIndex(StandaloneDatabaseProvider(context))
        store(index, "c1", Download.STATE_COMPLETED, Bundle().apply { putString("assetId", "a1"); putString("title", "Morning Light") })
        store(index, "c2", Download.STATE_QUEUED, Bundle())

        assertEquals(listOf("Downloads", "Morning Light", "Downloaded", "c2", "Queued"), openDownloadsTab())
    }

    @Test
    fun theDownloadsTabShowsItsEmptyStateWithNoDownloads() {
        assertEquals(listOf(context.getString(R.string.downloads_empty)), openDownloadsTab())
    }

    @Test
    fun aSeriesDownloadsStandAsOneEntryThatOpensTheSeriesScreen() {
        val index = DefaultDownloadIndex(StandaloneDatabaseProvider(context))
        fun episode(name: String, season: Int, number: Int) = Bundle().apply {
            putString("title", "Night Shift $season-$number"); putString("episodeName", name); putString("providerSeriesId", "s1"); putString("seriesName", "Night Shift")
            putString("seasonNumber", "$season"); putString("episodeNumber", "$number")
        }
        store(index, "e2", Download.STATE_QUEUED, episode("Second Watch", 1, 2), startTimeMs = 1L)
        store(index, "m1", Download.STATE_COMPLETED, Bundle().apply { putString("title", "Morning Light") }, startTimeMs = 2L)
        store(index, "e1", Download.STATE_COMPLETED, episode("Pilot", 1, 1), startTimeMs = 3L)
        store(index, "e3", Download.STATE_COMPLETED, episode("Return", 2, 1), startTimeMs = 4L)

        val tab = openDownloadsFragment()
        assertEquals(listOf("Downloads", "Night Shift", "3 episodes", "Morning Light", "Downloaded"), shownTexts(tab))

        fun clickable(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config }) + node.children.flatMap(::clickable)
        clickable(composeRoot(tab)).single { "Night Shift" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { navHost.navController.currentDestination?.id == R.id.downloadsSeries }
        assertEquals(R.id.downloadsSeries, navHost.navController.currentDestination?.id)
        waitUntil { navHost.childFragmentManager.primaryNavigationFragment?.isResumed == true }
        val series = navHost.childFragmentManager.primaryNavigationFragment as DownloadsSeriesFragment
        // Named by their episode names (not their titles); by season, then episode: season 1's episodes come first.
        assertEquals(listOf("Night Shift", "Pilot S1 E1", "Downloaded", "Second Watch S1 E2", "Queued", "Return S2 E1", "Downloaded"), shownTexts(series))
        // Only the downloaded episodes play on a click: the one still waiting to download has no click action.
        assertEquals(listOf(listOf("Pilot S1 E1", "Downloaded"), listOf("Return S2 E1", "Downloaded")), clickable(composeRoot(series)).map(::texts))
    }
}
