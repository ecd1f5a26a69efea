package com.dortano.feature.bookmarks

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.util.StartedActivities
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.db.SdkDatabases
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.session.SessionControllerImpl
import stubs.device.DeviceCapabilitiesStandIn

@RunWith(RobolectricTestRunner::class)
class BookmarksTest {

    @get:Rule
    val app = PlayerStandIns()

    private val activities = StartedActivities()

    /** The player screens end before the rule stops the stand-ins. */
    @After
    fun tearDown() = activities.endAll()

    @Test
    fun aProgrammeLeftHalfWayStartsWhereItWasLeftWhenPlayedAgain() {
        app.startAppOnMinuteClip()
        val item = CoreSessionItem(VideoMetaData(classification = "", contentId = "minute-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)
        val first = activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(app.context, item)).setup()
        val viewModel = ViewModelProvider(first.get())[PlayerViewModel::class.java]
        app.waitUntil { viewModel.position.value >= 3000 }
        viewModel.togglePlayPause()
        app.waitUntil { viewModel.status.value == PlayerState.PAUSED }
        // Paused: the bookmark is written as the play goes on (from the position the player last told).
        app.waitUntil { (app.sps.bookmark("minute-clip")?.get("streamPosition")?.asLong ?: 0) >= 2 }
        val paused = viewModel.position.value
        first.pause().stop().destroy()
        // Left: the end bookmark is where the player stopped.
        app.waitUntil { app.sps.bookmark("minute-clip")?.get("streamPosition")?.asLong == paused / 1000 }
        val bookmark = app.sps.bookmark("minute-clip")!!.get("streamPosition").asLong
        assertTrue("bookmark $bookmark s, paused at $paused ms", bookmark * 1000 in paused - 2000..paused)

        val again = activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(app.context, item)).setup().get()
        val replay = ViewModelProvider(again)[PlayerViewModel::class.java]
        app.waitUntil { replay.status.value == PlayerState.PLAYING && replay.position.value > 0 }
        assertTrue("started at ${replay.position.value}", replay.position.value in bookmark * 1000..paused + 5000)
    }

    @Test
    fun aDownloadPlayedAgainStartsFromTheBookmarkItsLastPlayLeft() {
        val dir = File(app.context.cacheDir, "minute-download").apply { mkdirs() }
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
        File(dir, "minute-download.mpd").writeText(clip.replace("PT2S", "PT60S"))
        app.sps.serveManifests(dir)
        val sdk = CoreSDK(app.context, DeviceCapabilitiesStandIn())
        val download = DownloadItem("t-1", "${app.sps.baseUrl}manifests/minute-download.mpd", "minute-download", "a-1", DownloadState.Downloaded, OVP.Transport.DASH)
        fun play(): SessionControllerImpl =
            sdk.createSessionController(DownloadSessionItem(download, DrmType.None), SessionOptions(), SessionMetadata(), null).also { it.start() }
        fun runUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(5)
            }
        }
        val offline = sdk.di.direct.instance<SdkDatabases>().offlineDb.offlineInfoDao()

        val first = play()
        runUntil { first.status == PlayerState.PLAYING }
        val played = System.currentTimeMillis() + 2500
        runUntil { System.currentTimeMillis() > played }
        first.pause()
        runUntil { first.status == PlayerState.PAUSED && (offline.get("minute-download")?.bookmark ?: 0) >= 1000 }
        first.stop()
        val bookmark = offline.get("minute-download")!!.bookmark
        assertTrue("bookmark $bookmark", bookmark >= 1000)

        val second = play()
        runUntil { second.status == PlayerState.PLAYING }
        assertEquals(bookmark.toLong(), second.playoutResponse!!.bookmark!!.positionMS)
        second.stop()
    }
}
