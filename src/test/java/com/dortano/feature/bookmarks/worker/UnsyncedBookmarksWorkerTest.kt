package com.dortano.feature.bookmarks.worker

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.feature.bookmark.db.entity.BookmarkEntity
import com.dortano.feature.workerParameters
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import androidx.room.Room
import com.dortano.persistence.database.Database
import com.dortano.persistence.database.DatabaseModule
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.util.StartedActivities
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
import java.time.Instant
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class UnsyncedBookmarksWorkerTest {

    @get:Rule
    val app = PlayerStandIns()

    private val activities = StartedActivities()

    /** The player screens, then the work a kept bookmark scheduled, end before the rule stops the stand-ins. */
    @After
    fun tearDown() {
        activities.endAll()
        WorkManager.getInstance(app.context).cancelAllWork().result.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's bookmark table, read from its file. */
    private val bookmarks by lazy {
        Room.databaseBuilder(app.context, Database::class.java, DatabaseModule.NAME).allowMainThreadQueries().build().bookmarkDao()
    }

    /** The programme played a few seconds and left while the bookmarking server is out of service: the bookmark the app kept. */
    private fun refusedBookmark(): BookmarkEntity {
        app.startAppOnMinuteClip()
        app.sps.bookmarkingDown = true
        val item = CoreSessionItem(VideoMetaData(classification = "", contentId = "minute-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)
        val player = activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(app.context, item)).setup()
        val viewModel = ViewModelProvider(player.get())[PlayerViewModel::class.java]
        app.waitUntil { viewModel.position.value >= 2000 }
        viewModel.togglePlayPause()
        app.waitUntil { viewModel.status.value == PlayerState.PAUSED }
        shadowOf(Looper.getMainLooper()).idle()
        val ending = System.currentTimeMillis()
        player.pause().stop().destroy()
        // The bookmark the session takes as it ends is the newest, the one kept.
        app.waitUntil { bookmarks.getAll().singleOrNull()?.let { it.streamPositionSeconds >= 1 && it.timestamp >= ending } == true }
        return bookmarks.getAll().single()
    }

    /** Runs the worker as the app's WorkManager builds it, on a thread of its own (the SPS client answers on the main one). */
    private fun run(runAttemptCount: Int): Result {
        val factory = (app.context as Configuration.Provider).workManagerConfiguration.workerFactory
        val worker = factory.createWorker(app.context, UnsyncedBookmarksWorker::class.java.name, workerParameters(runAttemptCount)) as UnsyncedBookmarksWorker
        var result: Result? = null
        thread { result = runBlocking { worker.doWork() } }
        app.waitUntil { result != null }
        return result!!
    }

    @Test
    fun aBookmarkTheServerRefusedIsSentWithItsTimeWhenTheWorkerRuns() {
        val kept = refusedBookmark()
        assertEquals("minute-clip", kept.id)

        assertEquals(Result.retry(), run(0))
        assertNull(app.sps.bookmark("minute-clip"))
        assertEquals(listOf(kept), bookmarks.getAll())

        app.sps.bookmarkingDown = false
        // The SPS client keeps quiet for ten seconds after a server error.
        val quietUntil = System.currentTimeMillis() + 10_500
        app.waitUntil { System.currentTimeMillis() > quietUntil }
        assertEquals(Result.success(), run(1))
        val sent = app.sps.bookmark("minute-clip")!!
        assertEquals(kept.streamPositionSeconds, sent.get("streamPosition").asInt)
        assertEquals(Instant.ofEpochSecond(kept.timestamp / 1000).toString(), sent.get("timestamp").asString)
        assertEquals(emptyList<BookmarkEntity>(), bookmarks.getAll())
    }

    @Test
    fun aKeptBookmarkIsSentByTheAppsWorkOnceTheDeviceIsOnlineAndTheServerAnswers() {
        // As on a device: WorkManager runs work in the app's own process once the network is validated.
        app.context.applicationInfo.processName = app.context.packageName
        val kept = refusedBookmark()
        // The server answers again, the SPS client's ten quiet seconds pass: nothing is sent while the device is offline.
        app.sps.bookmarkingDown = false
        val quietUntil = System.currentTimeMillis() + 10_500
        app.waitUntil { System.currentTimeMillis() > quietUntil }
        assertNull(app.sps.bookmark("minute-clip"))

        val connectivity = app.context.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        app.waitUntil { app.sps.bookmark("minute-clip") != null }
        assertEquals(kept.streamPositionSeconds, app.sps.bookmark("minute-clip")!!.get("streamPosition").asInt)
    }

    @Test
    fun onItsLastRunTheWorkerFailsAndGivesUpWhatItCouldNotSend() {
        refusedBookmark()

        assertEquals(Result.failure(), run(8))
        assertEquals(emptyList<BookmarkEntity>(), bookmarks.getAll())
        app.sps.bookmarkingDown = false
        assertEquals(Result.success(), run(0))
        assertNull(app.sps.bookmark("minute-clip"))
    }
}
