package com.sky.core.player.sdk.db

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.SessionMetadata as AddonSessionMetadata
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import java.io.File
import java.time.Duration
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import player.session.SessionControllerImpl
import stubs.device.DeviceCapabilitiesStandIn
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineInfoDatabaseTest {
    private lateinit var server: SpsStubServer
    private lateinit var sdk: CoreSDK
    private val sessions = mutableListOf<SessionControllerImpl>()
    private val positions: MutableList<Long> = Collections.synchronizedList(mutableListOf())
    private val addon = object : Addon {
        override fun name() = "positions"
        override fun initialiseAddon(
            sessionItem: CommonSessionItem, sessionOptions: CommonSessionOptions?, userMetadata: UserMetadata?, sessionMetadata: AddonSessionMetadata,
        ) = true
        override fun playbackCurrentTimeChanged(currentTimeInMillis: Long, currentTimeWithoutSSAIinMillis: Long) { positions += currentTimeInMillis }
    }

    @Before
    fun setUp() {
        server = SpsStubServer().start().apply {
            serveManifests(File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).parentFile)
        }
        sdk = CoreSDK(RuntimeEnvironment.getApplication(), DeviceCapabilitiesStandIn(), nativeAddons = listOf(addon))
    }

    @After
    fun tearDown() {
        // The sessions (their players) end before the server stops.
        sessions.forEach { it.stop() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    @Test
    fun downloadPlaysItsOwnStreamFromTheBookmarkInTheOfflineDatabase() {
        val offline = sdk.di.direct.instance<SdkDatabases>().offlineDb
        offline.offlineInfoDao().insert(OfflineInfo("short-clip", bookmark = 1500))
        val item = DownloadItem("t-1", "${server.baseUrl}manifests/short-clip.mpd", "short-clip", "a-1", DownloadState.Downloaded, OVP.Transport.DASH)

        val controller = sdk.createSessionController(DownloadSessionItem(item, DrmType.None), SessionOptions(), SessionMetadata(), null).also { sessions += it; it.start() }
        val end = System.currentTimeMillis() + 20_000
        while (controller.status != PlayerState.FINISHED) {
            check(System.currentTimeMillis() < end) { "timed out in ${controller.status}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }

        assertEquals(1500L, controller.playoutResponse!!.bookmark!!.positionMS)
        assertEquals(listOf("short-clip.mpd"), server.manifestRequests.distinct())
        assertTrue("played from 0: $positions", positions.first() >= 1500L)
        controller.stop()
    }

    @Test
    fun anOlderOfflineDatabaseIsUpgradedKeepingItsBookmarks() {
        val context = RuntimeEnvironment.getApplication()
        val pending = context.getDatabasePath("pendingDeletionDownloads.db").apply { parentFile!!.mkdirs(); writeText("") }
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(CoreSDK.OFFLINE_DB), null).use {
            it.execSQL("create table offline (_id TEXT NOT NULL PRIMARY KEY, bookmark INTEGER NOT NULL)")
            it.execSQL("insert into offline values ('c-1', 700)")
            it.version = 1
        }

        val offline = sdk.di.direct.instance<SdkDatabases>().offlineDb

        assertEquals(700 to null, offline.offlineInfoDao().get("c-1")!!.let { it.bookmark to it.metadata })
        assertEquals(emptyList<OfflineState>(), offline.offlineStateDao().all())
        assertTrue(!pending.exists())
    }
}
