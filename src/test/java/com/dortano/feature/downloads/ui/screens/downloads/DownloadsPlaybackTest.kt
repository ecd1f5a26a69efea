package com.dortano.feature.downloads.ui.screens.downloads

import android.content.Context
import android.content.Intent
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
import androidx.lifecycle.ViewModelProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlaybackType
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
class DownloadsPlaybackTest {

    private val backend = BackendStubServer().start()
    private val sps = SpsStubServer().start()
    private val context = RuntimeEnvironment.getApplication()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        backend.stop()
        sps.stop()
    }

    /** Lets the main looper and the other threads run until [done] (a minute at most). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    private fun clickable(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config }) + node.children.flatMap(::clickable)

    @Test
    fun aFinishedDownloadsClickPlaysItsStreamAsADownloadWithoutThePlayServer() {
        // A finished download of "short-clip" in media3's download index, and one still downloading.
        val index = DefaultDownloadIndex(StandaloneDatabaseProvider(context))
        for ((contentId, state) in listOf("short-clip" to Download.STATE_COMPLETED, "later" to Download.STATE_DOWNLOADING)) {
            val parcel = Parcel.obtain().apply { writeBundle(Bundle().apply { putString("assetId", "a-$contentId"); putString("title", contentId) }) }
            val request = DownloadRequest.Builder(contentId, Uri.parse("${sps.baseUrl}manifests/$contentId.mpd")).setData(parcel.marshall()).build()
            parcel.recycle()
            index.putDownload(Download(request, state, 1L, 1L, 100L, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE))
        }
        sps.serveManifests(File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).parentFile)
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, backend.baseUrl).putString(BackendSettings.KEY_SPS_URL, sps.baseUrl).commit()
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.childFragmentManager.primaryNavigationFragment is MainFragment }
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        main.requireView().requireViewById<View>(R.id.main_tab_downloads).performClick()
        waitUntil { main.childFragmentManager.findFragmentByTag("DOWNLOADS")?.isResumed == true }
        val tab = main.childFragmentManager.findFragmentByTag("DOWNLOADS") as DownloadsFragment
        val root = { ((tab.requireView() as ViewGroup).children.first() as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }
        waitUntil { clickable(root()).size == 3 }

        // Only the finished download plays on a click (beside each download's more options); its click opens the player from the downloads.
        val plays = clickable(root()).filter { SemanticsProperties.ContentDescription !in it.config }
        plays.single().config[SemanticsActions.OnClick].action!!.invoke()
        val started = mutableListOf<Intent>()
        waitUntil { shadowOf(context).nextStartedActivity?.let { started += it }; started.any { it.component?.className == PlayerActivity::class.java.name } }
        val intent = started.last()
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)

        // The player plays the download's own stream (no SPS token: the play server would refuse).
        val player = activities.build(PlayerActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        assertEquals(PlaybackOrigin.Downloads, viewModel.item?.playbackOrigin)
        assertEquals(PlaybackType.Download, viewModel.session?.sessionItem?.assetType)
        waitUntil { viewModel.status.value == PlayerState.FINISHED }
        assertEquals(PlayerState.FINISHED, viewModel.status.value)
        assertEquals(listOf("short-clip.mpd"), sps.manifestRequests.distinct())
    }
}
