package com.bumptech.glide.integration.ktx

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
        require(c.c(width))
        require(c.c(height))
    }
}
