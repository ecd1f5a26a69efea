/*
 * Downloads a sprite-sheet image over HTTP with OkHttp and decodes it through the given
 * BitmapProvider, turning OkHttp's asynchronous callback into a suspending call. The request is
 * enqueued, and the callback resumes the coroutine once, with the decoded bitmap or with null. I/O
 * failures and non-success status codes are reported through onThumbnailDownloadError before
 * resuming with null. A flag set by the cancellation handler makes both callbacks return without
 * resuming once the coroutine has been cancelled.
 */
package thumbnail

import android.graphics.Bitmap
import logging.createTag
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * An implementation of [BitmapDownloader] that uses OkHttp and Kotlin coroutines
 * to download a Bitmap from a URL asynchronously.
 */
internal class OkHttpBitmapDownloader(
    private val okHttpClient: OkHttpClient,
    private val bitmapProvider: BitmapProvider,
    private val onThumbnailDownloadError: (Throwable, String) -> Unit
) : BitmapDownloader {
    val tag = createTag(null)

    override suspend fun downloadBitmap(url: String): Bitmap? =
        suspendCancellableCoroutine { continuation ->

            val request = Request.Builder()
                .url(url)
                .build()

            // The call is created before the cancellation handler is registered, so the handler
            // cancels this exact call.
            val call = okHttpClient.newCall(request)

            // Shared flag that is set once the download was cancelled.
            val cancelled = Ref.BooleanRef()

            // Register a cancellation handler with the coroutine.
            continuation.invokeOnCancellation(CancelDownloadHandler(this, call, cancelled, url))

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A cancelled OkHttp call reports itself as a failure, so returning here keeps
                    // cancellation from being reported as a download error.
                    if (cancelled.element) {
                        return
                    }
                    onThumbnailDownloadError(e, url)
                    continuation.resume(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on every path, including the early returns below.
                    response.use { safeResponse ->
                        if (cancelled.element) {
                            return
                        }

                        if (!safeResponse.isSuccessful) {
                            onThumbnailDownloadError(IOException("HTTP ${safeResponse.code}"), url)
                            continuation.resume(null)
                            return
                        }

                        // A missing body or a decoder that returns null resumes with null without
                        // reporting an error.
                        val bitmap = safeResponse.body?.byteStream()?.use(bitmapProvider::decodeStream)
                        continuation.resume(bitmap)
                    }
                }
            })
        }

    override fun close() {
    }
}
