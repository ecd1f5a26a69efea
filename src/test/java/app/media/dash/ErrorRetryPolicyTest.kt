package app.media.dash

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo
import app.analytics.AbstractEventSubscriptionManager
import app.analytics.LoadErrorHandlingEvent
import app.analytics.PlayStartedEvent
import app.player.settings.PlayerComponentFactory
import java.io.IOException
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParserException

@RunWith(RobolectricTestRunner::class)
class ErrorRetryPolicyTest {
    private val events = object : AbstractEventSubscriptionManager() {}
    private val policy = ErrorRetryPolicy(object : PlayerComponentFactory {
        override val listener = events
    })
    private val dataSpec = DataSpec(Uri.parse("http://127.0.0.1/title.mpd"))

    @Test
    fun manifestAndDrmErrorsRetryByTheirOwnRules() {
        val reported = mutableListOf<LoadErrorHandlingEvent>()
        events.addListener(LoadErrorHandlingEvent::class.java) { reported += it }
        val notFound = HttpDataSource.InvalidResponseCodeException(404, "Not Found", null, emptyMap(), dataSpec, ByteArray(0))

        assertEquals(listOf(0L, 400L, 800L, 1200L, C.TIME_UNSET), (1..5).map { policy.getRetryDelayMsFor(info(C.DATA_TYPE_MANIFEST, notFound, it)) })
        assertEquals("404", reported.first().attributes["KeyHttpStatusCode"])
        // A media or initialisation segment's HTTP error is retried up to four times too.
        for (segment in listOf(C.DATA_TYPE_MEDIA, C.DATA_TYPE_MEDIA_INITIALIZATION)) {
            assertEquals(listOf(1200L, C.TIME_UNSET), (4..5).map { policy.getRetryDelayMsFor(info(segment, notFound, it)) })
        }
        // A manifest that does not parse as XML is loaded again after the same delay.
        val malformed = ParserException.createForMalformedManifest("not XML", XmlPullParserException("unexpected end of document"))
        assertEquals(400L, policy.getRetryDelayMsFor(info(C.DATA_TYPE_MANIFEST, malformed, 2)))
        // A licence request is not retried on an HTTP status, but at once on a socket timeout.
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(info(C.DATA_TYPE_DRM, notFound, 1)))
        assertEquals(0L, policy.getRetryDelayMsFor(info(C.DATA_TYPE_DRM, IOException(SocketTimeoutException()), 3)))
        assertEquals(Int.MAX_VALUE to 3, policy.getMinimumLoadableRetryCount(C.DATA_TYPE_MEDIA) to policy.getMinimumLoadableRetryCount(C.DATA_TYPE_DRM))
    }

    @Test
    fun mediaSocketTimeoutsAreRetriedOnlyOncePlaybackHasStarted() {
        val timeout = HttpDataSource.HttpDataSourceException(
            SocketTimeoutException(), dataSpec, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, HttpDataSource.HttpDataSourceException.TYPE_READ,
        )
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(info(C.DATA_TYPE_MEDIA, timeout, 2)))

        events.emit(PlayStartedEvent(null))

        assertEquals(400L, policy.getRetryDelayMsFor(info(C.DATA_TYPE_MEDIA, timeout, 2)))
        // Past the default policy's retry count for media, the load fails.
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(info(C.DATA_TYPE_MEDIA, timeout, 4)))
    }

    private fun info(dataType: Int, exception: IOException, errorCount: Int) =
        LoadErrorInfo(LoadEventInfo(1, dataSpec, 0), MediaLoadData(dataType), exception, errorCount)
}
