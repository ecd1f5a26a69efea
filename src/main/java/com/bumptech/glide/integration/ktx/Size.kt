package com.bumptech.glide.integration.ktx

import com.bumptech.glide.util.Util

/**
 * A width and height pair; both values must pass validation.
 *
 * @property width The width value.
 * @property height The height value.
 */
data class Size internal constructor(
    val width: Int,
    val height: Int
) {
    /**
     * require throws IllegalArgumentException, so no Size holds a rejected dimension.
     */
    init {
        require(Util.isValidDimension(width))
        require(Util.isValidDimension(height))
    }
}
