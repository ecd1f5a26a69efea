package com.dortano.ui.image.request

import com.dortano.ui.image.CacheStrategy

/** How a request uses the caches. */
class CacheOptions(val cacheStrategy: CacheStrategy?)

class CacheOptionsBuilder {
    var cacheStrategy: CacheStrategy? = null

    fun build(): CacheOptions = CacheOptions(cacheStrategy)
}

/**
 * Cache settings of a request. [cacheKey] names the cached image (the same key gives the same
 * entry); with [allowCaching] false nothing is read from or written to any cache.
 */
class RequestOptions(
    val cacheOptions: CacheOptions?,
    val cacheKey: String?,
    val allowCaching: Boolean,
)

class RequestOptionsBuilder {
    var cacheOptions: CacheOptions? = null
    var cacheKey: String? = null
    var allowCaching: Boolean = true

    /** Whether the image may be written to the disk cache. */
    fun cacheableDiskPolicy(isEnabled: Boolean) {
        cacheOptions = CacheOptions(if (isEnabled) CacheStrategy.CacheAllVersionsOfImage else CacheStrategy.DoNotCacheImage)
    }

    fun build(): RequestOptions = RequestOptions(cacheOptions, cacheKey, allowCaching)
}
