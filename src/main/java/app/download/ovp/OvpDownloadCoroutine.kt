/*
 * Turns a callback-based OVP service call into a suspending call whose outcome comes back as a
 * Result. The action gets a Completable whose callbacks resume the coroutine, so it should call
 * only one of them, once. Both outcomes are then logged.
 */
package app.download.ovp

import app.logging.LogLevel2
import app.logging.Logger2
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.ovpService.OVPService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun <T> runOvpDownload(
    ovpName: String,
    ovpService: OVPService,
    serviceAction: Function2<OVPService, Completable<T, Exception>, Any?>,
    contentId: String,
) = runCatching {
    suspendCoroutine<T> { continuation ->
        val completable = Completable<T, Exception>(
            { continuation.resume(it) },
            { continuation.resumeWithException(it) }
        )
        Logger2.info("DownloadManager") { "OVP $ovpName for $contentId" }
        // If the action throws before calling back, runCatching still turns it into a failure.
        serviceAction.invoke(ovpService, completable)
    }
}.onSuccess {
    // Both outcomes log the same message; only the status differs.
    Logger2.info("DownloadManager") { "OVP $ovpName for $contentId: succeeded" }
}.onFailure {
    Logger2.write(LogLevel2.ERROR, "DownloadManager", it) { "OVP $ovpName for $contentId: failed" }
}
