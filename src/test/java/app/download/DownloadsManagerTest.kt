package app.download

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import androidx.media3.common.MimeTypes
import androidx.media3.database.DatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadLicenseInformation
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.core.CoreSDK
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.DeviceCapabilitiesStandIn

@RunWith(RobolectricTestRunner::class)
class DownloadsManagerTest {
    private val sdk = CoreSDK(RuntimeEnvironment.getApplication(), DeviceCapabilitiesStandIn())
    private val index = DefaultDownloadIndex(sdk.di.direct.instance<DatabaseProvider>())
    private val manager: DownloadsManager = sdk.di.direct.instance()

    private var stored = 0L

    private fun store(contentId: String, state: Int, data: Bundle = Bundle()) {
        val parcel = Parcel.obtain().apply { writeBundle(data) }
        val request = DownloadRequest.Builder(contentId, Uri.parse("http://127.0.0.1/$contentId/index.mpd"))
            .setMimeType(MimeTypes.APPLICATION_MPD).setData(parcel.marshall()).build()
        parcel.recycle()
        index.putDownload(Download(request, state, ++stored, stored, 100L, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> collecting(block: suspend (Channel<Map<String, DownloadItem>>) -> T): T = runBlocking {
        val snapshots = Channel<Map<String, DownloadItem>>(Channel.UNLIMITED)
        val job = launch { (manager.downloads as Flow<Map<String, DownloadItem>>).collect { snapshots.send(it) } }
        try { withTimeout(10_000) { block(snapshots) } } finally { job.cancel() }
    }

    @Test
    fun `the SDK lists media3's stored downloads as download items`() {
        store("c1", Download.STATE_COMPLETED, Bundle().apply {
            putString("transactionId", "t1"); putString("assetId", "a1"); putString("drm-type", "Widevine")
        })
        store("c2", Download.STATE_DOWNLOADING)

        val items = collecting { it.receive() }

        assertEquals(
            DownloadItem(
                "t1", "http://127.0.0.1/c1/index.mpd", "c1", "a1", DownloadState.Downloaded, OVP.Transport.DASH, mapOf("drm-type" to "Widevine"),
                DownloadLicenseInformation(offlineMetaData = mapOf("drm-type" to "Widevine")),
            ),
            items["c1"],
        )
        assertEquals(listOf("c1", "c2"), items.keys.toList())
        assertEquals(DownloadState.Downloading, items.getValue("c2").state)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun `actions add new items and update known ones, and a reread drops an item gone from the store`() {
        store("c1", Download.STATE_DOWNLOADING)
        store("c2", Download.STATE_DOWNLOADING)
        collecting { snapshots ->
            val first = snapshots.receive()
            val actions = manager.actionsChannel as SendChannel<DownloadAction>

            actions.send(UpdateAction(first.getValue("c1").copy(contentId = "c3")))
            assertEquals(listOf("c1", "c2", "c3"), snapshots.receive().keys.toList())

            store("c1", Download.STATE_COMPLETED)
            index.removeDownload("c2")
            actions.send(UpdateOrDeleteAction("c1"))
            actions.send(UpdateOrDeleteAction("c2"))
            assertEquals(DownloadState.Downloaded, snapshots.receive().getValue("c1").state)
            assertEquals(listOf("c1", "c3"), snapshots.receive().keys.toList())

            actions.send(DeleteAction("c1"))
            assertEquals(listOf("c3"), snapshots.receive().keys.toList())
        }
    }
}
