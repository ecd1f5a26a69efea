/*
 * Decides, for each failed DASH load, whether media3 retries it and after how long, and first
 * reports the failure to the factory's listener when there is one. getRetryDelayMsFor handles DRM
 * data first, then branches on the exception's class: HTTP status, unexpected loader failure,
 * other HTTP failures, then parse errors. Anything unmatched goes to the wrapped default policy.
 * Delays come from the companion's linear backoff, and some branches stop retrying once the error
 * count passes a per-type limit. The socket-timeout flag is shared with the PlayStartedEvent
 * listener registered at construction, so a timeout can fail a load before playback starts and be
 * retried after.
 */
package app.media.dash

import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException
import app.analytics.LoadErrorHandlingEvent
import app.player.settings.PlayerComponentFactory
import app.analytics.PlayStartedEvent
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.math.min
import org.xmlpull.v1.XmlPullParserException

/**
 * Load-error policy for DASH loads. Per data type it decides the retry count and the retry delay,
 * and hands unlisted cases to the DefaultLoadErrorHandlingPolicy state (media3's default policy).
 */
class ErrorRetryPolicy(
    val playerComponentFactory: PlayerComponentFactory,
    private val state: DefaultLoadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy(),
) : LoadErrorHandlingPolicy by state {
    /**
     * Only read for non-DRM HttpDataSourceException failures. The DRM path retries socket timeouts no
     * matter what this is set to.
     */
    var retryOnSocketTimeout = false

    /**
     * Runs at construction, so every new instance adds one more PlayStartedEvent listener: once
     * playback has started, socket timeouts are retried.
     */
    init {
        playerComponentFactory.listener?.addListener(PlayStartedEvent::class.java) { retryOnSocketTimeout = true }
    }

    /**
     * Read only for non-DRM HTTP failures. A reason in this list is retried only while the default
     * policy's count for the data type is at least the error count. Any other reason is retried
     * with backoff and no cap.
     */
    val retryableErrorCodes = listOf(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)
    /**
     * Read only on the DRM path, where a reason in this set gets a backoff delay instead of
     * TIME_UNSET.
     */
    val unretryableErrorCodes = setOf(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT)

    /**
     * getRetryDelayMsFor uses DefaultLoadErrorHandlingPolicy's counts, not this override.
     */
    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return when (dataType) {
            C.DATA_TYPE_MEDIA, C.DATA_TYPE_MEDIA_INITIALIZATION -> Int.MAX_VALUE
            C.DATA_TYPE_DRM -> 3
            C.DATA_TYPE_MANIFEST -> Int.MAX_VALUE
            C.DATA_TYPE_AD -> Int.MAX_VALUE
            else -> state.getMinimumLoadableRetryCount(dataType)
        }
    }

    override fun getRetryDelayMsFor(info: LoadErrorInfo): Long {
        var cause: Throwable?
        val exception = info.exception
        val mediaLoad: MediaLoadData = info.mediaLoadData
        val loadInfo: LoadEventInfo = info.loadEventInfo
        val failures = info.errorCount
        val httpException = exception as? HttpDataSourceException
        val description = if (httpException != null) {
            val stage = when (httpException.type) {
                HttpDataSourceException.TYPE_OPEN -> "open"
                HttpDataSourceException.TYPE_READ -> "read"
                HttpDataSourceException.TYPE_CLOSE -> "close"
                else -> "unknown"
            }
            "${exception.message} reason=${PlaybackException.getErrorCodeName(httpException.reason)} ${httpException.dataSpec.uri} $stage"
        } else {
            exception.message
        }
        // Set only for InvalidResponseCodeException. For every other failure it is null, which the
        // event below reports as the text "null".
        val statusCode = (exception as? InvalidResponseCodeException)?.responseCode
        if (statusCode == null) {
            cause = exception
            while (cause != null) {
                cause = cause.cause
            }
        }
        // Emitted before any retry decision, so failed attempts that are later retried are
        // reported too.
        playerComponentFactory.listener?.emit(LoadErrorHandlingEvent(exception, mapOf(
            "keyUrl" to loadInfo.uri.toString(),
            "KeyErrorMessage" to (exception.message ?: ""),
            "KeyHttpStatusCode" to statusCode.toString(),
            "KeyBytesLoaded" to loadInfo.bytesLoaded.toString(),
            "KeyLoadDuration" to loadInfo.loadDurationMs.toString(),
        )))
        val dataType = mediaLoad.dataType
        // DRM failures always return inside this block. They never reach getMinRetryPriorityFor,
        // so its DRM throw isn't hit from this method.
        if (dataType == C.DATA_TYPE_DRM) {
            // An HTTP status means no retry. A SocketTimeoutException anywhere in the chain means
            // an immediate retry. A reason listed in unretryableErrorCodes gives null, which
            // becomes a backoff delay at the return. Anything else is not retried.
            val retryDelay: Long? = if (statusCode != null) {
                C.TIME_UNSET
            } else if (hasCauseOfType(SocketTimeoutException::class.java, exception)) {
                0L
            } else {
                val listed = httpException != null && unretryableErrorCodes.contains(httpException.reason)
                if (listed) {
                    null
                } else {
                    C.TIME_UNSET
                }
            }
            return retryDelay ?: getRetryDelayMs(failures)
        }
        // Example: a media segment has a limit of 4, so failures 1 to 4 retry after 0, 400, 800
        // and 1200 ms, and the 5th returns TIME_UNSET.
        if (exception is InvalidResponseCodeException) {
            val minRetryPriorityFor = getMinRetryPriorityFor(dataType)
            if (minRetryPriorityFor >= failures) {
                return getRetryDelayMs(failures)
            }
            return C.TIME_UNSET
        }
        if (exception is UnexpectedLoaderException) {
            // Capped by the default policy's count, not by this class's override.
            return if (state.getMinimumLoadableRetryCount(dataType) >= failures) getRetryDelayMs(failures) else C.TIME_UNSET
        }
        if (httpException != null) {
            // The search starts at exception.cause, so the exception itself isn't matched. Until
            // PlayStartedEvent fires, a timeout fails the load at once.
            if (!retryOnSocketTimeout && hasCauseOfType(SocketTimeoutException::class.java, exception.cause)) {
                return C.TIME_UNSET
            }
            return if (retryableErrorCodes.contains(httpException.reason)) {
                if (state.getMinimumLoadableRetryCount(dataType) >= failures) getRetryDelayMs(failures) else C.TIME_UNSET
            } else {
                getRetryDelayMs(failures)
            }
        }
        // Failures that are neither HTTP nor parse errors get media3's default decision.
        if (exception !is ParserException) {
            return state.getRetryDelayMsFor(info)
        }
        // XML parse failures for type 4 ("Manifest") retry with backoff. Every other parse error
        // goes to the default policy (state).
        if (hasCauseOfType(XmlPullParserException::class.java, exception) && dataType == C.DATA_TYPE_MANIFEST) {
            return getRetryDelayMs(failures)
        }
        return state.getRetryDelayMsFor(info)
    }

    /**
     * Per-type limits for HTTP status failures: once the error count exceeds the limit, retries
     * stop. Unknown types use the default policy's count.
     */
    private fun getMinRetryPriorityFor(dataType: Int): Int {
        return when (dataType) {
            C.DATA_TYPE_MEDIA -> 4
            C.DATA_TYPE_MEDIA_INITIALIZATION -> 4
            C.DATA_TYPE_DRM -> throw IllegalArgumentException("${getName(C.DATA_TYPE_DRM)} data type not supported")
            C.DATA_TYPE_MANIFEST -> 4
            C.DATA_TYPE_AD -> 4
            C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE -> 6
            else -> state.getMinimumLoadableRetryCount(dataType)
        }
    }

    companion object {
        private fun getName(i: Int): String {
            return when (i) {
                C.DATA_TYPE_MEDIA -> "Media"
                C.DATA_TYPE_MEDIA_INITIALIZATION -> "Media Initialization"
                C.DATA_TYPE_DRM -> "DRM"
                C.DATA_TYPE_MANIFEST -> "Manifest"
                C.DATA_TYPE_TIME_SYNCHRONIZATION -> "Time Sync"
                C.DATA_TYPE_AD -> "Ad"
                else -> "Unknown"
            }
        }

        @JvmStatic
        fun hasCauseOfType(type: Class<*>, throwable: Throwable?): Boolean {
            if (throwable == null) {
                return false
            }
            if (throwable::class.java == type) {
                return true
            }
            return hasCauseOfType(type, throwable.cause)
        }

        @JvmStatic
        fun getRetryDelayMs(errorCount: Int): Long {
            // Linear backoff capped at 2 s: an error count of 1 gives 0 ms, 3 gives 800 ms, and 6
            // or more give 2000 ms.
            return min((errorCount - 1) * 400L, 2000L)
        }
    }
}
