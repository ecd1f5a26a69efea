package thumbnail

import android.graphics.Bitmap
import android.graphics.Color
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.exoplayer.dash.manifest.SegmentBase
import app.analytics.ThumbnailDataEvent
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.thumbnails.ThumbnailConfiguration
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import thumbnail.seek.ThumbnailSeekParams

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThumbnailManagerTest {
    private val requested = CopyOnWriteArrayList<String>()
    private val downloadErrors = CopyOnWriteArrayList<String>()

    /** An 8x2 sheet of two 4x2 tiles: red on the left, blue on the right, as PNG. */
    private val sheetPng: ByteArray = Bitmap.createBitmap(8, 2, Bitmap.Config.ARGB_8888).run {
        for (x in 0 until 8) for (y in 0 until 2) setPixel(x, y, if (x < 4) Color.RED else Color.BLUE)
        ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** Answers thumbs.test requests from the sheet above without a network; any other sheet fails to connect. */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url.toString()
        requested += url
        if (!url.endsWith("/sheet1.png")) throw IOException("unreachable: $url")
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(sheetPng.toResponseBody("image/png".toMediaType())).build()
    }.build()

    private fun event(
        sheet: String = "sheet1.png",
        bandwidth: Int = 1000,
        periodStartMs: Long = 0,
        segments: SegmentBase.SegmentList = SegmentBase.SegmentList(RangedUri("init.png", 0, 0), 1000, 0, 1, 10_000, null, 0, listOf(RangedUri(sheet, 0, -1)), 0, 0),
    ): ThumbnailDataEvent {
        val format = Format.Builder().setContainerMimeType(MimeTypes.IMAGE_PNG).setWidth(8).setHeight(2).build()
        val representation = Representation.newInstance(0, format, listOf(BaseUrl("http://thumbs.test/")), segments)
            as Representation.MultiSegmentRepresentation
        return ThumbnailDataEvent(representation, 8, 2, bandwidth, 2, 1, periodStartMs, 10_000)
    }

    private fun manager(config: ThumbnailConfiguration = ThumbnailConfiguration()): ThumbnailManagerImpl {
        val provider = DefaultBitmapProvider()
        val downloader = OkHttpBitmapDownloader(client, provider) { _, url -> downloadErrors += url }
        val repository = ThumbnailRepository(downloader, RequestDeduplicator(CoroutineScope(Dispatchers.IO)))
        return ThumbnailManagerImpl(PlaybackType.VOD, config, NetworkThumbnailStrategy(repository, provider))
    }

    /** Built as CoreSDK builds each playback's manager: the network strategy behind a memory cache. */
    private fun programsManager(config: ThumbnailConfiguration = ThumbnailConfiguration()): ThumbnailManagerImpl {
        val scope = CoroutineScope(Dispatchers.IO)
        val provider = DefaultBitmapProvider()
        val downloader = OkHttpBitmapDownloader(client, provider) { _, url -> downloadErrors += url }
        val repository = ThumbnailRepository(downloader, SizeLimitedDeduplicator(config.concurrentRequestLimit, scope) {})
        val network = NetworkThumbnailStrategy(repository, provider)
        return ThumbnailManagerImpl(PlaybackType.VOD, config, LayeredThumbnailCache(network, BitmapLruCache(config.cacheSizeBytes), RequestDeduplicator(scope)))
    }

    @Test
    fun aSecondTileOfADownloadedSheetComesFromTheMemoryCache() = runBlocking {
        val manager = programsManager()
        manager.addEvent(event())

        assertEquals(Color.RED, manager.getThumbnail(2_000, ThumbnailSeekParams())!!.getPixel(1, 1))
        assertEquals(Color.BLUE, manager.getThumbnail(7_000, ThumbnailSeekParams())!!.getPixel(1, 1))
        assertEquals(listOf("http://thumbs.test/sheet1.png"), requested)
    }

    @Test
    fun cutsTheTileForThePlaybackTimeOutOfTheDownloadedSheet() = runBlocking {
        val manager = manager()
        manager.addEvent(event())

        val early = manager.getThumbnail(2_000, ThumbnailSeekParams())!!
        val late = manager.getThumbnail(7_000, ThumbnailSeekParams())!!

        assertEquals(4 to 2, early.width to early.height)
        assertEquals(Color.RED, early.getPixel(1, 1))
        assertEquals(Color.BLUE, late.getPixel(1, 1))
        assertEquals("http://thumbs.test/sheet1.png", requested.first())
    }

    @Test
    fun inPeriodTimeTheSheetIsFoundFromThePeriodStart() = runBlocking {
        // Two 5 s sheets on a timeline, so no fixed segment duration: lookups go by period time.
        val timeline = listOf(SegmentBase.SegmentTimelineElement(0, 5_000), SegmentBase.SegmentTimelineElement(5_000, 5_000))
        val sheets = listOf(RangedUri("sheet1.png", 0, -1), RangedUri("sheet2.png", 0, -1))
        val manager = manager()
        manager.addEvent(event(periodStartMs = 10_000, segments = SegmentBase.SegmentList(RangedUri("init.png", 0, 0), 1000, 0, 1, C.TIME_UNSET, timeline, 0, sheets, 0, 0)))

        assertEquals(Color.RED, manager.getThumbnail(12_000, ThumbnailSeekParams())!!.getPixel(1, 1))
        assertEquals(listOf("http://thumbs.test/sheet1.png"), requested)
    }

    @Test
    fun whereOnePeriodEndsTheNextPeriodsSheetIsShown() = runBlocking {
        val timeline = listOf(SegmentBase.SegmentTimelineElement(0, 10_000))
        fun sheets(name: String) = SegmentBase.SegmentList(RangedUri("init.png", 0, 0), 1000, 0, 1, C.TIME_UNSET, timeline, 0, listOf(RangedUri(name, 0, -1)), 0, 0)
        val manager = manager()
        manager.addEvent(event(sheet = "first.png", segments = sheets("first.png")))
        manager.addEvent(event(periodStartMs = 10_000, segments = sheets("sheet1.png")))

        assertEquals(Color.RED, manager.getThumbnail(10_000, ThumbnailSeekParams())!!.getPixel(1, 1))
        assertEquals(listOf("http://thumbs.test/sheet1.png"), requested)
    }

    @Test
    fun aFailedDownloadGivesNoThumbnailAndIsReported() = runBlocking {
        val manager = manager()
        manager.addEvent(event(sheet = "missing.png"))

        assertNull(manager.getThumbnail(2_000, ThumbnailSeekParams()))
        assertEquals(listOf("http://thumbs.test/missing.png"), downloadErrors)
    }

    @Test
    fun filtersSheetsBySizeAndKeepsOnePerPeriodByQuality() {
        val low = event(bandwidth = 500)
        val high = event(bandwidth = 2000)
        val other = event(periodStartMs = 10_000)
        val highest = manager(ThumbnailConfiguration(quality = ThumbnailConfiguration.Quality.Highest))
        listOf(low, high, other).forEach(highest::addEvent)
        assertEquals(listOf(high, other), highest.getFilteredEvents())

        val tooSmall = ThumbnailConfiguration(customThumbnailSize = ThumbnailConfiguration.CustomThumbnailDimensions(5, 1, 10, 10))
        val filtered = manager(tooSmall)
        filtered.addEvent(low)
        assertTrue(filtered.getFilteredEvents().isEmpty())
    }

    @Test
    fun concurrentRequestsForOneKeyShareOneLoadAndClosingStopsNewOnes() = runBlocking {
        val deduplicator = RequestDeduplicator(CoroutineScope(Dispatchers.IO))
        val gate = CompletableDeferred<Unit>()
        var loads = 0
        val sheet = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val first = async(start = CoroutineStart.UNDISPATCHED) { deduplicator.loadRequest("k") { loads++; gate.await(); sheet } }
        val second = async(start = CoroutineStart.UNDISPATCHED) { deduplicator.loadRequest("k") { loads++; sheet } }
        gate.complete(Unit)

        assertSame(first.await(), second.await())
        assertEquals(1, loads)
        deduplicator.close()
        assertNull(deduplicator.loadRequest("k") { sheet })
    }
}
