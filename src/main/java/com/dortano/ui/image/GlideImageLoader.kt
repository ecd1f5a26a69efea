package com.dortano.ui.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import java.io.File

/**
 * [ImageLoader] on Glide. Fallback URLs are tried in order when the main URL fails; the failure
 * callback runs once, when the last of them has failed too.
 */
class GlideImageLoader(private val glide: RequestManager) : ImageLoader {

    override fun loadUrl(owner: View, target: ImageView, url: String, options: ImageRequestOptions) {
        val fallbacks = options.fallbackUrls.filter { it.isNotEmpty() && it != url }
        // The chain is built from the last fallback back to the main request.
        var next: RequestBuilder<Drawable>? = null
        for ((index, fallbackUrl) in fallbacks.withIndex().reversed()) {
            next = configure(glide.load(fallbackUrl), options, isLast = index == fallbacks.lastIndex)
                .let { request -> next?.let { request.error(it) } ?: request }
        }
        val request = configure(glide.load(url), options, isLast = fallbacks.isEmpty())
        (next?.let { request.error(it) } ?: request).into(target)
    }

    override fun loadFile(target: ImageView, file: File, options: ImageRequestOptions) {
        configure(glide.load(file), options, isLast = true).into(target)
    }

    private fun configure(
        request: RequestBuilder<Drawable>,
        options: ImageRequestOptions,
        isLast: Boolean,
    ): RequestBuilder<Drawable> {
        var configured = request
        when (val width = options.width) {
            is ImageWidth.FixedImageWidth -> configured = configured.override(width.pixels, Target.SIZE_ORIGINAL)
            is ImageWidth.DefaultImageWidth ->
                if (width.percentOfView in 1 until 100) configured = configured.sizeMultiplier(width.percentOfView / 100f)
            null -> Unit
        }
        options.placeholder?.let { configured = configured.placeholder(it) }
        options.transformation?.let { configured = configured.transform(it) }
        options.requestOptions?.let { requestOptions ->
            configured = when (requestOptions.cacheOptions?.cacheStrategy) {
                CacheStrategy.CacheAllVersionsOfImage -> configured.diskCacheStrategy(DiskCacheStrategy.ALL)
                CacheStrategy.DoNotCacheImage -> configured.diskCacheStrategy(DiskCacheStrategy.NONE)
                null -> configured
            }
            requestOptions.cacheKey?.let { configured = configured.signature(ObjectKey(it)) }
            if (!requestOptions.allowCaching) {
                configured = configured.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            }
        }
        val callbacks = options.callbacks ?: return configured
        return configured.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                // A failed request with fallbacks left hands on to the next one silently.
                if (isLast) callbacks.onFailed(e)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                callbacks.onSuccess(model)
                return false
            }
        })
    }
}
