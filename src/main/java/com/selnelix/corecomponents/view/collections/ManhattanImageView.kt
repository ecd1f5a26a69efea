package com.selnelix.corecomponents.view.collections

import com.dortano.ui.image.ImageRequestOptions
import com.dortano.ui.image.request.CacheOptionsBuilder
import com.dortano.ui.image.request.FallbackUrlsBuilder
import com.dortano.ui.image.request.FileImageRequestBuilder
import com.dortano.ui.image.request.ImageCallbacksBuilder
import com.dortano.ui.image.request.ImageRequestBuilder
import com.dortano.ui.image.request.RequestOptionsBuilder
import com.dortano.ui.image.ImageWidth.DefaultImageWidth
import com.dortano.ui.image.ImageWidth.FixedImageWidth
import com.dortano.ui.image.ImageWidth
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.CacheStrategy
import com.dortano.core.logging.Logger
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.dortano.core.common.extensions.isValidUrl
import com.dortano.core.coroutines.DispatcherProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class ManhattanImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseImageView(context, attrs, defStyleAttr) {

    var dispatcherProvider: DispatcherProvider = DispatcherProvider()

    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.main)
    private var loadJob: Job? = null


    init {
        // Enable clipping of the view's bounds to match the shape provided by the background
        clipToOutline = true
    }


    fun setImageUrl(
        url: Uri,
        fallbackUrl: Uri?,
        collectionCellSize: CollectionCellSize? = null,
        defaultImageWidth: ImageWidth? = DefaultImageWidth(100),
        onSuccess: (() -> Unit)? = null,
        onFailed: ((error: Any?) -> Unit)? = null
    ) {
        // Cancels the previous load so a reused view cannot show an older image after a newer
        // request.
        loadJob?.cancel()
        loadJob = scope.launch {
            val cellWidth = collectionCellSize?.cellWidth

            val urlString = url.toString()
            // An empty URL loads nothing. The isActive check drops work when a newer call has
            // already cancelled this job.
            if (urlString.isEmpty() || !isActive) return@launch

            val view = this@ManhattanImageView
            val builder = ImageRequestBuilder(view)
            builder.url = urlString
            // A cell width takes priority. The default width applies only when there is no cell
            // size or its width is null.
            builder.width = if (cellWidth != null) FixedImageWidth(cellWidth) else defaultImageWidth

            val fallbackUrlsBuilder = FallbackUrlsBuilder()
            // With no fallback, this is an empty list.
            fallbackUrlsBuilder.urls = listOfNotNull(fallbackUrl?.toString())
            builder.fallbackUrls = fallbackUrlsBuilder.build()

            val callbacksBuilder = ImageCallbacksBuilder()
            // Missing callbacks are replaced with no-ops, so the loader always gets non-null
            // handlers.
            callbacksBuilder.onSuccess = { onSuccess?.invoke() }
            callbacksBuilder.onFailed = onFailed ?: { _ -> }
            builder.callbacks = callbacksBuilder.build()

            val requestOptionsBuilder = RequestOptionsBuilder()
            val cacheOptionsBuilder = CacheOptionsBuilder()
            cacheOptionsBuilder.cacheStrategy = CacheStrategy.CacheAllVersionsOfImage
            requestOptionsBuilder.cacheOptions = cacheOptionsBuilder.build()
            requestOptionsBuilder.cacheKey = url.toString()
            builder.requestOptions = requestOptionsBuilder.build()

            val imageLoader = ImageLoaderProvider.get(view)
            val requestUrl = builder.url
            if (requestUrl != null) {
                val options = ImageRequestOptions(
                    builder.callbacks,
                    builder.requestOptions,
                    builder.fallbackUrls,
                    builder.width
                )
                imageLoader.loadUrl(view, builder.imageView, requestUrl, options)
            } else {
                Logger.log { "Invalid builder ${builder.javaClass}" }
            }
        }
    }

    fun setImageUrl(
        url: String?,
        fallbackUrl: String?,
        collectionCellSize: CollectionCellSize? = null,
        defaultImageWidth: ImageWidth? = DefaultImageWidth(100),
        onSuccess: (() -> Unit)? = null,
        onFailed: ((error: Any?) -> Unit)? = null
    ) {
        // Rejects invalid URLs and the literal text "null" in any case, for example "NULL". When
        // rejected, nothing loads and any earlier load keeps running.
        if (url.isValidUrl() && !url.equals("null", true)) {
            val urlUri = Uri.parse(url)
            // An invalid fallback is dropped and the main URL still loads.
            val fallbackUri = if (fallbackUrl.isValidUrl()){
                Uri.parse(fallbackUrl)
            } else {
                null
            }
            setImageUrl(urlUri, fallbackUri, collectionCellSize, defaultImageWidth, onSuccess, onFailed)
        }

    }

    /**
     * Loads on the calling thread outside the coroutine scope, with caching disabled. It does not
     * cancel a pending URL load.
     */
    fun setLocalImage(imageFile: File){
        val builder = FileImageRequestBuilder(this)
        builder.file = imageFile

        val requestOptionsBuilder = RequestOptionsBuilder()
        val cacheOptionsBuilder = CacheOptionsBuilder()
        cacheOptionsBuilder.cacheStrategy = CacheStrategy.DoNotCacheImage
        requestOptionsBuilder.cacheOptions = cacheOptionsBuilder.build()
        requestOptionsBuilder.allowCaching = false
        builder.requestOptions = requestOptionsBuilder.build()

        val imageLoader = ImageLoaderProvider.get(this)
        if (builder.file == null) {
            Logger.log { "Invalid builder ${builder.javaClass}" }
            return
        }
        val options = ImageRequestOptions(
            builder.callbacks,
            builder.requestOptions,
            builder.fallbackUrls,
            builder.width
        )
        imageLoader.loadFile(this, builder.file!!, options)
    }
}
