package app.download.ovp

import app.core.WorkStore
import app.logging.LogEntry
import app.logging.LogLevel2
import app.logging.Logger2
import app.logging.LoggingHolder
import app.messages.DownloadLogMessage
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.ovpService.OVPService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun <T> runOvpDownload(
    ovpName: String,
    downloadHolder: WorkStore,
    serviceAction: Function2<OVPService, Completable<T>, Any?>,
    contentId: String,
) = runCatching {
    // Suspends until the service completes the completable; an error resumes with the exception,
    // which runCatching turns into a failed Result.
    suspendCoroutine<T> { continuation ->
        val completable = Completable<T>(
            { continuation.resume(it) },
            { continuation.resumeWithException(it) }
        )
        Logger2.info("DownloadManager", DownloadLogMessage(
            "OVP $ovpName",
            contentId,
        ))
        (downloadHolder.store as OVPService).let {
            serviceAction.invoke(it, completable)
        }
    }
}.onSuccess {
    // Both outcomes log the same message; only the status number differs, 0 versus 1.
    Logger2.info("DownloadManager", FailoverLogMessage(
        "OVP $ovpName",
        contentId,
        0,
    ))
}.onFailure {
    LoggingHolder.logger?.log(
        LogLevel2.ERROR,
        "DownloadManager",
        LogEntry(it, FailoverLogMessage("OVP $ovpName", contentId, 1), 0)
    )
}
