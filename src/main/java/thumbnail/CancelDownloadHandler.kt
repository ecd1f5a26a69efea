package thumbnail

import kotlin.jvm.internal.Ref
import okhttp3.Call

/**
 * A [Function1] that acts as a cancellation handler for a coroutine, specifically
 * for canceling an OkHttp [Call].
 *
 * When the coroutine is cancelled, this handler cancels the pending OkHttp call
 * and marks the download as cancelled.
 */
internal class CancelDownloadHandler(
    private val downloader: OkHttpBitmapDownloader,
    private val call: Call,
    private val cancelled: Ref.BooleanRef,
    url: String
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        // Cancel the OkHttp call to release resources and stop the download.
        call.cancel()
        // The enqueued callbacks check this flag and return without resuming the already cancelled
        // continuation.
        cancelled.element = true
    }
}
