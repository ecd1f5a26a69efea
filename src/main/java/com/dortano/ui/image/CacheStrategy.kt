package com.dortano.ui.image

/**
 * How a loaded image is kept in the disk cache.
 */
enum class CacheStrategy {
    /** The source image and every resized version of it are kept. */
    CacheAllVersionsOfImage,

    /** Nothing is written to the disk cache. */
    DoNotCacheImage,
}
