package com.dortano.feature.downloads.ui.screens.downloads

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.C
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import app.download.DownloadService
import com.comcast.helio.offline.OfflineLicenseDatabase
import com.dortano.core.network.BackendSettings
import com.dortano.feature.downloads.ui.qualitypicker.QualityPickerHandler
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.R
import com.dortano.feature.downloads.model.DownloadItem.ContentId
import com.fenrario.dortano.util.StartedActivities
import com.sky.core.player.sdk.common.downloads.DownloadItem as SdkDownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import downloadsmenu.ActionsMenuUiModel
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.downloads.DownloadManager
import com.sky.core.player.sdk.downloads.DownloadOptions
import java.io.File
import java.time.Duration
import offline.license.OfflineLicenseEntity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStubServer
import stubs.sps.SpsStubServer

/**
 * The downloads' jobs as a user does them: a download picked in the quality picker and made
 * through the player SDK (the play-server stand-in answers its download playout and serves its
 * stream), listed on the downloads tab; played with the play server down; deleted or cancelled
 * from its actions menu; and one whose licence ran out.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsJobsTest {

    private val backend = BackendStubServer().start()
    private val sps = SpsStubServer().start().apply { entitled = true }
    private val context = RuntimeEnvironment.getApplication()

    /** The play server's folder: the clip's manifest, and its segments once [serveSegments] wrote them. */
    private val stream = File(context.cacheDir, "dl-stream").apply {
        mkdirs()
        File(this, "dl-clip.mpd").writeText(DownloadsJobsTest::class.java.getResource("/downloads/dl-clip.mpd")!!.readText())
    }

    @Before
    fun setUp() {
        // Each test's app is a new process: media3's download service knows no downloader yet.
        androidx.media3.exoplayer.offline.DownloadService.clearDownloadManagerHelpers()
        // The device is online (on a network whose internet access was checked), as downloads need.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        downloadService?.destroy()
        backend.stop()
        sps.stop()
    }

    /** Lets the main looper and the other threads run until [done] (thirty seconds at most). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    private fun serveSegments() {
        for (representation in listOf("v1", "v2")) {
            File(stream, "init-$representation.mp4").writeBytes(ByteArray(512) { 1 })
            File(stream, "seg-$representation-1.m4s").writeBytes(ByteArray(4096) { 2 })
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap(::texts)

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config }) + node.children.flatMap(::clickables)

    private fun root(fragment: Fragment): SemanticsNode =
        ((fragment.requireView() as ViewGroup).children.first() as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    private fun ownText(node: SemanticsNode): String? = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.firstOrNull()?.text

    private fun description(node: SemanticsNode): String? = node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.firstOrNull()

    private lateinit var controller: ActivityController<MainActivity>
    private val activity: MainActivity get() = controller.get()
    private lateinit var main: MainFragment
    private lateinit var navHost: NavHostFragment

    /** The app started as a user starts it, signed in (the play server's client holds a web token), on its main screen. */
    private fun startApp() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, backend.baseUrl).putString(BackendSettings.KEY_SPS_URL, sps.baseUrl).commit()
        context.getSharedPreferences("sps_vault", Context.MODE_PRIVATE).edit().putString("android_WEB_TOKEN", "web-token").commit()
        sps.serveManifests(stream)
        controller = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.childFragmentManager.primaryNavigationFragment is MainFragment }
        main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
    }

    /** Opens the downloads tab. */
    private fun openDownloads(): DownloadsFragment {
        main.requireView().requireViewById<View>(R.id.main_tab_downloads).performClick()
        waitUntil { main.childFragmentManager.findFragmentByTag("DOWNLOADS")?.isResumed == true }
        return main.childFragmentManager.findFragmentByTag("DOWNLOADS") as DownloadsFragment
    }

    private var downloadService: ServiceController<DownloadService>? = null
    private var commands = 0

    /** Hands the download service the commands the app sent it, as the system would (one service, made at the first). */
    private fun runDownloadServices() {
        while (true) {
            val intent: Intent = shadowOf(context).nextStartedService ?: return
            if (intent.component?.className != DownloadService::class.java.name) continue
            val service = downloadService?.withIntent(intent) ?: Robolectric.buildService(DownloadService::class.java, intent).create().also { downloadService = it }
            service.startCommand(0, ++commands)
        }
    }

    /**
     * Asks for the clip's download as the details page does (the downloads tab is open: the app's
     * SDK is set up): the quality picker opens, [quality] is picked, and the SDK's download manager
     * downloads the clip in it; the download service the SDK starts runs.
     */
    private fun download(quality: String) {
        val sdk = CoreSDK.downloadsDi!!.direct.instance<DownloadManager>()
        QualityPickerHandler(activity).show(
            "dl-clip",
            { picked -> sdk.download("dl-clip", DownloadOptions(maxVideoBitrate = picked.bitrate, metadata = mapOf("title" to "Clip", METADATA_DOWNLOAD_QUALITY to picked.quality))) },
            {},
        )
        waitUntil { activity.supportFragmentManager.findFragmentByTag("quality-picker-dl-clip")?.isResumed == true }
        val picker = activity.supportFragmentManager.findFragmentByTag("quality-picker-dl-clip")!!
        waitUntil { clickables(root(picker)).any { quality in texts(it) } }
        clickables(root(picker)).first { quality in texts(it) }.click()
        waitUntil { shadowOf(context).allStartedServices.any { it.component?.className == DownloadService::class.java.name } }
        runDownloadServices()
        waitUntil { DefaultDownloadIndex(StandaloneDatabaseProvider(context)).getDownload("dl-clip") != null }
    }

    /** The downloads tab's texts once they show [text]. */
    private fun tabShowing(tab: DownloadsFragment, text: String): List<String> {
        waitUntil { text in texts(root(tab)) }
        return texts(root(tab))
    }

    /**
     * The downloads the tab renders (its view model's list) once [done] holds for them. (Robolectric
     * lays out no rows the tab's list gains while a dialog was over it: the list is read instead.)
     */
    private fun listed(tab: DownloadsFragment, done: (List<SdkDownloadItem>) -> Boolean): List<SdkDownloadItem> {
        val viewModel = ViewModelProvider(tab)[DownloadsViewModel::class.java]
        waitUntil { viewModel.state.value.downloads?.let(done) == true }
        return viewModel.state.value.downloads.orEmpty()
    }

    /** The clip downloaded in [quality] while the downloads tab shows: the tab lists it, downloaded, with its title and quality. */
    private fun downloaded(quality: String): DownloadsFragment {
        serveSegments()
        val tab = openDownloads()
        download(quality)
        val item = listed(tab) { list -> list.any { it.state == DownloadState.Downloaded } }.single()
        assertEquals(listOf("Clip", "Downloaded", quality), listOf(item.metadata?.get(METADATA_TITLE), item.state.name, item.metadata?.get(METADATA_DOWNLOAD_QUALITY)))
        return tab
    }

    @Test
    fun aDownloadInThePickedQualityIsFetchedAndListedOnceDownloaded() {
        startApp()
        downloaded("Low")

        // The stream was fetched in the picked quality only (Low: no video above 1.5 Mb/s), and
        // the play server's transaction was finalised.
        waitUntil { sps.downloadTransactions.values.singleOrNull()?.second == "FINALISED" }
        assertEquals(listOf("dl-clip" to "FINALISED"), sps.downloadTransactions.values.toList())
        assertEquals(setOf("dl-clip.mpd", "init-v1.mp4", "seg-v1-1.m4s"), sps.manifestRequests.toSet())
    }

    @Test
    fun aDownloadedVideoPlaysFromTheDeviceWithThePlayServerDown() {
        startApp()
        val tab = downloaded("Best")
        sps.stop()

        // The tab's click on the downloaded video (DownloadsScreen's row) asks for the player.
        val downloads = ViewModelProvider(tab)[DownloadsViewModel::class.java]
        downloads.emitEvent(DownloadsEvents.PlayVideo(downloads.state.value.downloads!!.single().videoMetaData()))
        var started: Intent? = null
        waitUntil { shadowOf(context).nextStartedActivity?.takeIf { it.component?.className == PlayerActivity::class.java.name }?.also { started = it } != null }
        val player = activities.build(PlayerActivity::class.java, started).setup().get()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        waitUntil { viewModel.status.value == PlayerState.FINISHED || viewModel.status.value == PlayerState.ERRORED }
        assertEquals(PlayerState.FINISHED, viewModel.status.value)
    }

    @Test
    fun theActionsMenuDeletesADownload() {
        startApp()
        val tab = downloaded("Low")
        waitUntil { sps.downloadTransactions.values.single().second == "FINALISED" }

        // The download's actions menu's delete (DownloadsActionsMenuFragment's pick).
        ViewModelProvider(tab)[DownloadsViewModel::class.java].onActionsMenuClick(ContentId("dl-clip"), ActionsMenuUiModel.ActionsMenuUiAction.DeleteDownload)
        runDownloadServices()

        assertEquals(emptyList<SdkDownloadItem>(), listed(tab) { runDownloadServices(); it.isEmpty() })
        waitUntil { sps.downloadTransactions.values.single().second == "DELETED" }
        assertEquals(listOf("dl-clip" to "DELETED"), sps.downloadTransactions.values.toList())
        assertEquals(emptySet<String>(), CoreSDK.downloadsDi!!.direct.instance<androidx.media3.datasource.cache.Cache>(tag = app.download.DOWNLOAD_CACHE).keys)
    }

    @Test
    fun aDownloadWhoseLicenceRanOutShowsExpiredAndDoesNotPlay() {
        // A finished download, kept with an offline licence that ran out yesterday.
        val url = "${sps.baseUrl}manifests/dl-clip.mpd"
        val parcel = Parcel.obtain().apply { writeBundle(Bundle().apply { putString("transactionId", "t1"); putString("title", "Clip"); putString("drm-type", "Widevine") }) }
        val request = DownloadRequest.Builder("dl-clip", Uri.parse(url)).setData(parcel.marshall()).build()
        parcel.recycle()
        DefaultDownloadIndex(StandaloneDatabaseProvider(context))
            .putDownload(Download(request, Download.STATE_COMPLETED, 1L, 1L, 100L, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE))
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        Room.databaseBuilder(context, OfflineLicenseDatabase::class.java, "drm_offline_licenses.db").allowMainThreadQueries().build().apply {
            licenseDao().insertLicense(
                OfflineLicenseEntity(
                    Base64.encodeToString(url.toByteArray(), Base64.NO_WRAP), Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.NO_WRAP),
                    now - 2 * day, now - day, -1L, -1L, 5, "", 0, C.WIDEVINE_UUID.toString(),
                ),
            )
            close()
        }

        startApp()
        val tab = openDownloads()
        // Listed as expired; it has more options, but no click plays it.
        assertEquals(listOf("Downloads", "Clip", "Expired"), tabShowing(tab, "Expired"))
        assertEquals(listOf("More options for Clip"), clickables(root(tab)).map(::description))

        // Nor does the player play it.
        val item = CoreSessionItem(
            com.selnelix.player.model.VideoMetaData(
                classification = "", contentId = "dl-clip", transactionId = "t1", downloadStreamUrl = url, streamType = com.comcast.helio.player.media.Asset.StreamType.VOD,
            ),
            PlaybackOrigin.Downloads,
        )
        val player = activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(context, item)).setup().get()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        waitUntil { viewModel.status.value == PlayerState.FINISHED || viewModel.status.value == PlayerState.ERRORED }
        assertEquals(PlayerState.ERRORED, viewModel.status.value)
        assertTrue(sps.manifestRequests.isEmpty())
    }
}
